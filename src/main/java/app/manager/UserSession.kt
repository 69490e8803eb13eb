package app.manager

/**
 * The session's record of a manager whose classes are missing at run time. The push SDK's session,
 * which would act on it, is not in the tree, so nothing follows from it.
 */
object UserSession {
    fun onClassNotFound() {
    }
}
