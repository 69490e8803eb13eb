/*
 * View binding for a cell with a check mark and a thumbnail. inflate creates the layout without
 * attaching it, adds it to the parent if asked, and then calls bind. bind finds both children by
 * id and wraps them together with the root, cast to FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for selectable_item (the UGC photo picker cell); bind throws if a view is absent.
 */
public final class SelectableItemBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final ShapeableImageView imgThumbnail;

  public SelectableItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkMark,
      @NonNull ShapeableImageView imgThumbnail) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.imgThumbnail = imgThumbnail;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the new root comes back instead of the parent, and it
    // is attached by hand next. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.selectable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkMark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ShapeableImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new SelectableItemBinding((FrameLayout) rootView, checkMark, imgThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
