/*
 * Builds a NotificationChannelUseCase once, at construction, from the category use case passed in.
 */
package app.notifications

import notificationcategory.NotificationCategoryUseCase
import notificationchannel.NotificationChannelUseCase

internal class NotificationChannelModule(notificationCategoryUseCase: NotificationCategoryUseCase) {

    val channelUseCase = NotificationChannelUseCase(
        notificationCategoryUseCase = notificationCategoryUseCase,
    )
}
