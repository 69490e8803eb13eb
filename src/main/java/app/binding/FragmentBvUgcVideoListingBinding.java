/*
 * Keeps a video-listing layout's RecyclerView and title text with their root, plus a visibility
 * flag that callers read and write. inflate builds the layout unattached, adds it to the parent
 * only when asked, and hands it to bind. bind looks up rvUgcVideos first and tvTitle second and
 * throws NullPointerException naming whichever id is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the fragment_bv_ugc_video_listing layout that BvUgcVideoListingFragment reads.
 */
public final class FragmentBvUgcVideoListingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvUgcVideos;

  @NonNull
  public final TextView tvTitle;

  // The layout's isViewVisible variable: set once the video list is first seen on screen.
  private boolean mIsViewVisible;

  /**
   * A plain field with no observers. Setting it changes no view, so callers act on the value
   * themselves, and each binding made by bind starts with false.
   */
  public boolean getIsViewVisible() {
    return mIsViewVisible;
  }

  public void setIsViewVisible(boolean isViewVisible) {
    mIsViewVisible = isViewVisible;
  }

  private FragmentBvUgcVideoListingBinding(@NonNull View rootView, @NonNull RecyclerView rvUgcVideos, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvUgcVideos = rvUgcVideos;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBvUgcVideoListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBvUgcVideoListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_bv_ugc_video_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBvUgcVideoListingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvUgcVideos;
      RecyclerView rvUgcVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvUgcVideos == null) {
        break missingId;
      }

      // Reached only after the list was found. A layout with the list but no title therefore fails
      // naming tvTitle.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentBvUgcVideoListingBinding(rootView, rvUgcVideos, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
