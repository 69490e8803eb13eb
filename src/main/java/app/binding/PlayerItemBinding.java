/*
 * View binding for player_item, holding paired listing and detail views under a FrameLayout root:
 * a StyledPlayerView and an artwork image for each, two product images, and mute and full-volume
 * icons. inflate creates the layout and hands it to bind. bind looks up the eight children in
 * field order and returns a binding only when every one is present; otherwise it throws and names
 * the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for player_item (a UGC listing or detail row, video or image); bind throws if a
 * view is absent.
 */
public final class PlayerItemBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView artworkImageView;

  @NonNull
  public final ImageView artworkImageViewDetail;

  @NonNull
  public final ImageView imgViewBvProduct;

  @NonNull
  public final ImageView imgViewBvProductDetail;

  @NonNull
  public final ImageView imgVolumeFull;

  @NonNull
  public final ImageView imgVolumeMute;

  @NonNull
  public final StyledPlayerView playerViewDetail;

  @NonNull
  public final StyledPlayerView playerViewListing;

  /**
   * Public, so a caller holding the views can build a binding directly, skipping the id checks
   * that bind performs.
   */
  public PlayerItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView artworkImageView, @NonNull ImageView artworkImageViewDetail, @NonNull ImageView imgViewBvProduct, @NonNull ImageView imgViewBvProductDetail, @NonNull ImageView imgVolumeFull, @NonNull ImageView imgVolumeMute, @NonNull StyledPlayerView playerViewDetail, @NonNull StyledPlayerView playerViewListing) {
    this.rootView = rootView;
    this.artworkImageView = artworkImageView;
    this.artworkImageViewDetail = artworkImageViewDetail;
    this.imgViewBvProduct = imgViewBvProduct;
    this.imgViewBvProductDetail = imgViewBvProductDetail;
    this.imgVolumeFull = imgVolumeFull;
    this.imgVolumeMute = imgVolumeMute;
    this.playerViewDetail = playerViewDetail;
    this.playerViewListing = playerViewListing;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout's own root rather than parent;
    // attachToParent then adds it with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the first
    // missing view for the error message.
    int id;
    // Labeled block used as a jump target: any null lookup breaks out to the throw below, and only
    // a complete set reaches the return.
    missingId: {
      id = R.id.artworkImageView;
      ImageView artworkImageView = ViewBindings.findChildViewById(rootView, id);
      if (artworkImageView == null) {
        break missingId;
      }

      id = R.id.artworkImageViewDetail;
      ImageView artworkImageViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (artworkImageViewDetail == null) {
        break missingId;
      }

      id = R.id.imgViewBvProduct;
      ImageView imgViewBvProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgViewBvProduct == null) {
        break missingId;
      }

      id = R.id.imgViewBvProductDetail;
      ImageView imgViewBvProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgViewBvProductDetail == null) {
        break missingId;
      }

      id = R.id.imgVolumeFull;
      ImageView imgVolumeFull = ViewBindings.findChildViewById(rootView, id);
      if (imgVolumeFull == null) {
        break missingId;
      }

      id = R.id.imgVolumeMute;
      ImageView imgVolumeMute = ViewBindings.findChildViewById(rootView, id);
      if (imgVolumeMute == null) {
        break missingId;
      }

      id = R.id.playerViewDetail;
      StyledPlayerView playerViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (playerViewDetail == null) {
        break missingId;
      }

      id = R.id.playerViewListing;
      StyledPlayerView playerViewListing = ViewBindings.findChildViewById(rootView, id);
      if (playerViewListing == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so a layout whose top element is not a
      // FrameLayout throws ClassCastException here after every child was found.
      return new PlayerItemBinding((FrameLayout) rootView, artworkImageView, artworkImageViewDetail, imgViewBvProduct, imgViewBvProductDetail, imgVolumeFull, imgVolumeMute, playerViewDetail, playerViewListing);
    }
    // getResourceName turns the numeric id into its qualified resource name. For example, if the
    // mute icon is absent the message ends in id/imgVolumeMute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
