/*
 * Holds references to the two required views of a header layout. inflate creates the view tree and
 * bind looks up each view under the root, throwing for the first one absent.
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
 * View binding for the layout_ugc_header layout, which the checkout screens include.
 */
public final class LayoutUgcHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View removeAllText;

  private LayoutUgcHeaderBinding(@NonNull View rootView, @NonNull View closeButton, @NonNull View removeAllText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.removeAllText = removeAllText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUgcHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUgcHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own top view becomes the root; attaching, when
    // asked, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ugc_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUgcHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so leaving the block early reports the first missing
    // view.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.removeAllText;
      View removeAllText = ViewBindings.findChildViewById(rootView, id);
      if (removeAllText == null) {
        break missingId;
      }

      // Both lookups succeeded, so neither field of the result is null.
      return new LayoutUgcHeaderBinding(rootView, closeButton, removeAllText);
    }
    // The resource name of the missing id goes into the exception message instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
