/*
 * Declares an empty abstract class with no fields or methods of its own.
 */
package app.ui2;

public abstract class BaseHolder {}
