/*
 * Holds a reference to the single required view of an upload error layout. inflate creates the
 * tree and bind looks the view up under the root, throwing with its resource name if it is absent.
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
 * View binding for the layout_ugc_upload_error layout, which the checkout screens include.
 */
public final class LayoutUgcUploadErrorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View tryAgainButton;

  private LayoutUgcUploadErrorBinding(@NonNull View rootView, @NonNull View tryAgainButton) {
    this.rootView = rootView;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUgcUploadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUgcUploadErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; if attachToParent is true it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.layout_ugc_upload_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUgcUploadErrorBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, which the error path turns into a name.
    missingId: {
      id = R.id.tryAgainButton;
      View tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      return new LayoutUgcUploadErrorBinding(rootView, tryAgainButton);
    }
    // Reached only when the lookup above returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
