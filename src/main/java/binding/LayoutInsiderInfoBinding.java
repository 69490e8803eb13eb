/*
 * Binds the layout_insider_info layout to four required children: txtAddressNote, insiderBanner,
 * insiderFooter and insiderContent. bind searches for them in that order below the root and stores
 * them in public final fields. At the first one not found, bind throws a NullPointerException
 * carrying that view's resource name. inflate creates the view tree and leaves all checking to
 * bind.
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
 * View binding for the layout_insider_info layout, which the checkout screens include.
 */
public final class LayoutInsiderInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Only txtAddressNote is typed as TextView. The other three are plain Views, so any view class
   * under those IDs still binds.
   */
  @NonNull
  public final TextView txtAddressNote;

  @NonNull
  public final View insiderBanner;

  @NonNull
  public final View insiderFooter;

  @NonNull
  public final View insiderContent;

  private LayoutInsiderInfoBinding(@NonNull View rootView, @NonNull TextView txtAddressNote, @NonNull View insiderBanner, @NonNull View insiderFooter, @NonNull View insiderContent) {
    this.rootView = rootView;
    this.txtAddressNote = txtAddressNote;
    this.insiderBanner = insiderBanner;
    this.insiderFooter = insiderFooter;
    this.insiderContent = insiderContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInsiderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInsiderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but no attach gives the root proper layout params; addView below
    // attaches it only on request.
    View root = inflater.inflate(R.layout.layout_insider_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInsiderInfoBinding bind(@NonNull View rootView) {
    // id is set before every search, so after a break it holds the ID that could not be found.
    int id;
    missingId: {
      id = R.id.txtAddressNote;
      TextView txtAddressNote = ViewBindings.findChildViewById(rootView, id);
      if (txtAddressNote == null) {
        break missingId;
      }

      id = R.id.insiderBanner;
      View insiderBanner = ViewBindings.findChildViewById(rootView, id);
      if (insiderBanner == null) {
        break missingId;
      }

      id = R.id.insiderFooter;
      View insiderFooter = ViewBindings.findChildViewById(rootView, id);
      if (insiderFooter == null) {
        break missingId;
      }

      id = R.id.insiderContent;
      View insiderContent = ViewBindings.findChildViewById(rootView, id);
      if (insiderContent == null) {
        break missingId;
      }

      return new LayoutInsiderInfoBinding(rootView, txtAddressNote, insiderBanner, insiderFooter, insiderContent);
    }
    // Example: if insiderFooter is missing but the first two views exist, id is
    // R.id.insiderFooter, and insiderContent is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
