/*
 * Gives typed access to the contact container and the zip code input of the guest form layout.
 * inflate builds the tree and bind looks up the container, then the input field. A binding is only
 * returned when both are found; otherwise bind throws with the name of the first missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_guest_form layout, which the checkout screens include.
 */
public final class LayoutGuestFormBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout clGuestContact;

  /**
   * An EditText, so callers can read and set what the user entered for the zip code.
   */
  @NonNull
  public final EditText editZipCode;

  private LayoutGuestFormBinding(@NonNull View rootView, @NonNull LinearLayout clGuestContact, @NonNull EditText editZipCode) {
    this.rootView = rootView;
    this.clGuestContact = clGuestContact;
    this.editZipCode = editZipCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuestFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuestFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the layout root as the return value, and bind needs that root.
    View root = inflater.inflate(R.layout.layout_guest_form, parent, false);
    // A null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuestFormBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null exits the block early, and id identifies which one it was.
    missingId: {
      id = R.id.clGuestContact;
      LinearLayout clGuestContact = ViewBindings.findChildViewById(rootView, id);
      if (clGuestContact == null) {
        break missingId;
      }

      id = R.id.editZipCode;
      EditText editZipCode = ViewBindings.findChildViewById(rootView, id);
      if (editZipCode == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new LayoutGuestFormBinding(rootView, clGuestContact, editZipCode);
    }
    // The missing view is reported by resource name, not by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
