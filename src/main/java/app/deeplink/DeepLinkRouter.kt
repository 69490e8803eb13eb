package app.deeplink

/**
 * Routes the push SDK's deep links. Default event properties would come from the SDK's
 * configuration, which is not in the tree, so there are none.
 */
class DeepLinkRouter {
    fun defaultProperties(): Map<String, Any?>? = null
}
