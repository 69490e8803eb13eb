package welvevan;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class WelvevanWidgetRegistry {
    // A static Map to store WelvevanWidget instances with UUIDs as keys
    public static final Map widgetMap = new HashMap();
    public static String apiKey = null;
    public static String clientId = null;

    public static WelvevanWidget createWidget(Context context) {
        // Generate a new UUID for the widget
        String uuid = UUID.randomUUID().toString();

        // Create a new WelvevanWidget instance
        WelvevanWidget widget = WelvevanWidgetFactory.create(context, apiKey, clientId);
        if(widget instanceof WelvevanWidgetImpl) ((WelvevanWidgetImpl)widget).setCurrentViewId(uuid);

        // Store the widget using the generated UUID
        widgetMap.put(uuid, widget);
        Logger2.logDebug("FluentWelvevanStaticWrapper", "------- Size of widgetMap: " + widgetMap.size());

        Logger2.logDebug("FluentWelvevanStaticWrapper", "------- uuid: " + uuid);
        // Return the created widget
        return widget;
    }

    // Retrieve a widget using its UUID
    public static WelvevanWidget getWidget(String uuid) {
        return (WelvevanWidget) widgetMap.get(uuid);
    }

    public static void configure(String apiKey, String clientId) {
        WelvevanWidgetRegistry.apiKey = apiKey;
        WelvevanWidgetRegistry.clientId = clientId;
    }

    /**
     * Removes a widget from the map by its UUID.
     *
     * @param uuid The UUID of the widget to remove.
     */
    public static void removeWidget(String uuid) {
        if (widgetMap.containsKey(uuid)) {
            widgetMap.remove(uuid);
            Logger2.logDebug("FluentWelvevanStaticWrapper", "------- Removed widget with UUID: " + uuid);
        } else {
            Logger2.logInfo("FluentWelvevanStaticWrapper", "Widget with UUID " + uuid + " not found.");
        }
    }

    public static void updateWidgetId(String oldId, String newId) {
        if (widgetMap.containsKey(oldId)) {
            // Retrieve the widget
            WelvevanWidget widget = getWidget(oldId);

            // Add the widget with the new key
            widgetMap.put(newId, widget);

            // Remove the widget with the old key
            widgetMap.remove(oldId);
            Logger2.logDebug("FluentWelvevanStaticWrapper", "---------------- updateWidgetId -------------------");
            Logger2.logDebug("FluentWelvevanStaticWrapper", "------- Size of widgetMap: " + widgetMap.size());
            Logger2.logDebug("FluentWelvevanStaticWrapper", "------- widgetMap: " + widgetMap.toString());

            Logger2.logDebug("FluentWelvevanStaticWrapper", "------- Removed widget with UUID: " + oldId);
            Logger2.logDebug("FluentWelvevanStaticWrapper", "---------------------------------------------------");
        } else {
            Logger2.logDebug("FluentWelvevanStaticWrapper", "---------------- updateWidgetId -------------------");
            Logger2.logInfo("FluentWelvevanStaticWrapper", "Widget with UUID " + oldId + " not found.");
            Logger2.logDebug("FluentWelvevanStaticWrapper", "---------------------------------------------------");
        }
    }
}
