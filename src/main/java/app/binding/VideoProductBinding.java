/*
 * Plain view binding for a product item layout with a badge, a play icon, two images and a video
 * player view under a RelativeLayout root. There is no inflate method, so callers inflate the
 * layout themselves and pass its root to bind. bind resolves all five children by id or throws,
 * naming the first that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class VideoProductBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView badge;

  @NonNull
  public final AppCompatImageView imgPlay;

  @NonNull
  public final ShapeableImageView imgViewProduct;

  @NonNull
  public final ShapeableImageView imgViewProductView;

  @NonNull
  public final StyledPlayerView playerView;

  public VideoProductBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView badge, @NonNull AppCompatImageView imgPlay,
      @NonNull ShapeableImageView imgViewProduct, @NonNull ShapeableImageView imgViewProductView,
      @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.badge = badge;
    this.imgPlay = imgPlay;
    this.imgViewProduct = imgViewProduct;
    this.imgViewProductView = imgViewProductView;
    this.playerView = playerView;
  }

  @NonNull
  public static VideoProductBinding bind(@NonNull View rootView) {
    // id holds the first child that could not be found, for the error message.
    int id;
    // Checked in the order badge, imgPlay, imgViewProduct, imgViewProductView, playerView, and the
    // first null stops the search.
    missingId: {
      id = R.id.badge;
      AppCompatTextView badge = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      AppCompatImageView imgPlay = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgViewProduct;
      ShapeableImageView imgViewProduct = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgViewProduct == null) {
        break missingId;
      }

      // This id is separate from imgViewProduct and both must be present; finding one does not
      // satisfy the other.
      id = R.id.imgViewProductView;
      ShapeableImageView imgViewProductView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgViewProductView == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = (StyledPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a RelativeLayout.
      return new VideoProductBinding((RelativeLayout) rootView, badge, imgPlay, imgViewProduct,
          imgViewProductView, playerView);
    }
    // getResourceName turns the int id back into its resource name for the message, and it throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
