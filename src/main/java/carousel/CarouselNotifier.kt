/*
 * Builds a carousel push notification on the supplied builder, or falls back to a plain
 * notification when no items load. A compact layout gets the title, body and given bitmap. An
 * expanded layout gets one child view per loaded item. A broadcast receiver registered per
 * notification ID shares the expanded views and a position holder, and handles next, previous and
 * open taps sent through pending intents. The method only configures the builder; it does not post
 * the notification.
 */
package carousel

import android.app.PendingIntent
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import com.pritevan.feature.notification.carousel.CarouselAction
import com.pritevan.feature.notification.carousel.CarouselActionReceiver
import com.google.firebase.messaging.RemoteMessage
import f4.l_2
import kotlin.jvm.internal.Ref
import notification.FallbackNotifier
import notification.PendingIntentFactory
import app.push.RemoteMessageParser
import sdk.R

/**
 * The builder is mutated in place by either branch of showCarouselNotification.
 */
class CarouselNotifier(val builder: l_2.e_2) {

    fun registerActionReceiver(context: Context, notificationID: Int, contentView: RemoteViews, data: List<CarouselItemDisplay>) {
        // Shared with the receiver so it can track the shown item and unregister itself
        val currentItemPosition = Ref.IntRef()
        val mFilter = IntentFilter()
        // The action string embeds the notification ID, so each notification's receiver only hears
        // its own button intents.
        mFilter.addAction("notification_carousel_item_action_" + notificationID)
        // The holder is created empty before the receiver because the receiver's constructor needs
        // the holder that will later contain it.
        val receiver = Ref.ObjectRef<CarouselActionReceiver>()
        receiver.element = CarouselActionReceiver(contentView, currentItemPosition, data, notificationID, this, receiver)
        context.registerReceiver(receiver.element, mFilter)
    }

    suspend fun showCarouselNotification(context: Context, message: RemoteMessage, bitmap: Bitmap?, notificationID: Int) {
        val loader = CarouselItemLoader()
        val carouselItems = loader.loadCarouselItems(context, message)
        // The list is empty when parsing yields nothing, every decode fails, or every bitmap
        // exceeds the byte budget.
        if (carouselItems.isNotEmpty()) {
            val miniLayout = RemoteViews(context.packageName, R.layout.push_mini_layout)
            miniLayout.setTextViewText(R.id.notification_title, RemoteMessageParser.getTitle(message))
            miniLayout.setTextViewText(R.id.notification_body, RemoteMessageParser.getBody(message))
            miniLayout.setImageViewBitmap(R.id.notification_image, bitmap)

            val extendedLayout = RemoteViews(context.packageName, R.layout.push_extended_layout)
            extendedLayout.setTextViewText(R.id.notification_title, RemoteMessageParser.getTitle(message))

            for (carouselItem in carouselItems) {
                val carouselItemView = RemoteViews(context.packageName, R.layout.push_item_layout)
                // The bitmap property is non-null, so the image is always set.
                carouselItem.bitmap?.let { carouselItemView.setImageViewBitmap(R.id.item_image, it) }
                extendedLayout.addView(R.id.carousel_item_container, carouselItemView)
            }

            // Set up the previous and next buttons
            extendedLayout.setViewVisibility(R.id.previous_button, View.INVISIBLE)
            // Previous starts INVISIBLE and keeps its space; with one item, next is removed
            // entirely, leaving no navigation.
            if (carouselItems.size == 1) extendedLayout.setViewVisibility(R.id.next_button_layout, View.GONE)

            // Initialize receiver
            registerActionReceiver(context, notificationID, extendedLayout, carouselItems)

            // Add actions to the buttons
            val nextAction: PendingIntent = PendingIntentFactory.createItemActionIntent(context, CarouselAction.NEXT_ITEM.action, notificationID)
            extendedLayout.setOnClickPendingIntent(R.id.next_button, nextAction)

            val previousAction: PendingIntent = PendingIntentFactory.createItemActionIntent(context, CarouselAction.PREVIOUS_ITEM.action, notificationID)
            extendedLayout.setOnClickPendingIntent(R.id.previous_button, previousAction)

            val openAction: PendingIntent = PendingIntentFactory.createOpenItemIntent(context, CarouselAction.OPEN_ITEM.action, notificationID)
            // The open intent is attached to the whole item container, so a tap anywhere on the
            // carousel fires it.
            extendedLayout.setOnClickPendingIntent(R.id.carousel_item_container, openAction)

            // Build a notification with the carousel content
            this.builder
                .l(miniLayout)
                .A(message.data["subtitle"])
                .z(l_2.f_2())
                .u(true)
                .k(extendedLayout)
        } else {
            // The fallback receives the same builder and bitmap, so callers see one builder either
            // way.
            FallbackNotifier().buildNotification(this.builder, message, bitmap)
        }
    }

}
