package app.util

/** The product list's layout, kept in MyApplication.listViewMode by its value: one column or a grid. */
enum class ListViewMode(val value: String) {
    SINGLE("single"),
    MULTI("multi")
}
