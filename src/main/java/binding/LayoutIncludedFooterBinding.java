/*
 * Binds the layout_included_footer layout, whose single required child is the imgThankYou image.
 * inflate creates the tree, and bind looks that image up. bind either returns a binding holding
 * the image or throws a NullPointerException naming the ID when it is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_included_footer layout, which the checkout screens include.
 */
public final class LayoutIncludedFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgThankYou;

  private LayoutIncludedFooterBinding(@NonNull View rootView, @NonNull ImageView imgThankYou) {
    this.rootView = rootView;
    this.imgThankYou = imgThankYou;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncludedFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncludedFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_included_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncludedFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgThankYou;
      // Only descendants of rootView are searched, so the lookup also fails when rootView is not a
      // ViewGroup. A view with this ID that is not an ImageView raises ClassCastException here.
      ImageView imgThankYou = ViewBindings.findChildViewById(rootView, id);
      if (imgThankYou == null) {
        break missingId;
      }

      return new LayoutIncludedFooterBinding(rootView, imgThankYou);
    }
    // The message pairs a fixed prefix with the entry name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
