/*
 * Binds the rewards-and-cash layout, which combines two plain views with three included
 * sub-layouts. For each include, bind finds the include's root by ID and immediately calls that
 * sub-layout's own binding's bind on it. The result is a tree of bindings whose fields give direct
 * access to the inner views. Lookups run in a fixed order, and the first missing view, either at
 * this level or inside an include, stops binding with a NullPointerException.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_rewards_cash layout, which the checkout screens include.
 */
public final class LayoutRewardsCashBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A nested binding rather than a View. Its own fields reach the views inside the included panel,
   * and its getRoot is the view found by the layoutCashTopPanel ID.
   */
  @NonNull
  public final LayoutCashTopPanelBinding layoutCashTopPanel;

  @NonNull
  public final LinearLayout relParentLayout;

  @NonNull
  public final View cardViewRewardsAndCash;

  @NonNull
  public final LayoutGuestInfoBinding layoutGuestInfo;

  @NonNull
  public final LayoutGuestCashBinding layoutGuestCash;

  private LayoutRewardsCashBinding(@NonNull View rootView, @NonNull LayoutCashTopPanelBinding layoutCashTopPanel, @NonNull LinearLayout relParentLayout, @NonNull View cardViewRewardsAndCash, @NonNull LayoutGuestInfoBinding layoutGuestInfo, @NonNull LayoutGuestCashBinding layoutGuestCash) {
    this.rootView = rootView;
    this.layoutCashTopPanel = layoutCashTopPanel;
    this.relParentLayout = relParentLayout;
    this.cardViewRewardsAndCash = cardViewRewardsAndCash;
    this.layoutGuestInfo = layoutGuestInfo;
    this.layoutGuestCash = layoutGuestCash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardsCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the root detached and attaches it only when asked; with attachToParent true, parent
   * must be non-null or addView throws.
   */
  @NonNull
  public static LayoutRewardsCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rewards_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView's descendants must include all five IDs, and each included root must in turn satisfy
   * its own binding's bind.
   */
  @NonNull
  public static LayoutRewardsCashBinding bind(@NonNull View rootView) {
    // Records the ID under lookup so the failure path can name it.
    int id;
    missingId: {
      id = R.id.layoutCashTopPanel;
      View layoutCashTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCashTopPanel == null) {
        break missingId;
      }
      // Binding the include here checks its inner views immediately. If one is missing, the inner
      // bind throws with the inner ID, and the lookups after this point never run.
      LayoutCashTopPanelBinding binding_layoutCashTopPanel = LayoutCashTopPanelBinding.bind(layoutCashTopPanel);

      id = R.id.relParentLayout;
      LinearLayout relParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (relParentLayout == null) {
        break missingId;
      }

      id = R.id.cardViewRewardsAndCash;
      View cardViewRewardsAndCash = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRewardsAndCash == null) {
        break missingId;
      }

      id = R.id.layoutGuestInfo;
      View layoutGuestInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuestInfo == null) {
        break missingId;
      }
      // Same pattern for the guest-info include: a missing inner view throws from
      // LayoutGuestInfoBinding.bind before layoutGuestCash is looked up.
      LayoutGuestInfoBinding binding_layoutGuestInfo = LayoutGuestInfoBinding.bind(layoutGuestInfo);

      id = R.id.layoutGuestCash;
      View layoutGuestCash = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuestCash == null) {
        break missingId;
      }
      // Last include bound. Any failure here comes from inside the guest-cash layout, because the
      // outer ID was already found.
      LayoutGuestCashBinding binding_layoutGuestCash = LayoutGuestCashBinding.bind(layoutGuestCash);

      // Receives the three nested bindings in place of their raw root views.
      return new LayoutRewardsCashBinding(rootView, binding_layoutCashTopPanel, relParentLayout, cardViewRewardsAndCash, binding_layoutGuestInfo, binding_layoutGuestCash);
    }
    // Only breaks at this level reach here, so the reported ID is always one of this layout's
    // five; inner failures throw earlier with their own message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
