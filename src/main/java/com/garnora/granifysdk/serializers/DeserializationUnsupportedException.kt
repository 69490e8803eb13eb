/*
 * Exception subclass that is created with no message or cause.
 */
package com.garnora.granifysdk.serializers

class DeserializationUnsupportedException : Exception()
