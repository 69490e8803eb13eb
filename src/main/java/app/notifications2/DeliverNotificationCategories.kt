/*
 * Passes the loaded category list to the callback unchanged and returns the callback's result.
 */
package app.notifications2

import model.NotificationCategory

internal suspend fun deliverNotificationCategories(callback: (List<NotificationCategory>) -> Unit, categories: List<NotificationCategory>) = callback(categories)
