package com.melrifen.ui.utils

/**
 * Marker interface for the configuration passed when refreshing a currently loaded widget.
 */

interface IWidgetConfig
