/*
 * Wraps one nullable ExoPlayer instance so it can pass as a value.
 */
package com.elvatix.torrid.model.apmlience

import com.google.android.exoplayer2.ExoPlayer

data class ExoPlayerModel(
    var player: ExoPlayer?
)
