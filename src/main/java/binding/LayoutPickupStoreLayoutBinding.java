/*
 * Binds four TextViews of a pickup store layout to public final fields. bind resolves them in
 * order under a root view and builds the instance only once all four are found. The inflate
 * overloads inflate the layout first and then delegate to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_pickup_store_layout layout, which the checkout screens include.
 */
public final class LayoutPickupStoreLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView tvStoreCityState;

  @NonNull
  public final TextView tvStorePhone;

  /**
   * Private, so construction goes through bind, which only calls this once all four views have
   * been found.
   */
  private LayoutPickupStoreLayoutBinding(@NonNull View rootView, @NonNull TextView tvStoreName, @NonNull TextView tvStoreAddress, @NonNull TextView tvStoreCityState, @NonNull TextView tvStorePhone) {
    this.rootView = rootView;
    this.tvStoreName = tvStoreName;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreCityState = tvStoreCityState;
    this.tvStorePhone = tvStorePhone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickupStoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root carries no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickupStoreLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pickup_store_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickupStoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id before searching, so a break leaves id pointing at the view that
    // was not found, such as tvStoreCityState when only the third lookup returns null.
    missingId: {
      id = R.id.tvStoreName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tvStoreAddress;
      TextView tvStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddress == null) {
        break missingId;
      }

      id = R.id.tvStoreCityState;
      TextView tvStoreCityState = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreCityState == null) {
        break missingId;
      }

      id = R.id.tvStorePhone;
      TextView tvStorePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvStorePhone == null) {
        break missingId;
      }

      return new LayoutPickupStoreLayoutBinding(rootView, tvStoreName, tvStoreAddress, tvStoreCityState, tvStorePhone);
    }
    // The numeric id becomes a readable resource name so that the message points at the layout
    // entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
