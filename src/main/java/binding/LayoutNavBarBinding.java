/*
 * Binds the layout_nav_bar layout to four required views: navBarParent, navSearch, navOrders and
 * navStore, all typed as plain View. bind looks them up in that order below the root. The first
 * absent view stops the search with a NullPointerException naming its ID. inflate builds the tree
 * and passes it straight to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_nav_bar layout, which the checkout screens include.
 */
public final class LayoutNavBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * navBarParent is found by the same descendant search as the others, so it is a view below
   * rootView rather than rootView itself.
   */
  @NonNull
  public final View navBarParent;

  @NonNull
  public final View navSearch;

  @NonNull
  public final View navOrders;

  @NonNull
  public final View navStore;

  private LayoutNavBarBinding(@NonNull View rootView, @NonNull View navBarParent, @NonNull View navSearch, @NonNull View navOrders, @NonNull View navStore) {
    this.rootView = rootView;
    this.navBarParent = navBarParent;
    this.navSearch = navSearch;
    this.navOrders = navOrders;
    this.navStore = navStore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attaching is a separate step done just when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navBarParent;
      View navBarParent = ViewBindings.findChildViewById(rootView, id);
      if (navBarParent == null) {
        break missingId;
      }

      id = R.id.navSearch;
      View navSearch = ViewBindings.findChildViewById(rootView, id);
      if (navSearch == null) {
        break missingId;
      }

      id = R.id.navOrders;
      View navOrders = ViewBindings.findChildViewById(rootView, id);
      if (navOrders == null) {
        break missingId;
      }

      id = R.id.navStore;
      View navStore = ViewBindings.findChildViewById(rootView, id);
      if (navStore == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded. A missing navSearch, for example,
      // means navOrders and navStore are never searched.
      return new LayoutNavBarBinding(rootView, navBarParent, navSearch, navOrders, navStore);
    }
    // id still holds the failed lookup's ID here, which getResourceName turns into a readable
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
