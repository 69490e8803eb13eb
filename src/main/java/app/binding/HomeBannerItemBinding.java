/*
 * Wraps the inflated banner layout and exposes its root plus four children: a banner image, a
 * video player view, a play button and a volume button. inflate creates the layout under an
 * optional parent and hands the new root to bind. bind fetches each child by id and builds a
 * holder whose fields are set once; callers then read the public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.torrid.android.R;

/**
 * View binding for a home list banner: image or video with its play and volume buttons.
 */
public final class HomeBannerItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgViewBanner;

  @NonNull
  public final PlayerView playerViewBanner;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ShapeableImageView volumeButton;

  /**
   * Private, so inflate and bind are the only ways to get an instance, and every field is filled
   * and non-null when it is created.
   */
  private HomeBannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgViewBanner, @NonNull PlayerView playerViewBanner, @NonNull ImageView playButton, @NonNull ShapeableImageView volumeButton) {
    this.rootView = rootView;
    this.imgViewBanner = imgViewBanner;
    this.playerViewBanner = playerViewBanner;
    this.playButton = playButton;
    this.volumeButton = volumeButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout's own root; parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_home_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in field order and throws NullPointerException naming the first missing
   * id.
   */
  @NonNull
  public static HomeBannerItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.imgViewBanner;
      ImageView imgViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgViewBanner == null) {
        break missingId;
      }
      id = R.id.playerViewBanner;
      PlayerView playerViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (playerViewBanner == null) {
        break missingId;
      }
      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }
      id = R.id.volumeButton;
      ShapeableImageView volumeButton = ViewBindings.findChildViewById(rootView, id);
      if (volumeButton == null) {
        break missingId;
      }
      // Reached only when all four lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new HomeBannerItemBinding((ConstraintLayout) rootView, imgViewBanner, playerViewBanner, playButton, volumeButton);
    }
    // getResourceName turns the numeric id into its full resource name so the message names the
    // view; for example, a missing play button reports its playButton entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
