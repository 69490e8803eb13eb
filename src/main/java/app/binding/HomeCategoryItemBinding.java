package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

/**
 * View binding for a home list category tile: image and title.
 */
public final class HomeCategoryItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgViewCategory;

  @NonNull
  public final TextView tVCategoryTitle;

  private HomeCategoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgViewCategory, @NonNull TextView tVCategoryTitle) {
    this.rootView = rootView;
    this.imgViewCategory = imgViewCategory;
    this.tVCategoryTitle = tVCategoryTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout's own root; parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_home_category_item, parent, false);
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
  public static HomeCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgViewCategory;
      ImageView imgViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgViewCategory == null) {
        break missingId;
      }
      id = R.id.tVCategoryTitle;
      TextView tVCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tVCategoryTitle == null) {
        break missingId;
      }
      return new HomeCategoryItemBinding((ConstraintLayout) rootView, imgViewCategory, tVCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
