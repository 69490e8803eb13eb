/*
 * Wraps a string array so it can be used as a FieldValue.
 */
package values

class StringArrayValue(val value: Array<String>) : FieldValue
