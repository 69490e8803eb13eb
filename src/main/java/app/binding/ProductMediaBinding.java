package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.torrid.android.R;

/**
 * View binding for one page of the full-screen product media pager: a zoomable image or a video.
 */
public final class ProductMediaBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PhotoView imgViewBanner;

  @NonNull
  public final StyledPlayerView videoViewBanner;

  private ProductMediaBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView imgViewBanner, @NonNull StyledPlayerView videoViewBanner) {
    this.rootView = rootView;
    this.imgViewBanner = imgViewBanner;
    this.videoViewBanner = videoViewBanner;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout's own root; parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_product_media, parent, false);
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
  public static ProductMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgViewBanner;
      PhotoView imgViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgViewBanner == null) {
        break missingId;
      }
      id = R.id.videoViewBanner;
      StyledPlayerView videoViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (videoViewBanner == null) {
        break missingId;
      }
      return new ProductMediaBinding((RelativeLayout) rootView, imgViewBanner, videoViewBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
