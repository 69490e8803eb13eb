/*
 * Binds the store banner layout: a LinearLayout named appBarLayout plus seven children held only
 * as plain View, so callers must cast before using anything beyond View methods. Both inflate
 * overloads funnel into bind, which tries all eight IDs in order and builds the binding only when
 * each lookup returns a view. The instance keeps references only and sets no listeners or state on
 * the views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_store_banner layout, which the checkout screens include.
 */
public final class LayoutStoreBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout appBarLayout;

  /**
   * Typed as View, so the binding makes no promise about the widget class behind retryButton or
   * the six fields after it.
   */
  @NonNull
  public final View retryButton;

  @NonNull
  public final View storeLocatorButton;

  @NonNull
  public final View searchButton;

  @NonNull
  public final View searchIcon;

  @NonNull
  public final View storeLocatorIcon;

  @NonNull
  public final View storeLocator;

  @NonNull
  public final View primaryAction;

  private LayoutStoreBannerBinding(@NonNull View rootView, @NonNull LinearLayout appBarLayout, @NonNull View retryButton, @NonNull View storeLocatorButton, @NonNull View searchButton, @NonNull View searchIcon, @NonNull View storeLocatorIcon, @NonNull View storeLocator, @NonNull View primaryAction) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.retryButton = retryButton;
    this.storeLocatorButton = storeLocatorButton;
    this.searchButton = searchButton;
    this.searchIcon = searchIcon;
    this.storeLocatorIcon = storeLocatorIcon;
    this.storeLocator = storeLocator;
    this.primaryAction = primaryAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_store_banner, parent, false);
    // With attachToParent true and a null parent, this call fails. The single-argument inflate
    // avoids that by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, starting with appBarLayout. Assigning the result to a
      // LinearLayout assumes the view with that ID really is one; otherwise the assignment fails
      // with a ClassCastException.
      id = R.id.appBarLayout;
      LinearLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.retryButton;
      View retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.storeLocatorButton;
      View storeLocatorButton = ViewBindings.findChildViewById(rootView, id);
      if (storeLocatorButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      View searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      View searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.storeLocatorIcon;
      View storeLocatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeLocatorIcon == null) {
        break missingId;
      }

      id = R.id.storeLocator;
      View storeLocator = ViewBindings.findChildViewById(rootView, id);
      if (storeLocator == null) {
        break missingId;
      }

      // primaryAction is the last check, so reaching the constructor below means all eight views
      // were found.
      id = R.id.primaryAction;
      View primaryAction = ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }

      return new LayoutStoreBannerBinding(rootView, appBarLayout, retryButton, storeLocatorButton, searchButton, searchIcon, storeLocatorIcon, storeLocator, primaryAction);
    }
    // For example, if storeLocator is missing, id still holds R.id.storeLocator, and the message
    // ends with its full resource name of package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
