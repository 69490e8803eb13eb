package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.torrid.android.R;

/**
 * View binding for a home banner row: the frame, the image or video player, and the included
 * heading block (id headingView). The root is the overlay layout the constraints are applied to.
 */
public final class HomeBannerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final HomeBannerTextBinding textBlock;

  private HomeBannerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bannerFrame, @NonNull ImageView bannerImage, @NonNull StyledPlayerView playerView, @NonNull HomeBannerTextBinding textBlock) {
    this.rootView = rootView;
    this.bannerFrame = bannerFrame;
    this.bannerImage = bannerImage;
    this.playerView = playerView;
    this.textBlock = textBlock;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout's own root; parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_banner, parent, false);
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
  public static HomeBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerFrame;
      FrameLayout bannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (bannerFrame == null) {
        break missingId;
      }
      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }
      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      id = R.id.headingView;
      View textBlockView = ViewBindings.findChildViewById(rootView, id);
      if (textBlockView == null) {
        break missingId;
      }
      HomeBannerTextBinding textBlock = HomeBannerTextBinding.bind(textBlockView);
      return new HomeBannerBinding((ConstraintLayout) rootView, bannerFrame, bannerImage, playerView, textBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
