/*
 * Binds a collapsing header view tree holding an app bar view and an included tab layout; the
 * included layout is wrapped in its own LayoutTabBinding. bind finds both children under the root,
 * hands the tab child to LayoutTabBinding.bind, and only then builds this binding. A failure in
 * either step leaves no instance.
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
 * View binding for the layout_collapsing_header layout, which the checkout screens include.
 */
public final class LayoutCollapsingHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View appBar;

  /**
   * A nested binding rather than a view, built from the included view whose id is tabBinding.
   */
  @NonNull
  public final LayoutTabBinding tabBinding;

  private LayoutCollapsingHeaderBinding(@NonNull View rootView, @NonNull View appBar, @NonNull LayoutTabBinding tabBinding) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tabBinding = tabBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_collapsing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollapsingHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.tabBinding;
      View tabBinding = ViewBindings.findChildViewById(rootView, id);
      if (tabBinding == null) {
        break missingId;
      }
      // The included view is bound with its own class. Any exception from that call, including its
      // own missing-view error, passes out of this method unchanged because nothing here catches
      // it.
      LayoutTabBinding binding_tabBinding = LayoutTabBinding.bind(tabBinding);

      return new LayoutCollapsingHeaderBinding(rootView, appBar, binding_tabBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
