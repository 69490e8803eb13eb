/*
 * Gives typed access to a header row whose root is a FlexboxLayout containing one title TextView.
 * inflate creates the view from R.layout.adapter_header and passes it to bind. bind casts the
 * root, requires the title child and stores the root in both root and rootContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.torrid.android.R;

public final class AdapterHeaderBinding {

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final FlexboxLayout root;

  @NonNull
  public final FlexboxLayout rootContainer;

  public AdapterHeaderBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout rootContainer, @NonNull TextView headerTitle) {
    this.root = rootView;
    this.rootContainer = rootContainer;
    this.headerTitle = headerTitle;
  }

  @NonNull
  public static AdapterHeaderBinding bind(@NonNull View rootView) {
    FlexboxLayout rootContainer = (FlexboxLayout) rootView;

    TextView headerTitle = ViewBindings.findChildViewById(rootView, R.id.tVHeaderTitle);
    if (headerTitle == null) {
      // A missing title is the only failure bind reports by id, and the exception carries its full
      // resource name.
      String missingId = rootView.getResources().getResourceName(R.id.tVHeaderTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AdapterHeaderBinding((FlexboxLayout) rootView, rootContainer, headerTitle);
  }

  @NonNull
  public static AdapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_header, parent, false);
    // Attaching happens before bind, so a failed bind leaves the view already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public FlexboxLayout getRoot() {
    return root;
  }
}
