/*
 * Resolves the six children of an order-totals section from an already inflated root and keeps
 * them with that root. The children are two recycler lists for promotions and discounts, the
 * estimated-total label and value, and the promo container and header. bind is the only path here
 * that checks the children exist; the public constructor stores whatever views it is given.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.torrid.android.R;

/**
 * Holds the views of the order totals section of the bag, an included layout that its parent binding binds.
 */
public final class ShippingSectionView {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView appliedPromosRecycler;

  @NonNull
  public final RecyclerView discountRecycler;

  @NonNull
  public final TextView estimateTotalLabel;

  @NonNull
  public final TextView estimateTotalValue;

  @NonNull
  public final LinearLayout promoContainer;

  @NonNull
  public final TextView promoHeader;

  public ShippingSectionView(@NonNull View rootView, @NonNull RecyclerView appliedPromosRecycler, @NonNull RecyclerView discountRecycler, @NonNull TextView estimateTotalLabel, @NonNull TextView estimateTotalValue, @NonNull LinearLayout promoContainer, @NonNull TextView promoHeader) {
    this.rootView = rootView;
    this.appliedPromosRecycler = appliedPromosRecycler;
    this.discountRecycler = discountRecycler;
    this.estimateTotalLabel = estimateTotalLabel;
    this.estimateTotalValue = estimateTotalValue;
    this.promoContainer = promoContainer;
    this.promoHeader = promoHeader;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws on the first missing child.
   */
  @NonNull
  public static ShippingSectionView bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // child that was not found.
    int id;
    // Each lookup searches below rootView and breaks out of this block on null. Only when all six
    // are found does control reach the return inside it, so the code after the block runs only for
    // a missing child.
    missingId: {
      id = R.id.appliedPromosRecycler;
      RecyclerView appliedPromosRecycler = ViewBindings.findChildViewById(rootView, id);
      if (appliedPromosRecycler == null) {
        break missingId;
      }

      id = R.id.discountRecycler;
      RecyclerView discountRecycler = ViewBindings.findChildViewById(rootView, id);
      if (discountRecycler == null) {
        break missingId;
      }

      id = R.id.estimateTotalLabel;
      TextView estimateTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (estimateTotalLabel == null) {
        break missingId;
      }

      id = R.id.estimateTotalValue;
      TextView estimateTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (estimateTotalValue == null) {
        break missingId;
      }

      id = R.id.promoContainer;
      LinearLayout promoContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoContainer == null) {
        break missingId;
      }

      id = R.id.promoHeader;
      TextView promoHeader = ViewBindings.findChildViewById(rootView, id);
      if (promoHeader == null) {
        break missingId;
      }

      return new ShippingSectionView(rootView, appliedPromosRecycler, discountRecycler, estimateTotalLabel, estimateTotalValue, promoContainer, promoHeader);
    }
    // Example: if only discountRecycler is absent, the first lookup succeeds and the second breaks
    // with id set to R.id.discountRecycler. getResourceName then gives its full name in
    // package:id/entry form, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
