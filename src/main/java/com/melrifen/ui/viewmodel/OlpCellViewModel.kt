/*
 * Declares a class with no constructor parameters, members or state.
 */
package com.melrifen.ui.viewmodel

class OlpCellViewModel
