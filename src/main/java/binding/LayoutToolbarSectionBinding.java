/*
 * Binds the toolbar section layout, whose two children, navigationButton and actionButton, are
 * held as plain View references. inflate creates the tree and defers to bind, which looks both up
 * in order and throws with the missing resource name if either is absent. A returned binding
 * therefore never has a null field.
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
 * View binding for the layout_toolbar_section layout, which the checkout screens include.
 */
public final class LayoutToolbarSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as View, so callers cast it or use only View methods such as click listeners and
   * visibility.
   */
  @NonNull
  public final View navigationButton;

  @NonNull
  public final View actionButton;

  private LayoutToolbarSectionBinding(@NonNull View rootView, @NonNull View navigationButton, @NonNull View actionButton) {
    this.rootView = rootView;
    this.navigationButton = navigationButton;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toolbar_section, parent, false);
    // Reached only when attachToParent is true, which requires a non-null parent. The one-argument
    // inflate never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navigationButton;
      View navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      // actionButton is checked second, so when both are absent, the missing navigationButton is
      // the one reported.
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new LayoutToolbarSectionBinding(rootView, navigationButton, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
