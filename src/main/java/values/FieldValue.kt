package values

/**
 * A value held by a field: a notification's fields or a string array.
 */
interface FieldValue
