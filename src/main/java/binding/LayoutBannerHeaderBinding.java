/*
 * Wraps an inflated layout_banner_header tree and keeps direct references to its three required
 * children, all typed as plain View. Callers either inflate the layout through one of the two
 * inflate overloads or pass an existing tree to bind. Both paths end in bind, which looks up each
 * child by ID and builds the binding through the private constructor, so every instance has all
 * three references non-null.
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
 * View binding for the layout_banner_header layout, which the checkout screens include.
 */
public final class LayoutBannerHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as plain View, so the lookup involves no cast and any widget type with this ID
   * satisfies bind.
   */
  @NonNull
  public final View arrowLeft;

  @NonNull
  public final View arrowRight;

  @NonNull
  public final View bannerList;

  private LayoutBannerHeaderBinding(@NonNull View rootView, @NonNull View arrowLeft, @NonNull View arrowRight, @NonNull View bannerList) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.bannerList = bannerList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root gets layout params suited to that
    // parent but is not attached yet. With attachToParent true, parent must be non-null or the
    // next line throws.
    View root = inflater.inflate(R.layout.layout_banner_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup returns null and breaks out, id still holds
    // the missing view's ID. With arrowLeft present and arrowRight absent, the message names
    // arrowRight and bannerList is never checked.
    missingId: {
      id = R.id.arrowLeft;
      View arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrowRight;
      View arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.bannerList;
      View bannerList = ViewBindings.findChildViewById(rootView, id);
      if (bannerList == null) {
        break missingId;
      }

      return new LayoutBannerHeaderBinding(rootView, arrowLeft, arrowRight, bannerList);
    }
    // getResourceName turns the numeric ID into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
