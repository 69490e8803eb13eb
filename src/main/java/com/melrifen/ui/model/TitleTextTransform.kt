/*
 * Names the text transforms a title can take; UPPER is the only constant.
 */
package com.melrifen.ui.model

enum class TitleTextTransform {
    UPPER
}
