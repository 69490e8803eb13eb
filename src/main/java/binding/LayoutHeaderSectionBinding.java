/*
 * Binds the layout_header_section layout by finding three required children: headerRecycler and
 * the previous and next controls. bind checks them in that order and stops at the first one that
 * is absent, throwing a NullPointerException that names it. inflate only creates the tree and
 * hands it to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_header_section layout, which the checkout screens include.
 */
public final class LayoutHeaderSectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView headerRecycler;

  @NonNull
  public final View headerPrevButton;

  @NonNull
  public final View headerNextButton;

  private LayoutHeaderSectionBinding(@NonNull View rootView, @NonNull RecyclerView headerRecycler, @NonNull View headerPrevButton, @NonNull View headerNextButton) {
    this.rootView = rootView;
    this.headerRecycler = headerRecycler;
    this.headerPrevButton = headerPrevButton;
    this.headerNextButton = headerNextButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_header_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderSectionBinding bind(@NonNull View rootView) {
    // id is updated before each search, so on a break it holds the missing view's ID. Example: if
    // both buttons are absent, headerRecycler passes, headerPrevButton fails, and only
    // headerPrevButton is reported.
    int id;
    missingId: {
      id = R.id.headerRecycler;
      RecyclerView headerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (headerRecycler == null) {
        break missingId;
      }

      id = R.id.headerPrevButton;
      View headerPrevButton = ViewBindings.findChildViewById(rootView, id);
      if (headerPrevButton == null) {
        break missingId;
      }

      id = R.id.headerNextButton;
      View headerNextButton = ViewBindings.findChildViewById(rootView, id);
      if (headerNextButton == null) {
        break missingId;
      }

      return new LayoutHeaderSectionBinding(rootView, headerRecycler, headerPrevButton, headerNextButton);
    }
    // getResourceName turns the int ID into a readable name for the message. This runs only after
    // a break, since the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
