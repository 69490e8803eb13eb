/*
 * Gives typed access to a size-option row: a RelativeLayout root holding a title TextView and a
 * line view. inflate builds R.layout.adapter_select_size and hands it to bind. bind casts the
 * root, checks tVTitle and then viewLine, and stores the root twice, as root and rootContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

public final class AdapterSelectSizeBinding {

  /**
   * Typed as plain View, so any view class carrying the viewLine id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView tVTitle;

  public AdapterSelectSizeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootContainer, @NonNull TextView tVTitle,
      @NonNull View viewLine) {
    this.root = rootView;
    this.rootContainer = rootContainer;
    this.tVTitle = tVTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public static AdapterSelectSizeBinding bind(@NonNull View rootView) {
    RelativeLayout rootContainer = (RelativeLayout) rootView;

    // tVTitle is checked first, so when both children are missing only its name appears in the
    // exception.
    TextView tVTitle = ViewBindings.findChildViewById(rootView, R.id.tVTitle);
    if (tVTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tVTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    View viewLine = ViewBindings.findChildViewById(rootView, R.id.viewLine);
    if (viewLine == null) {
      String missingId = rootView.getResources().getResourceName(R.id.viewLine);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AdapterSelectSizeBinding((RelativeLayout) rootView, rootContainer, tVTitle, viewLine);
  }

  @NonNull
  public static AdapterSelectSizeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. The view joins parent only when
    // attachToParent is true, and it does so before bind runs.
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
