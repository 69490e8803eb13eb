/*
 * View-binding holder for the search_product_item_parent layout, pairing a product RecyclerView
 * with a title TextView. inflate creates the layout and hands its root to bind. bind finds both
 * children by id, then either builds the holder or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class ProductListBinding5 {
  public final ConstraintLayout rootView;

  public final RecyclerView productRecyclerView;

  public final TextView titleText;

  public ProductListBinding5(ConstraintLayout rootView,
      RecyclerView productRecyclerView, TextView titleText) {
    this.rootView = rootView;
    this.productRecyclerView = productRecyclerView;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProductListBinding5 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new view and the parent only supplies layout
    // params. The addView below attaches the view when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_product_item_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductListBinding5 bind(View rootView) {
    int id;
    // rv_product is checked before tvTitle, so if both are absent the error names rv_product.
    missingId: {
      id = R.id.rv_product;
      RecyclerView productRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ProductListBinding5((ConstraintLayout) rootView, productRecyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
