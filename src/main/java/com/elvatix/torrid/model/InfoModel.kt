/*
 * Declares an empty class with no fields, members or declared supertypes.
 */
package com.elvatix.torrid.model

class InfoModel
