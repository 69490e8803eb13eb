/*
 * Holds the root and the single text view of the empty-bag layout. inflate creates the tree and
 * bind looks up that text view. If it is absent, bind throws with its resource name, so a binding
 * always has a non-null text view.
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
 * View binding for the layout_empty_bag layout, which the checkout screens include.
 */
public final class LayoutEmptyBagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The only child this holder keeps. It is set once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView tVEmptyBag;

  private LayoutEmptyBagBinding(@NonNull View rootView, @NonNull TextView tVEmptyBag) {
    this.rootView = rootView;
    this.tVEmptyBag = tVEmptyBag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate yields the layout root, which bind expects, rather than
    // parent.
    View root = inflater.inflate(R.layout.layout_empty_bag, parent, false);
    // A null parent together with attachToParent true fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBagBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so if the block is left early, id is always R.id.tVEmptyBag.
    missingId: {
      id = R.id.tVEmptyBag;
      TextView tVEmptyBag = ViewBindings.findChildViewById(rootView, id);
      if (tVEmptyBag == null) {
        break missingId;
      }

      return new LayoutEmptyBagBinding(rootView, tVEmptyBag);
    }
    // The message reports the resource name of the missing text view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
