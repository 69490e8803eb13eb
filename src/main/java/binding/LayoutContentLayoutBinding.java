/*
 * Binds a content view tree holding one child typed only as View and a RecyclerView. inflate
 * builds the tree and bind finds both children in order. A binding exists only if both were found.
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
 * View binding for the layout_content_layout layout, which the checkout screens include.
 */
public final class LayoutContentLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed View, so any view class with this id passes bind; callers needing its own API must cast.
   */
  @NonNull
  public final View lottieView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutContentLayoutBinding(@NonNull View rootView, @NonNull View lottieView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottieView;
      View lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Reached only after lottieView was found; if this lookup fails, id is R.id.recyclerView and
      // the found view is dropped.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutContentLayoutBinding(rootView, lottieView, recyclerView);
    }
    // The resource name replaces the bare integer so the message says which child of the layout
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
