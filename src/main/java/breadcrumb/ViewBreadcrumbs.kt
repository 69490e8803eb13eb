/*
 * Records a tap on a view as a breadcrumb through the SDK's internal interface, passing the view's
 * resource name and its position.
 */
package breadcrumb

import android.view.View
import payload.BreadcrumbType
import sdk.SdkAccess

fun logTap(view: View, breadcrumbType: BreadcrumbType) {
    /* Every exception is captured here, so recording a tap never throws. */
    var viewName = "Unknown element"
    try {
        try {
            // If getResourceName throws, for example for a view with no id, the name stays
            // "Unknown element".
            viewName = view.resources.getResourceName(view.id)
        } catch (e: Exception) {
        }
        // view.x and view.y are relative to the parent view, not the screen.
        val pair = try {
            Pair(
                view.x,
                view.y
            )
        } catch (e: Exception) {
            Pair(0.0f, 0.0f)
        }
        SdkAccess.shared.instance().internalInterface()
            .logTap(pair, viewName, breadcrumbType)
    } catch (e: Throwable) {
        SdkAccess.shared.instance().internalInterface()
            .logInternalError(e)
    }
}
