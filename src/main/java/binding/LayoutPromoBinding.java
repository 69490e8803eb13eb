/*
 * Exposes two TextViews and an EditText of a promo layout. bind checks the three ids in order
 * under a root view and returns a binding only if all three are found. Both inflate overloads end
 * in bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_promo layout, which the checkout screens include.
 */
public final class LayoutPromoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView txtPromoError;

  @NonNull
  public final EditText editInputPromo;

  @NonNull
  public final TextView txtPromoMessage;

  /**
   * Private, so a binding is only created by bind, with all three views present.
   */
  private LayoutPromoBinding(@NonNull View rootView, @NonNull TextView txtPromoError, @NonNull EditText editInputPromo, @NonNull TextView txtPromoMessage) {
    this.rootView = rootView;
    this.txtPromoError = txtPromoError;
    this.editInputPromo = editInputPromo;
    this.txtPromoMessage = txtPromoMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_promo, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromoBinding bind(@NonNull View rootView) {
    int id;
    // txtPromoError is looked up first, so when it and editInputPromo are both missing, the error
    // names txtPromoError.
    missingId: {
      id = R.id.txtPromoError;
      TextView txtPromoError = ViewBindings.findChildViewById(rootView, id);
      if (txtPromoError == null) {
        break missingId;
      }

      id = R.id.editInputPromo;
      // A view under this id that is not an EditText makes the cast on assignment throw a
      // ClassCastException.
      EditText editInputPromo = ViewBindings.findChildViewById(rootView, id);
      if (editInputPromo == null) {
        break missingId;
      }

      id = R.id.txtPromoMessage;
      TextView txtPromoMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtPromoMessage == null) {
        break missingId;
      }

      return new LayoutPromoBinding(rootView, txtPromoError, editInputPromo, txtPromoMessage);
    }
    // The thrown message is the fixed prefix followed by the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
