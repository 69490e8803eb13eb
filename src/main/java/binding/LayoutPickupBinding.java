/*
 * Binds the twelve views of a pickup layout to typed public fields: two RecyclerViews, an
 * ImageView, a LinearLayout and eight TextViews. A caller either inflates the layout through one
 * of the inflate overloads or hands an already inflated root to bind, and both routes end in bind,
 * which resolves every id before building the instance. Because bind throws at the first id it
 * cannot resolve, a constructed binding has all twelve fields non-null, and callers can use them
 * without checks.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_pickup layout, which the checkout screens include.
 */
public final class LayoutPickupBinding implements ViewBinding {
  /**
   * Root of the inflated or bound layout. It is not one of the twelve looked-up views, and getRoot
   * returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerViewPickUp;

  @NonNull
  public final ImageView imgPickupArrow;

  @NonNull
  public final TextView txtStorePhone;

  @NonNull
  public final RecyclerView recyclerViewSts;

  @NonNull
  public final TextView txtPickupStoreMessage;

  @NonNull
  public final TextView txtPickupSts;

  @NonNull
  public final LinearLayout clPickupItems;

  @NonNull
  public final TextView txtPickupItemsCount;

  @NonNull
  public final TextView txtPickupTitle;

  @NonNull
  public final TextView txtStoreName;

  @NonNull
  public final TextView txtStoreAddress;

  @NonNull
  public final TextView txtStoreCityStateZip;

  /**
   * Only bind calls this, after every lookup has succeeded, so the arguments arrive non-null.
   */
  private LayoutPickupBinding(@NonNull View rootView, @NonNull RecyclerView recyclerViewPickUp, @NonNull ImageView imgPickupArrow, @NonNull TextView txtStorePhone, @NonNull RecyclerView recyclerViewSts, @NonNull TextView txtPickupStoreMessage, @NonNull TextView txtPickupSts, @NonNull LinearLayout clPickupItems, @NonNull TextView txtPickupItemsCount, @NonNull TextView txtPickupTitle, @NonNull TextView txtStoreName, @NonNull TextView txtStoreAddress, @NonNull TextView txtStoreCityStateZip) {
    this.rootView = rootView;
    this.recyclerViewPickUp = recyclerViewPickUp;
    this.imgPickupArrow = imgPickupArrow;
    this.txtStorePhone = txtStorePhone;
    this.recyclerViewSts = recyclerViewSts;
    this.txtPickupStoreMessage = txtPickupStoreMessage;
    this.txtPickupSts = txtPickupSts;
    this.clPickupItems = clPickupItems;
    this.txtPickupItemsCount = txtPickupItemsCount;
    this.txtPickupTitle = txtPickupTitle;
    this.txtStoreName = txtStoreName;
    this.txtStoreAddress = txtStoreAddress;
    this.txtStoreCityStateZip = txtStoreCityStateZip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached; the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pickup, parent, false);
    // If attachToParent is true and parent is null, this fails with a NullPointerException. The
    // inflater was told not to attach, so this addView is the only attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. When one returns null, the break leaves id holding that view's
    // id, so with both imgPickupArrow and txtPickupTitle missing, the error names imgPickupArrow,
    // the earlier one.
    missingId: {
      id = R.id.recyclerViewPickUp;
      RecyclerView recyclerViewPickUp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPickUp == null) {
        break missingId;
      }

      id = R.id.imgPickupArrow;
      ImageView imgPickupArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgPickupArrow == null) {
        break missingId;
      }

      id = R.id.txtStorePhone;
      TextView txtStorePhone = ViewBindings.findChildViewById(rootView, id);
      if (txtStorePhone == null) {
        break missingId;
      }

      id = R.id.recyclerViewSts;
      RecyclerView recyclerViewSts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSts == null) {
        break missingId;
      }

      id = R.id.txtPickupStoreMessage;
      TextView txtPickupStoreMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtPickupStoreMessage == null) {
        break missingId;
      }

      id = R.id.txtPickupSts;
      TextView txtPickupSts = ViewBindings.findChildViewById(rootView, id);
      if (txtPickupSts == null) {
        break missingId;
      }

      id = R.id.clPickupItems;
      // findChildViewById is generic, so the assignment casts the found view. If the view with
      // this id is not a LinearLayout, a ClassCastException is thrown here instead of the
      // missing-view error.
      LinearLayout clPickupItems = ViewBindings.findChildViewById(rootView, id);
      if (clPickupItems == null) {
        break missingId;
      }

      id = R.id.txtPickupItemsCount;
      TextView txtPickupItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPickupItemsCount == null) {
        break missingId;
      }

      id = R.id.txtPickupTitle;
      TextView txtPickupTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPickupTitle == null) {
        break missingId;
      }

      id = R.id.txtStoreName;
      TextView txtStoreName = ViewBindings.findChildViewById(rootView, id);
      if (txtStoreName == null) {
        break missingId;
      }

      id = R.id.txtStoreAddress;
      TextView txtStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtStoreAddress == null) {
        break missingId;
      }

      id = R.id.txtStoreCityStateZip;
      TextView txtStoreCityStateZip = ViewBindings.findChildViewById(rootView, id);
      if (txtStoreCityStateZip == null) {
        break missingId;
      }

      return new LayoutPickupBinding(rootView, recyclerViewPickUp, imgPickupArrow, txtStorePhone, recyclerViewSts, txtPickupStoreMessage, txtPickupSts, clPickupItems, txtPickupItemsCount, txtPickupTitle, txtStoreName, txtStoreAddress, txtStoreCityStateZip);
    }
    // Reached only through a break; the resource name of the first missing id becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
