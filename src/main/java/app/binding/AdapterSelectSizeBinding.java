package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

/**
 * View binding for the adapter_select_size layout. The root and rootContainer fields are the same
 * RelativeLayout.
 */
public final class AdapterSelectSizeBinding {

  /**
   * This field is bound from the viewLine id, not from an id named after the field.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView titleText;

  public AdapterSelectSizeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootContainer, @NonNull TextView titleText,
      @NonNull View dividerLine) {
    this.root = rootView;
    this.rootContainer = rootContainer;
    this.titleText = titleText;
    this.dividerLine = dividerLine;
  }

  @NonNull
  public static AdapterSelectSizeBinding bind(@NonNull View rootView) {
    RelativeLayout rootContainer = (RelativeLayout) rootView;

    // Lookups run in order, so when several views are missing only the first one is reported.
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tVTitle);
    if (titleText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tVTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    View dividerLine = ViewBindings.findChildViewById(rootView, R.id.viewLine);
    if (dividerLine == null) {
      String missingId = rootView.getResources().getResourceName(R.id.viewLine);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This is reached only when both children have been found.
    return new AdapterSelectSizeBinding((RelativeLayout) rootView, rootContainer, titleText, dividerLine);
  }

  @NonNull
  public static AdapterSelectSizeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params. Adding the view by hand
    // when asked gives the same result as attaching.
    View root = inflater.inflate(R.layout.adapter_select_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
