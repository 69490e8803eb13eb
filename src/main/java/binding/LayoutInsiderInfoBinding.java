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
 * View binding for the layout_insider_info layout, which the checkout screens include.
 */
public final class LayoutInsiderInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView txtAddressNote;

  private LayoutInsiderInfoBinding(@NonNull View rootView, @NonNull TextView txtAddressNote) {
    this.rootView = rootView;
    this.txtAddressNote = txtAddressNote;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInsiderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInsiderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_insider_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInsiderInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtAddressNote;
      TextView txtAddressNote = ViewBindings.findChildViewById(rootView, id);
      if (txtAddressNote == null) {
        break missingId;
      }

      return new LayoutInsiderInfoBinding(rootView, txtAddressNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
