/*
 * Two context kinds for styled-for-you content: purchased or browsed.
 */
package com.melrifen.ui.utils

internal enum class StyledForYouContextType {
    PURCHASED,
    BROWSED
}
