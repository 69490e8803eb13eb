/*
 * Binds the rewards-cash layout, made of a text view, a card view and two included sub-layouts
 * that get their own bindings. bind looks up each ID in order and calls the sub-binding's bind on
 * each include root as soon as it is found, building nested bindings inside this one. Success
 * returns the whole tree. A missing outer view throws here with its resource name, while a missing
 * inner view throws from the sub-binding first.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrid.android.R;

/**
 * View binding for the layout_rewards_cash_layout layout, which the checkout screens include.
 */
public final class LayoutRewardsCashLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTorridCashAmount;

  /**
   * Nested binding whose own fields reach the views inside the signed-in rewards include.
   */
  @NonNull
  public final LayoutSignedInRewardsLayoutBinding signedInRewardsLayout;

  @NonNull
  public final LayoutRewardsTopPanelBinding rewardsTopPanel;

  @NonNull
  public final View cardViewRewardsAndCash;

  private LayoutRewardsCashLayoutBinding(@NonNull View rootView, @NonNull TextView tvTorridCashAmount, @NonNull LayoutSignedInRewardsLayoutBinding signedInRewardsLayout, @NonNull LayoutRewardsTopPanelBinding rewardsTopPanel, @NonNull View cardViewRewardsAndCash) {
    this.rootView = rootView;
    this.tvTorridCashAmount = tvTorridCashAmount;
    this.signedInRewardsLayout = signedInRewardsLayout;
    this.rewardsTopPanel = rewardsTopPanel;
    this.cardViewRewardsAndCash = cardViewRewardsAndCash;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardsCashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, supplies layout params; it gains the root as a child only when
   * attachToParent is true, and must then be non-null.
   */
  @NonNull
  public static LayoutRewardsCashLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind needs to search.
    View root = inflater.inflate(R.layout.layout_rewards_cash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRewardsCashLayoutBinding bind(@NonNull View rootView) {
    // Keeps the ID being resolved so a break leaves the missing one available.
    int id;
    missingId: {
      id = R.id.tvTorridCashAmount;
      TextView tvTorridCashAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTorridCashAmount == null) {
        break missingId;
      }

      id = R.id.signedInRewardsLayout;
      View signedInRewardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (signedInRewardsLayout == null) {
        break missingId;
      }
      // Binds the include at once, so its inner views are checked before rewardsTopPanel and
      // cardViewRewardsAndCash are looked up.
      LayoutSignedInRewardsLayoutBinding binding_signedInRewardsLayout = LayoutSignedInRewardsLayoutBinding.bind(signedInRewardsLayout);

      id = R.id.rewardsTopPanel;
      View rewardsTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (rewardsTopPanel == null) {
        break missingId;
      }
      // A failure inside the top-panel include throws from its own bind and stops this method
      // before cardViewRewardsAndCash is checked.
      LayoutRewardsTopPanelBinding binding_rewardsTopPanel = LayoutRewardsTopPanelBinding.bind(rewardsTopPanel);

      // Checked last, so a card missing alongside an earlier view is never the one reported.
      id = R.id.cardViewRewardsAndCash;
      View cardViewRewardsAndCash = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRewardsAndCash == null) {
        break missingId;
      }

      // Only reached after every outer lookup and both nested binds succeeded.
      return new LayoutRewardsCashLayoutBinding(rootView, tvTorridCashAmount, binding_signedInRewardsLayout, binding_rewardsTopPanel, cardViewRewardsAndCash);
    }
    // The name here always belongs to one of this layout's four IDs; missing inner views are
    // reported by the nested binds instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
