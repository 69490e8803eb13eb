/*
 * Builds the notification category use case once, at construction, on top of the category storage
 * provided by the local storage injection.
 */
package app.notifications

import notificationcategory.NotificationCategoryUseCase
import notificationcategory.NotificationCategoryUseCaseImpl
import localstorage.LocalStorageInjection

internal class NotificationModule(private val localStorageInjection: LocalStorageInjection) {

    internal val notificationCategoryUseCase: NotificationCategoryUseCase =
        NotificationCategoryUseCaseImpl(localStorageInjection.categoryStorage)
}
