/*
 * Binds a credit card view tree with one required TextInputLayout child, cvvInputLayout. inflate
 * creates the tree, and bind checks for the child before building the binding. If the child is
 * missing, bind throws an error that names its id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.torrid.android.R;

/**
 * View binding for the layout_credit_card layout, which the checkout screens include.
 */
public final class LayoutCreditCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Only the TextInputLayout is bound; the edit text inside it is reached through
   * TextInputLayout's getEditText, not through a field here.
   */
  @NonNull
  public final TextInputLayout cvvInputLayout;

  private LayoutCreditCardBinding(@NonNull View rootView, @NonNull TextInputLayout cvvInputLayout) {
    this.rootView = rootView;
    this.cvvInputLayout = cvvInputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreditCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvvInputLayout;
      // A view with this id that is not a TextInputLayout fails with ClassCastException at this
      // assignment instead of reaching the missing-view throw.
      TextInputLayout cvvInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvvInputLayout == null) {
        break missingId;
      }

      return new LayoutCreditCardBinding(rootView, cvvInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
