/*
 * Binds the edit-content layout's views without data-binding variables: inflate creates the
 * layout, and bind looks up a list, an included empty-state layout and two buttons under the root.
 * Either a binding with all four views is returned, or a NullPointerException naming the first id,
 * in lookup order, that could not be found is thrown.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import binding.LayoutEmptyRemoveAllBinding;
import com.torrid.android.R;

/**
 * View binding for the bv_ugc_edit_content layout that BvUgcEditContentFragment reads.
 */
public final class BvUgcEditContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutEmptyRemoveAllBinding emptyRemoveAll;

  @NonNull
  public final View moreInfoButton;

  @NonNull
  public final View backButton;

  private BvUgcEditContentBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView, @NonNull LayoutEmptyRemoveAllBinding emptyRemoveAll, @NonNull View moreInfoButton, @NonNull View backButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyRemoveAll = emptyRemoveAll;
    this.moreInfoButton = moreInfoButton;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BvUgcEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BvUgcEditContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and the view is added below by hand; parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.bv_ugc_edit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BvUgcEditContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed and
      // the message below can name it.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyRemoveAll;
      View emptyRemoveAll = ViewBindings.findChildViewById(rootView, id);
      if (emptyRemoveAll == null) {
        break missingId;
      }
      // The included layout is wrapped in its own binding, so its children are reached through
      // binding_emptyRemoveAll rather than as plain views.
      LayoutEmptyRemoveAllBinding binding_emptyRemoveAll = LayoutEmptyRemoveAllBinding.bind(emptyRemoveAll);

      id = R.id.moreInfoButton;
      View moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      return new BvUgcEditContentBinding(rootView, recyclerView, binding_emptyRemoveAll, moreInfoButton, backButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
