/*
 * An ExoPlayer is built for the video URL in onCreateView and shown through a StyledPlayerView
 * created in code. It is released in onDestroyView, so each time the view is created it gets its
 * own player.
 */
package com.elvatix.torrid.view.fragments.ugc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView

/** Plays one customer video full screen, with the player's own controls; closing releases it. */
class FullScreenVideoDialogFragment : DialogFragment() {

    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The black full-screen theme with no title makes the dialog cover the whole screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument becomes an empty string, so the player gets an empty URI rather than
        // a null.
        val url = arguments?.getString(ARG_VIDEO_URL).orEmpty()
        val exoPlayer = ExoPlayer.Builder(requireContext()).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
            // playWhenReady starts playback as soon as prepare has buffered enough.
            playWhenReady = true
        }
        player = exoPlayer
        return StyledPlayerView(requireContext()).apply { this.player = exoPlayer }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released and then nulled, so the player built for this view is not used after the view
        // is gone.
        player?.release()
        player = null
    }

    companion object {
        private const val ARG_VIDEO_URL = "video_url"

        fun newInstance(videoUrl: String) = FullScreenVideoDialogFragment().apply {
            arguments = Bundle().apply { putString(ARG_VIDEO_URL, videoUrl) }
        }
    }
}
