/*
 * View binding for a banner layout with an image, a StyledPlayerView and a bottom view under a
 * RelativeLayout root. inflate inflates adapter_pdp_local without attaching it, adds the view to
 * the parent itself when asked, and hands it to bind. bind finds the three children by id and
 * throws NullPointerException if any of them is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class PdpBannerBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgViewBanner;

  @NonNull
  public final StyledPlayerView videoViewBanner;

  @NonNull
  public final View viewBottom;

  public PdpBannerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgViewBanner,
      @NonNull StyledPlayerView videoViewBanner, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.imgViewBanner = imgViewBanner;
    this.videoViewBanner = videoViewBanner;
    this.viewBottom = viewBottom;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.imgViewBanner;
      ImageView imgViewBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgViewBanner == null) {
        break missingId;
      }

      id = R.id.videoViewBanner;
      StyledPlayerView videoViewBanner = (StyledPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (videoViewBanner == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; a root of another type throws
      // ClassCastException here.
      return new PdpBannerBinding((RelativeLayout) rootView, imgViewBanner, videoViewBanner,
          viewBottom);
    }
    // id still holds the lookup that failed, so getResourceName yields its package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PdpBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView builds the same tree, but keeps root as
    // the inflated view that bind needs rather than the parent.
    View root = inflater.inflate(R.layout.adapter_pdp_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
