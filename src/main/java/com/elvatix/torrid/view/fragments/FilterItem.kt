/*
 * Sealed root with no members; subclasses must share this package and module.
 */
package com.elvatix.torrid.view.fragments

sealed class FilterItem
