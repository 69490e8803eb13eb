/*
 * Builds a new Screen from this context on every read.
 */
package com.garnora.granifysdk.extensions

import android.content.Context
import com.garnora.granifysdk.models.Screen

val Context.screen: Screen
    get() = Screen(this)
