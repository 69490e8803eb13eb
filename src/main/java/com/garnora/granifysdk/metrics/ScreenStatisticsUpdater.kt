/*
 * Records screen configuration metrics: at construction it reads density, font scale, screen
 * layout and orientation and counts each one. While its lifecycle owner is started, it listens for
 * configuration-change broadcasts and counts only the values that differ from the cached ones.
 * updateSettings is the single diff point, fed by both onStart and onEventReceived; it writes the
 * new values into the cached fields before triggerOnSettingUpdate reads them back. onStart
 * registers the listener and onStop unregisters it, so changes made between a stop and the next
 * start are caught by the updateSettings call in onStart.
 */
package com.garnora.granifysdk.metrics

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.garnora.granifysdk.Constants
import com.garnora.granifysdk.helpers.BaseIntentHandler
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger

class ScreenStatisticsUpdater(private val context: Context) :
    BaseIntentHandler(context, IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED)),
    DefaultLifecycleObserver {

    /**
     * Tags which cached values changed during one updateSettings pass.
     */
    enum class ScreenStatisticOptions {
        DENSITY_DPI, FONT_SCALE, SCREEN_LAYOUT, ORIENTATION
    }

    internal var densityDpi: Int
    internal var fontScale: Float
    internal var screenLayout: Int
    internal var orientation: Int

    init {
        val config = context.resources.configuration

        // Each also block reports the starting value once at construction, before any listener
        // exists.
        densityDpi = config.densityDpi.also { onDensityDpiChanged(it) }
        fontScale = config.fontScale.also { onFontScaleChanged(it) }
        screenLayout = config.screenLayout.also { onScreenLayoutChanged(it) }
        orientation = config.orientation.also { onOrientationChanged(it) }
    }

    private fun onDensityDpiChanged(densityDpi: Int) {
        Logger.write("<init>: Density DPI changed to $densityDpi", Level.DEBUG)
        Counter.countOnce(Constants.Metrics.DENSITY_DPI.format(densityDpi))
    }

    private fun onFontScaleChanged(fontScale: Float) {
        Logger.write("<init>: Font scale changed to $fontScale", Level.DEBUG)
        // The dot is swapped for an underscore before formatting, so a scale of 1.15 becomes 1_15.
        Counter.countOnce(Constants.Metrics.FONT_SCALE.format(fontScale.toString().replace('.', '_')))
    }

    private fun onScreenLayoutChanged(screenLayout: Int) {
        Logger.write("<init>: Screen layout changed to $screenLayout", Level.DEBUG)
        Counter.countOnce(Constants.Metrics.SCREEN_LAYOUT.format(screenLayout))
    }

    private fun onOrientationChanged(orientation: Int) {
        Logger.write("<init>: Orientation changed to $orientation", Level.DEBUG)
        // Orientation alone uses Counter.count; the other three values use Counter.countOnce.
        Counter.count(Constants.Metrics.ORIENTATION.format(orientation))
    }

    private fun triggerOnSettingUpdate(settings: Set<ScreenStatisticOptions>) {
        settings.forEach {
            when (it) {
                ScreenStatisticOptions.DENSITY_DPI -> onDensityDpiChanged(densityDpi)
                ScreenStatisticOptions.FONT_SCALE -> onFontScaleChanged(fontScale)
                ScreenStatisticOptions.SCREEN_LAYOUT -> onScreenLayoutChanged(screenLayout)
                ScreenStatisticOptions.ORIENTATION -> onOrientationChanged(orientation)
            }
        }
    }

    /**
     * The intent is ignored; the current resources configuration is read instead.
     */
    override fun onEventReceived(intent: Intent?) {
        updateSettings(context.resources.configuration)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        registerIntentListener()
        Logger.write("<init> started", Level.DEBUG)

        // Catches any change made while the listener was unregistered.
        updateSettings(context.resources.configuration)
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
        unregisterIntentListener()
        Logger.write("<init> stopped", Level.DEBUG)
    }

    /**
     * Rotating the device changes only orientation, so the set holds just ORIENTATION and only
     * that metric is counted. An unchanged configuration yields an empty set, and nothing is
     * counted.
     */
    internal fun updateSettings(config: Configuration) {
        val configsToUpdate = mutableSetOf<ScreenStatisticOptions>()

        if (densityDpi != config.densityDpi) {
            densityDpi = config.densityDpi
            configsToUpdate.add(ScreenStatisticOptions.DENSITY_DPI)
        }

        if (fontScale != config.fontScale) {
            fontScale = config.fontScale
            configsToUpdate.add(ScreenStatisticOptions.FONT_SCALE)
        }

        if (screenLayout != config.screenLayout) {
            screenLayout = config.screenLayout
            configsToUpdate.add(ScreenStatisticOptions.SCREEN_LAYOUT)
        }

        if (orientation != config.orientation) {
            orientation = config.orientation
            configsToUpdate.add(ScreenStatisticOptions.ORIENTATION)
        }

        triggerOnSettingUpdate(configsToUpdate)
    }
}
