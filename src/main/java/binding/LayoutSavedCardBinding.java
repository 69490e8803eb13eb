/*
 * Binds the saved-card layout, exposing its root and the editCvv edit field. Inflating always goes
 * through bind, which finds the edit field by id under the root and throws a NullPointerException
 * naming the id if the layout lacks it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_saved_card layout, which the checkout screens include.
 */
public final class LayoutSavedCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Exposed directly so the screen can read or set the field's text; bind guarantees it is
   * non-null.
   */
  @NonNull
  public final EditText editCvv;

  private LayoutSavedCardBinding(@NonNull View rootView, @NonNull EditText editCvv) {
    this.rootView = rootView;
    this.editCvv = editCvv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSavedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSavedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_saved_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSavedCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editCvv;
      EditText editCvv = ViewBindings.findChildViewById(rootView, id);
      if (editCvv == null) {
        break missingId;
      }

      return new LayoutSavedCardBinding(rootView, editCvv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
