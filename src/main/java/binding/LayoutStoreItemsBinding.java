/*
 * Binds the store items layout by finding a container LinearLayout, three TextViews and a
 * RecyclerView under the root and keeping them in final fields. The inflate overloads create the
 * tree and always pass it to bind, the single place that checks the children. Any missing child
 * aborts construction with an exception that names it, so a returned binding has all five.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_store_items layout, which the checkout screens include.
 */
public final class LayoutStoreItemsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout storeItemsContainer;

  @NonNull
  public final TextView txtItemsCount;

  @NonNull
  public final TextView txtPickupStoreMessage;

  @NonNull
  public final TextView txtPickupSts;

  /**
   * Written with its fully qualified class name because RecyclerView is not imported in this file.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewSts;

  /**
   * Only bind calls this, after checking each argument against null.
   */
  private LayoutStoreItemsBinding(@NonNull View rootView, @NonNull LinearLayout storeItemsContainer, @NonNull TextView txtItemsCount, @NonNull TextView txtPickupStoreMessage, @NonNull TextView txtPickupSts, @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewSts) {
    this.rootView = rootView;
    this.storeItemsContainer = storeItemsContainer;
    this.txtItemsCount = txtItemsCount;
    this.txtPickupStoreMessage = txtPickupStoreMessage;
    this.txtPickupSts = txtPickupSts;
    this.recyclerViewSts = recyclerViewSts;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout's own root, which bind then
    // searches.
    View root = inflater.inflate(R.layout.layout_store_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // storeItemsContainer is tried first, and each later lookup runs only when the ones before
      // it succeeded.
      id = R.id.storeItemsContainer;
      LinearLayout storeItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeItemsContainer == null) {
        break missingId;
      }

      id = R.id.txtItemsCount;
      TextView txtItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtItemsCount == null) {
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

      // The RecyclerView comes last, so it is reported only when the container and the three text
      // views were all found.
      id = R.id.recyclerViewSts;
      androidx.recyclerview.widget.RecyclerView recyclerViewSts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSts == null) {
        break missingId;
      }

      return new LayoutStoreItemsBinding(rootView, storeItemsContainer, txtItemsCount, txtPickupStoreMessage, txtPickupSts, recyclerViewSts);
    }
    // The exception type is NullPointerException even though nothing was dereferenced. Callers
    // that catch it can read the missing ID from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
