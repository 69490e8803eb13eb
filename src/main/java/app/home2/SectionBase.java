/*
 * Abstract class with no members. It declares no state or behavior.
 */
package app.home2;

public abstract class SectionBase {
}
