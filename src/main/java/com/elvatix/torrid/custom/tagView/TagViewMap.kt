package com.elvatix.torrid.custom.tagView

/** The tags a TagsView shows, keyed by each tag's data, in the order they were added. */
class TagViewMap {
    private val map = LinkedHashMap<Any, TagItem>()

    fun getMap(): MutableMap<Any, TagItem> = map

    val values: Collection<TagItem>
        get() = map.values
}
