/*
 * Converts any tag item to display text with toString(), with instances obtained from create().
 */
package com.elvatix.torrid.custom.tagView

class TagTextTransformer : TagsView.TextTransformer {

    companion object{
        fun create() :TagTextTransformer {
            return TagTextTransformer()
        }
    }

    override fun transform(item: Any): CharSequence {
        return item.toString()
    }
}
