/*
 * Holds the resource ids of the popup layout's views as static constants; the abstract class only
 * carries these values.
 */
package welvevan;

import com.torrid.android.R;

public abstract class ViewIds {

    /**
     * View ids in the popup layout (LayoutIds.layoutResId).
     */
    public static final int webViewId = R.id.welvevan_web_view;
    public static final int closeButtonId = R.id.welvevan_close_button;
    public static final int dismissTextId = R.id.welvevan_dismiss_text;
    public static final int cardId = R.id.welvevan_card;
    public static final int titleId = R.id.welvevan_title;
}
