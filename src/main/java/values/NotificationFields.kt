/*
 * A mutable set of notification text fields, each starting as an empty string.
 */
package values

class NotificationFields : FieldValue {
    var title: String = ""
    var body: String = ""
    var imageUrl: String = ""
    var deepLink: String = ""
    var buttonLabel: String = ""
    var subtitle: String = ""
    var channelId: String = ""
}
