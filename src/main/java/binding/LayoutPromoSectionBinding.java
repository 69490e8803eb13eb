/*
 * Binds fourteen views of a promo section layout to public final fields: seven TextViews, five
 * RecyclerViews and two plain Views. The inflate overloads inflate the layout and hand the root to
 * bind. bind resolves all fourteen ids in a fixed order and throws at the first one that has no
 * view, so every final field of a returned binding is non-null. The one non-final field,
 * viewModel, is set by neither bind nor the constructor, so it starts as null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_promo_section layout, which the checkout screens include.
 */
public final class LayoutPromoSectionBinding implements ViewBinding {
  /**
   * The root passed to bind. getRoot returns it, and it is not among the fourteen looked-up views.
   */
  @NonNull
  private final View rootView;

  // The layout's viewModel variable; the product page sets it on each included section.
  @Nullable
  public androidx.lifecycle.ViewModel viewModel;

  @NonNull
  public final TextView promoText;

  @NonNull
  public final TextView txtSelectedSize;

  @NonNull
  public final TextView txtInseamTitle;

  @NonNull
  public final TextView sizeLabel;

  @NonNull
  public final TextView sizeFitGuide;

  @NonNull
  public final TextView inseamLabel;

  @NonNull
  public final RecyclerView recyclerPdpStyles;

  @NonNull
  public final TextView tvPdpStyleTitle;

  @NonNull
  public final RecyclerView recyclerPdpSize;

  @NonNull
  public final RecyclerView recyclerPdpInseamCalf;

  @NonNull
  public final RecyclerView recyclerPdpGift;

  @NonNull
  public final RecyclerView recyclerPdpDonations;

  /**
   * Declared as View, so any view class may carry this id without a cast failure; the same holds
   * for inseamGroup.
   */
  @NonNull
  public final View sizeGroup;

  @NonNull
  public final View inseamGroup;

  /**
   * Takes every bound view; viewModel is not a parameter, so it keeps its default null here.
   */
  private LayoutPromoSectionBinding(@NonNull View rootView, @NonNull TextView promoText, @NonNull TextView txtSelectedSize, @NonNull TextView txtInseamTitle, @NonNull TextView sizeLabel, @NonNull TextView sizeFitGuide, @NonNull TextView inseamLabel, @NonNull RecyclerView recyclerPdpStyles, @NonNull TextView tvPdpStyleTitle, @NonNull RecyclerView recyclerPdpSize, @NonNull RecyclerView recyclerPdpInseamCalf, @NonNull RecyclerView recyclerPdpGift, @NonNull RecyclerView recyclerPdpDonations, @NonNull View sizeGroup, @NonNull View inseamGroup) {
    this.rootView = rootView;
    this.promoText = promoText;
    this.txtSelectedSize = txtSelectedSize;
    this.txtInseamTitle = txtInseamTitle;
    this.sizeLabel = sizeLabel;
    this.sizeFitGuide = sizeFitGuide;
    this.inseamLabel = inseamLabel;
    this.recyclerPdpStyles = recyclerPdpStyles;
    this.tvPdpStyleTitle = tvPdpStyleTitle;
    this.recyclerPdpSize = recyclerPdpSize;
    this.recyclerPdpInseamCalf = recyclerPdpInseamCalf;
    this.recyclerPdpGift = recyclerPdpGift;
    this.recyclerPdpDonations = recyclerPdpDonations;
    this.sizeGroup = sizeGroup;
    this.inseamGroup = inseamGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromoSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromoSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; the parent, if given, only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_promo_section, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromoSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching and breaks out on null, so id names the first
    // view missing in this order. With recyclerPdpGift and inseamGroup both absent, the error
    // names recyclerPdpGift.
    missingId: {
      id = R.id.promoText;
      TextView promoText = ViewBindings.findChildViewById(rootView, id);
      if (promoText == null) {
        break missingId;
      }

      id = R.id.txtSelectedSize;
      TextView txtSelectedSize = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedSize == null) {
        break missingId;
      }

      id = R.id.txtInseamTitle;
      TextView txtInseamTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtInseamTitle == null) {
        break missingId;
      }

      id = R.id.sizeLabel;
      TextView sizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabel == null) {
        break missingId;
      }

      id = R.id.sizeFitGuide;
      TextView sizeFitGuide = ViewBindings.findChildViewById(rootView, id);
      if (sizeFitGuide == null) {
        break missingId;
      }

      id = R.id.inseamLabel;
      TextView inseamLabel = ViewBindings.findChildViewById(rootView, id);
      if (inseamLabel == null) {
        break missingId;
      }

      id = R.id.recyclerPdpStyles;
      // The generic lookup casts to RecyclerView on assignment, so a view of another class under
      // this id throws a ClassCastException, not the missing-view error.
      RecyclerView recyclerPdpStyles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPdpStyles == null) {
        break missingId;
      }

      id = R.id.tvPdpStyleTitle;
      TextView tvPdpStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPdpStyleTitle == null) {
        break missingId;
      }

      id = R.id.recyclerPdpSize;
      RecyclerView recyclerPdpSize = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPdpSize == null) {
        break missingId;
      }

      id = R.id.recyclerPdpInseamCalf;
      RecyclerView recyclerPdpInseamCalf = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPdpInseamCalf == null) {
        break missingId;
      }

      id = R.id.recyclerPdpGift;
      RecyclerView recyclerPdpGift = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPdpGift == null) {
        break missingId;
      }

      id = R.id.recyclerPdpDonations;
      RecyclerView recyclerPdpDonations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPdpDonations == null) {
        break missingId;
      }

      id = R.id.sizeGroup;
      View sizeGroup = ViewBindings.findChildViewById(rootView, id);
      if (sizeGroup == null) {
        break missingId;
      }

      id = R.id.inseamGroup;
      View inseamGroup = ViewBindings.findChildViewById(rootView, id);
      if (inseamGroup == null) {
        break missingId;
      }

      // Many arguments share a type, so swapping two TextView or RecyclerView arguments would
      // still compile but would bind fields to the wrong views.
      return new LayoutPromoSectionBinding(rootView, promoText, txtSelectedSize, txtInseamTitle, sizeLabel, sizeFitGuide, inseamLabel, recyclerPdpStyles, tvPdpStyleTitle, recyclerPdpSize, recyclerPdpInseamCalf, recyclerPdpGift, recyclerPdpDonations, sizeGroup, inseamGroup);
    }
    // Reached only by a break; the resource name of the recorded id completes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
