/*
 * Builds a widget implementation and runs init2 on it, so the returned widget has already
 * validated its inputs and requested its ad URL.
 */
package welvevan;

import android.content.Context;

public abstract class WelvevanWidgetFactory {

    public static WelvevanWidget create(final Context applicationContext,
                                      final String apiKey,
                                      final String referer) {
        WelvevanWidgetImpl widget = new WelvevanWidgetImpl();
        widget.init2(applicationContext, apiKey, referer);
        return widget;
    }
}
