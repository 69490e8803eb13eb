/*
 * Binds the tab layout, holding a RecyclerView, a Material TabLayout and a plain View next to the
 * root. Both inflate overloads produce the view tree and pass it to bind. bind checks the three
 * IDs in order and either returns a binding with all of them or throws, naming the first one that
 * is absent.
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
import com.google.android.material.tabs.TabLayout;
import com.torrid.android.R;

/**
 * View binding for the layout_tab layout, which the checkout screens include.
 */
public final class LayoutTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView productRecycler;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Kept as View, so any widget class with the lottieView ID passes bind.
   */
  @NonNull
  public final View lottieView;

  private LayoutTabBinding(@NonNull View rootView, @NonNull RecyclerView productRecycler, @NonNull TabLayout tabLayout, @NonNull View lottieView) {
    this.rootView = rootView;
    this.productRecycler = productRecycler;
    this.tabLayout = tabLayout;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.productRecycler;
      RecyclerView productRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productRecycler == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // Checked only after productRecycler was found, so if both are missing, productRecycler is
      // the one reported.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.lottieView;
      // A null result here leaves the two views above found but unused, since no binding is
      // returned.
      View lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      return new LayoutTabBinding(rootView, productRecycler, tabLayout, lottieView);
    }
    // getResourceName resolves the int ID against the root's Resources to give a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
