/*
 * Holds one layout resource id constant, assigned once in a static initializer.
 */
package welvevan;

public abstract class LayoutIds {

    public static final int layoutResId;

    static {
        layoutResId = 2131624401;
    }
}
