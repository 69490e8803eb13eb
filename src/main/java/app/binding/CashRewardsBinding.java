/*
 * Binds a cash-and-rewards layout by finding each required child view under a given root and
 * keeping it in a final field, so callers reach views without searching again. The static bind
 * method is the entry point. It resolves each id in a fixed order and wraps five included
 * sub-layouts in their own binding classes: layoutNoCash, layoutNoRewards, layoutViewRewardsGuest,
 * relCashTopPanel and relRewardsTopPanel. It then calls the constructor. The first id that
 * resolves to nothing stops the whole bind with a NullPointerException naming that resource, so a
 * returned instance has every field set.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torrid.android.R;
import androidx.viewbinding.ViewBindings;


public final class CashRewardsBinding {
  @NonNull
  public final RelativeLayout applyMaxSwitchLayout;

  @NonNull
  public final SwitchCompat applyCashSwitch;

  @NonNull
  public final SwitchCompat applyRewardSwitch;

  @NonNull
  public final TextView availableRewardText;

  @NonNull
  public final RelativeLayout cardRewardsAndCash;

  @NonNull
  public final TextView cashAvailableText;

  @NonNull
  public final RelativeLayout cashDetailsLayout;

  /**
   * Binding of the included panel found under R.id.relCashTopPanel; views inside that panel are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final CashAvailableBinding cashTopPanel;

  @NonNull
  public final TextView earnMoreRewardsText;

  @NonNull
  public final TextView eligibleMerchandiseText;

  @NonNull
  public final TextView estimatedPointsText;

  /**
   * Wraps the view with id R.id.layoutViewRewardsGuest; the field name does not follow that id, so
   * match it to the layout by the id in bind.
   */
  @NonNull
  public final RewardsEmptyBinding guestRewardsLayout;

  /**
   * A CashItemBinding built from the view with id R.id.layoutNoCash, so its own bind has already
   * checked that panel's children.
   */
  @NonNull
  public final CashItemBinding layoutNoCash;

  @NonNull
  public final NoRewardsBinding layoutNoRewards;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final RewardsAvailableBinding rewardsTopPanel;

  @NonNull
  public final TextView rewardsAvailableText;

  @NonNull
  public final RelativeLayout rewardsDetailsLayout;

  @NonNull
  public final RecyclerView rewardsRecycler;

  /**
   * The exact view passed to bind, cast to RelativeLayout; every other view field here was found
   * below it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView showMoreButton;

  @NonNull
  public final RelativeLayout showMoreLayout;

  /**
   * Does no lookups or null checks and only stores what it is given. Several parameters share the
   * RelativeLayout or TextView type, so a direct caller that swaps two of them still compiles but
   * binds the wrong views.
   */
  public CashRewardsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView showMoreButton, @NonNull RelativeLayout cardRewardsAndCash,
      @NonNull CashItemBinding layoutNoCash, @NonNull NoRewardsBinding layoutNoRewards,
      @NonNull RewardsEmptyBinding guestRewardsLayout, @NonNull RelativeLayout cashDetailsLayout,
      @NonNull RelativeLayout rewardsDetailsLayout, @NonNull RelativeLayout showMoreLayout,
      @NonNull RecyclerView rewardsRecycler, @NonNull CashAvailableBinding cashTopPanel,
      @NonNull RelativeLayout parentLayout, @NonNull RewardsAvailableBinding rewardsTopPanel,
      @NonNull RelativeLayout applyMaxSwitchLayout, @NonNull SwitchCompat applyCashSwitch,
      @NonNull SwitchCompat applyRewardSwitch, @NonNull TextView availableRewardText,
      @NonNull TextView cashAvailableText, @NonNull TextView earnMoreRewardsText,
      @NonNull TextView eligibleMerchandiseText, @NonNull TextView estimatedPointsText,
      @NonNull TextView rewardsAvailableText) {
    this.rootView = rootView;
    this.showMoreButton = showMoreButton;
    this.cardRewardsAndCash = cardRewardsAndCash;
    this.layoutNoCash = layoutNoCash;
    this.layoutNoRewards = layoutNoRewards;
    this.guestRewardsLayout = guestRewardsLayout;
    this.cashDetailsLayout = cashDetailsLayout;
    this.rewardsDetailsLayout = rewardsDetailsLayout;
    this.showMoreLayout = showMoreLayout;
    this.rewardsRecycler = rewardsRecycler;
    this.cashTopPanel = cashTopPanel;
    this.parentLayout = parentLayout;
    this.rewardsTopPanel = rewardsTopPanel;
    this.applyMaxSwitchLayout = applyMaxSwitchLayout;
    this.applyCashSwitch = applyCashSwitch;
    this.applyRewardSwitch = applyRewardSwitch;
    this.availableRewardText = availableRewardText;
    this.cashAvailableText = cashAvailableText;
    this.earnMoreRewardsText = earnMoreRewardsText;
    this.eligibleMerchandiseText = eligibleMerchandiseText;
    this.estimatedPointsText = estimatedPointsText;
    this.rewardsAvailableText = rewardsAvailableText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * ViewBindings.findChildViewById searches the views below rootView and never matches rootView
   * itself. rootView must also be a RelativeLayout, or the cast at the return throws
   * ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static CashRewardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, with id still
    // holding the id that failed. For example, if R.id.layoutNoRewards is absent, the lookups
    // after it never run and the exception names that resource.
    missingId: {
      id = R.id.btnShowMore;
      // The cast runs before the null check, so a view that has this id but a different type fails
      // here with ClassCastException rather than with the missing-view message.
      TextView showMoreButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      id = R.id.cardViewRewardsAndCash;
      RelativeLayout cardRewardsAndCash = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardRewardsAndCash == null) {
        break missingId;
      }

      id = R.id.layoutNoCash;
      View layoutNoCash = ViewBindings.findChildViewById(rootView, id);
      CashItemBinding bindingLayoutNoCash;
      // The found view goes to the sub-binding's own bind, which does its own lookups and can
      // throw for one of its missing children before the later ids here are checked.
      if (layoutNoCash != null) {
        bindingLayoutNoCash = CashItemBinding.bind(layoutNoCash);
      } else {
        break missingId;
      }

      id = R.id.layoutNoRewards;
      View layoutNoRewards = ViewBindings.findChildViewById(rootView, id);
      NoRewardsBinding bindingLayoutNoRewards;
      if (layoutNoRewards != null) {
        bindingLayoutNoRewards = NoRewardsBinding.bind(layoutNoRewards);
      } else {
        break missingId;
      }

      id = R.id.layoutViewRewardsGuest;
      View layoutViewRewardsGuest = ViewBindings.findChildViewById(rootView, id);
      RewardsEmptyBinding bindingLayoutViewRewardsGuest;
      if (layoutViewRewardsGuest != null) {
        bindingLayoutViewRewardsGuest = RewardsEmptyBinding.bind(layoutViewRewardsGuest);
      } else {
        break missingId;
      }

      id = R.id.rLayoutCashDetails;
      RelativeLayout cashDetailsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cashDetailsLayout == null) {
        break missingId;
      }

      id = R.id.rLayoutRewardsDetails;
      RelativeLayout rewardsDetailsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardsDetailsLayout == null) {
        break missingId;
      }

      id = R.id.rLayoutShowMore;
      RelativeLayout showMoreLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (showMoreLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewRewards;
      RecyclerView rewardsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsRecycler == null) {
        break missingId;
      }

      id = R.id.relCashTopPanel;
      View cashTopPanel = ViewBindings.findChildViewById(rootView, id);
      CashAvailableBinding bindingCashTopPanel;
      if (cashTopPanel != null) {
        bindingCashTopPanel = CashAvailableBinding.bind(cashTopPanel);
      } else {
        break missingId;
      }

      id = R.id.relParentLayout;
      RelativeLayout parentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.relRewardsTopPanel;
      View relRewardsTopPanel = ViewBindings.findChildViewById(rootView, id);
      RewardsAvailableBinding bindingRelRewardsTopPanel;
      if (relRewardsTopPanel != null) {
        bindingRelRewardsTopPanel = RewardsAvailableBinding.bind(relRewardsTopPanel);
      } else {
        break missingId;
      }

      id = R.id.rlApplyMaxSwitch;
      RelativeLayout applyMaxSwitchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (applyMaxSwitchLayout == null) {
        break missingId;
      }

      id = R.id.tVApplyOrRemoveCashSwitch;
      SwitchCompat applyCashSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (applyCashSwitch == null) {
        break missingId;
      }

      id = R.id.tVApplyOrRemoveRewardSwitch;
      SwitchCompat applyRewardSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (applyRewardSwitch == null) {
        break missingId;
      }

      id = R.id.tVAvailableReward;
      TextView availableRewardText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (availableRewardText == null) {
        break missingId;
      }

      id = R.id.tVCashAvailable;
      TextView cashAvailableText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cashAvailableText == null) {
        break missingId;
      }

      id = R.id.tVEarnMoreRewards;
      TextView earnMoreRewardsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (earnMoreRewardsText == null) {
        break missingId;
      }

      id = R.id.tVEligibleMerchandise;
      TextView eligibleMerchandiseText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eligibleMerchandiseText == null) {
        break missingId;
      }

      id = R.id.tVEstimatedPoints;
      TextView estimatedPointsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (estimatedPointsText == null) {
        break missingId;
      }

      id = R.id.tVRewardsAvailable;
      TextView rewardsAvailableText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsAvailableText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from both the field
      // order and the lookup order; rootView is first and is cast to RelativeLayout only at this
      // point.
      return new CashRewardsBinding((RelativeLayout) rootView, showMoreButton, cardRewardsAndCash,
          bindingLayoutNoCash, bindingLayoutNoRewards, bindingLayoutViewRewardsGuest,
          cashDetailsLayout, rewardsDetailsLayout, showMoreLayout, rewardsRecycler,
          bindingCashTopPanel, parentLayout, bindingRelRewardsTopPanel, applyMaxSwitchLayout,
          applyCashSwitch, applyRewardSwitch, availableRewardText, cashAvailableText,
          earnMoreRewardsText, eligibleMerchandiseText, estimatedPointsText, rewardsAvailableText);
    }
    // Reached only through a break, so id is the first lookup that returned null; getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
