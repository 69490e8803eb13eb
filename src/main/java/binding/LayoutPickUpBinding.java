/*
 * Keeps typed references to three views of an inflated layout: a RecyclerView, an ImageView and a
 * TextView. Both inflate overloads end in bind, which looks each view up under the root and either
 * returns a binding with every field set or throws, so callers never see a null field.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_pick_up layout, which the checkout screens include.
 */
public final class LayoutPickUpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerViewPickUp;

  @NonNull
  public final ImageView ivPickUpToggle;

  @NonNull
  public final TextView tvStorePhone;

  private LayoutPickUpBinding(@NonNull View rootView, @NonNull RecyclerView recyclerViewPickUp, @NonNull ImageView ivPickUpToggle, @NonNull TextView tvStorePhone) {
    this.rootView = rootView;
    this.recyclerViewPickUp = recyclerViewPickUp;
    this.ivPickUpToggle = ivPickUpToggle;
    this.tvStorePhone = tvStorePhone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so that the inflater can give the root layout
    // params that fit that parent.
    View root = inflater.inflate(R.layout.layout_pick_up, parent, false);
    // Needs a non-null parent when true; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickUpBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the view that
    // failed, so the error below reports the first missing view in lookup order.
    missingId: {
      id = R.id.recyclerViewPickUp;
      RecyclerView recyclerViewPickUp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPickUp == null) {
        break missingId;
      }

      id = R.id.ivPickUpToggle;
      ImageView ivPickUpToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivPickUpToggle == null) {
        break missingId;
      }

      id = R.id.tvStorePhone;
      TextView tvStorePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvStorePhone == null) {
        break missingId;
      }

      return new LayoutPickUpBinding(rootView, recyclerViewPickUp, ivPickUpToggle, tvStorePhone);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
