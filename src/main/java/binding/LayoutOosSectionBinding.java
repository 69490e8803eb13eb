/*
 * Inflates or wraps the layout_oos_section root and resolves its one required child, oosContainer,
 * typed as a ViewGroup. Both inflate overloads end in bind, which either returns the binding or
 * throws when that child is absent.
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
 * View binding for the layout_oos_section layout, which the checkout screens include.
 */
public final class LayoutOosSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewGroup oosContainer;

  private LayoutOosSectionBinding(@NonNull View rootView, @NonNull ViewGroup oosContainer) {
    this.rootView = rootView;
    this.oosContainer = oosContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOosSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOosSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true, and parent, when given, only
    // supplies layout parameters. When attachToParent is true, parent must be non-null, or the
    // addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_oos_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOosSectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break to the throw below while id still holds the
    // missing view's id. Only a successful lookup reaches the return inside the block.
    missingId: {
      id = R.id.oosContainer;
      ViewGroup oosContainer = ViewBindings.findChildViewById(rootView, id);
      if (oosContainer == null) {
        break missingId;
      }

      return new LayoutOosSectionBinding(rootView, oosContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
