/*
 * Wraps layout_card_options and keeps one required child, defaultCardView, typed as plain View.
 * Both inflate overloads end in bind. bind returns a binding only if that ID is found under the
 * root, and otherwise throws NullPointerException with the ID's resource name.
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
 * View binding for the layout_card_options layout, which the checkout screens include.
 */
public final class LayoutCardOptionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as View, so the lookup needs no cast and any widget type carrying this ID satisfies
   * bind. Callers that need a specific widget type must cast it themselves.
   */
  @NonNull
  public final View defaultCardView;

  private LayoutCardOptionsBinding(@NonNull View rootView, @NonNull View defaultCardView) {
    this.rootView = rootView;
    this.defaultCardView = defaultCardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_card_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.defaultCardView;
      View defaultCardView = ViewBindings.findChildViewById(rootView, id);
      if (defaultCardView == null) {
        break missingId;
      }

      return new LayoutCardOptionsBinding(rootView, defaultCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
