package app.model

/** Which rewards screen a rewards view is drawn on: the rewards landing page or the details page. */
enum class ScreenType {
    Landing,
    Details
}
