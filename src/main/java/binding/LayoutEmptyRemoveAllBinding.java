/*
 * Collects the three views of the remove-all layout: a view for the remove-all text, a title and a
 * close view. inflate creates the tree and bind resolves the three ids in that order. Any absent
 * id stops binding with an exception that names it, so callers can rely on every field being
 * non-null.
 */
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
 * View binding for the layout_empty_remove_all layout, which the checkout screens include.
 */
public final class LayoutEmptyRemoveAllBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View even though its name suggests text, so callers need a cast to reach text
   * methods.
   */
  @NonNull
  public final View removeAllText;

  @NonNull
  public final TextView titleText;

  /**
   * Also a plain View, so the click target can be any widget type in the layout.
   */
  @NonNull
  public final View closeButton;

  private LayoutEmptyRemoveAllBinding(@NonNull View rootView, @NonNull View removeAllText, @NonNull TextView titleText, @NonNull View closeButton) {
    this.rootView = rootView;
    this.removeAllText = removeAllText;
    this.titleText = titleText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyRemoveAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyRemoveAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the return value is the new root and not parent; bind relies on getting
    // that root.
    View root = inflater.inflate(R.layout.layout_empty_remove_all, parent, false);
    // Attaching is optional and requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyRemoveAllBinding bind(@NonNull View rootView) {
    int id;
    // A failed check jumps to the error path with id set to that lookup. For example, if
    // removeAllText and titleText resolve but closeButton does not, the error names closeButton.
    missingId: {
      id = R.id.removeAllText;
      View removeAllText = ViewBindings.findChildViewById(rootView, id);
      if (removeAllText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new LayoutEmptyRemoveAllBinding(rootView, removeAllText, titleText, closeButton);
    }
    // The numeric id becomes a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
