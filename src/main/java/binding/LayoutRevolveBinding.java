/*
 * Binds the revolve layout to its single required child, phone2. inflate produces the layout root,
 * attaching it to a parent only on request, and passes it to bind. bind looks up phone2 below that
 * root and either wraps both views in a binding or throws a NullPointerException naming the phone2
 * ID.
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
 * View binding for the layout_revolve layout, which the checkout screens include.
 */
public final class LayoutRevolveBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View phone2;

  private LayoutRevolveBinding(@NonNull View rootView, @NonNull View phone2) {
    this.rootView = rootView;
    this.phone2 = phone2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRevolveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRevolveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, reaches bind. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_revolve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRevolveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.phone2;
      View phone2 = ViewBindings.findChildViewById(rootView, id);
      if (phone2 == null) {
        break missingId;
      }

      // The only return; a failed lookup breaks past it to the throw below.
      return new LayoutRevolveBinding(rootView, phone2);
    }
    // With one lookup, id here is always R.id.phone2, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
