/*
 * Provides extension helpers that load drawables through a context or fragment and read or replace
 * a TextView's compound drawables by relative position. Reads index compoundDrawablesRelative
 * directly, while writes are posted to the view's message queue, so a read made right after
 * setEndDrawable still sees the old drawables.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

fun Context.contextDrawable(@DrawableRes id: Int): Drawable = resources.getDrawable(id, null)

/**
 * Yields null while the fragment has no activity.
 */
fun Fragment.fragmentDrawable(@DrawableRes id: Int) = activity?.contextDrawable(id)

// Relative order: start, top, end, bottom
val TextView.relativeDrawables: Array<Drawable?> get() = compoundDrawablesRelative

val TextView.topDrawable: Drawable? get() = relativeDrawables[1]

val TextView.startDrawable: Drawable? get() = relativeDrawables[0]

val TextView.bottomDrawable: Drawable? get() = relativeDrawables[3]

fun TextView.setEndDrawable(drawable: Drawable?) =
    setDrawables(startDrawable, topDrawable, drawable, bottomDrawable)

fun TextView.setDrawables(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
    this.post { setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom) }
}

val TextView.endDrawable: Drawable? get() = relativeDrawables[2]
