/*
 * Builds a label bar from a LabelConfig: the layout is inflated when the view is constructed, and
 * load() then applies the title, background, font, padding, gravity, icon, icon tint, spacing and
 * animations. Each optional config field that is null leaves that part of the view as it is. Both
 * backgrounds are wrapped in a TransitionDrawable, and the crossfade to the second one starts at
 * the end of load. load looks up its child views on each call, so it must run after construction
 * and can be run again with a new config.
 */
package com.melrifen.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.melrifen.ui.model.LabelConfig
import com.melrifen.ui.utils.Constants

internal class TopLabelView(
  context: Context, attributeSet: AttributeSet
) : LinearLayoutCompat(context, attributeSet) {

  init {
    // Inflating into this view is what lets load() find txtTitle, imgIcon and layout by id.
    inflate(context, R.layout.top_label_layout, this)
  }

  internal fun load(labelConfig: LabelConfig, labelTitle: String) {
    val txtTitle = findViewById<AppCompatTextView>(R.id.txtTitle)
    val imgIcon = findViewById<AppCompatImageView>(R.id.imgIcon)
    val layout = findViewById<LinearLayoutCompat>(R.id.layout)
    txtTitle.text = labelTitle

    // The resource ids are resolved with a null theme, so any theme attributes in the drawables
    // are not applied.
    val drawableBefore = labelConfig.background?.let {
      ResourcesCompat.getDrawable(txtTitle.resources, it, null)
    }
    val drawableAfter = labelConfig.backgroundAfterAnimation?.let {
      ResourcesCompat.getDrawable(txtTitle.resources, it, null)
    }
    // Without a second background the transition holds only the first one
    val transitionDrawable = drawableBefore?.let { before ->
      drawableAfter?.let { after -> TransitionDrawable(arrayOf(before, after)) }
        ?: TransitionDrawable(arrayOf(before))
    }
    // The background is replaced only when a first background exists; a second background on its
    // own changes nothing.
    transitionDrawable?.let {
      layout.background = it
    }

    val typeface = labelConfig.fontFamilyAndWeight?.let {
      ResourcesCompat.getFont(txtTitle.context, it)
    }
    // The typeface is set even when fontFamilyAndWeight is null, in which case null is passed.
    txtTitle.setTypeface(typeface)

    labelConfig.fontColor?.let {
      val fontColor = ContextCompat.getColor(txtTitle.context, it)
      txtTitle.setTextColor(fontColor)
    }

    labelConfig.fontSize?.let {
      // The TextView textSize setter takes scaled pixels, so the config value is treated as sp.
      txtTitle.textSize = it.toFloat()
    }

    // Converts dp to pixels and truncates. For example, 8 dp at density 2.75 gives 22 px.
    val paddingHorizontal = labelConfig.paddingHorizontal?.let {
      (it.toFloat() * txtTitle.resources.displayMetrics.density).toInt()
    }
    val paddingVertical = labelConfig.paddingVertical?.let {
      (it.toFloat() * txtTitle.resources.displayMetrics.density).toInt()
    }
    // Padding is applied only when both values are set; a single horizontal or vertical value is
    // ignored.
    if (paddingHorizontal != null && paddingVertical != null) {
      layout.setPadding(
        paddingHorizontal, paddingVertical,
        paddingHorizontal, paddingVertical
      )
    }

    val position = labelConfig.position
    val params = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    // position.value is used as the FrameLayout gravity, so these params suit a FrameLayout
    // parent.
    params.gravity = position.value
    layout.layoutParams = params

    labelConfig.icon?.let {
      imgIcon.setImageResource(it)
      // The icon is only ever made visible here. A later load without an icon leaves it as it was.
      imgIcon.visibility = VISIBLE
    }

    labelConfig.iconColor?.let {
      val color = ContextCompat.getColor(txtTitle.context, it)
      // SRC_IN keeps the icon's shape and fills it with the configured color.
      imgIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    labelConfig.iconAndTitleSpacing?.let {
      // Fresh wrap-content params replace any earlier ones. The end margin separates the icon from
      // the title: for example, 4 dp at density 2 gives 8 px.
      val params = LinearLayoutCompat.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
      val padding = (it.toFloat() * txtTitle.resources.displayMetrics.density).toInt()
      params.setMargins(0, 0, padding, 0)
      imgIcon.layoutParams = params
    }

    labelConfig.animation?.let {
      // Only the fade_in animation is played, on the icon; any other animation id is ignored.
      if (it == R.anim.fade_in) {
        val animation = AnimationUtils.loadAnimation(txtTitle.context, it)
        imgIcon.startAnimation(animation)
      }
    }

    labelConfig.backgroundAfterAnimation?.let {
      // The crossfade starts only when a second background is configured, the layout has a
      // background, and a transition was built in this call.
      if (layout.background != null) {
        val layoutBackground = layout.background as TransitionDrawable
        if (transitionDrawable != null) {
          // startTransition takes a duration in milliseconds.
          layoutBackground.startTransition(Constants.TOP_LABEL_ANIM_INTERVAL)
        }
      }
    }
  }
}
