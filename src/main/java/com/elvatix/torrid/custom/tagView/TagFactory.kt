/*
 * Supplies TagFactory instances, a TagsView content slot, through create().
 */
package com.elvatix.torrid.custom.tagView

class TagFactory : TagsView.ContentSlot {

    companion object{
        fun create(): TagFactory {
            return TagFactory()
        }
    }
}
