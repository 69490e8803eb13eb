/*
 * Holds the two TextViews of a tab layout whose root is a RelativeLayout. inflate builds that
 * layout and delegates to bind, which resolves both children by ID and throws naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

@SuppressWarnings("ALL")
public final class CustomTabSecondBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tVPickUp;

  @NonNull
  public final TextView tVShopping;

  public CustomTabSecondBinding(@NonNull RelativeLayout rootView, @NonNull TextView tVPickUp,
      @NonNull TextView tVShopping) {
    this.rootView = rootView;
    this.tVPickUp = tVPickUp;
    this.tVShopping = tVShopping;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root with the parent's
    // layout params without adding it; the add happens just below, only when asked, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_tab_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabSecondBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tVPickUp;
      TextView tVPickUp = ViewBindings.findChildViewById(rootView, id);
      if (tVPickUp == null) {
        break missingId;
      }

      id = R.id.tVShopping;
      TextView tVShopping = ViewBindings.findChildViewById(rootView, id);
      if (tVShopping == null) {
        break missingId;
      }

      return new CustomTabSecondBinding((RelativeLayout) rootView, tVPickUp, tVShopping);
    }
    // Reached only through a break; if both children are missing, id holds tVPickUp's ID, since
    // that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
