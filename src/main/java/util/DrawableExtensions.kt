package util

import android.graphics.drawable.Drawable
import android.widget.TextView
import app.util.endDrawable
import app.util.setDrawables
import app.util.startDrawable
import app.util.topDrawable

/** Puts [drawable] below the text, keeping the other compound drawables. */
fun TextView.setBottomDrawable(drawable: Drawable?) =
    setDrawables(startDrawable, topDrawable, endDrawable, drawable)
