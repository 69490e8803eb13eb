/*
 * Keeps final references to 56 views and two nested bindings of one layout, plus a nullable
 * HomeEventEmitter that subclasses set through the abstract setViewModel. The constructor forwards
 * the binding component, root and local field count to ViewDataBinding, then stores each argument
 * in its field. getViewModel only returns what a subclass stored. The class holds just these
 * fields, the constructor and the view model accessors, so every bind step belongs to the
 * subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import checkout.HomeEventEmitter;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Base holder for the views of the layout that RewardsHomeBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class BaseRewardsHomeBinding extends ViewDataBinding {
  /**
   * These three ImageView fields start with a capital letter, so written after the binding they
   * can be mistaken for nested type names; they are plain fields.
   */
  @NonNull
  public final ImageView TorridInsider;

  @NonNull
  public final ImageView TorridLoyalist;

  @NonNull
  public final ImageView TorridVip;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button joinRewardsButton;

  /**
   * The five cl fields are typed RelativeLayout, so children added to them in code need
   * RelativeLayout.LayoutParams.
   */
  @NonNull
  public final RelativeLayout clBirthdayGift;

  @NonNull
  public final RelativeLayout clEarnBonus;

  @NonNull
  public final RelativeLayout clRewardPoints;

  @NonNull
  public final RelativeLayout clScoreTorridCash;

  @NonNull
  public final RelativeLayout clSheepingFreeReturn;

  /**
   * backButton is an ImageButton, which extends ImageView rather than Button, so it and
   * joinRewardsButton share only View methods.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivBirthdayGift;

  @NonNull
  public final ImageView ivEarnBonus;

  @NonNull
  public final ImageView ivRewardPoints;

  @NonNull
  public final ImageView ivScoreCash;

  @NonNull
  public final ImageView ivSheepingFreeReturn;

  @NonNull
  public final ImageView ivTorridIcon;

  /**
   * A nested binding: the header's views are reached through layoutHeader's own fields, not
   * through this class.
   */
  @NonNull
  public final HeaderNavBinding layoutHeader;

  @NonNull
  public final LinearLayout llLoyalist;

  @NonNull
  public final LinearLayout llTorridIcon;

  @NonNull
  public final LinearLayout llTorridVip;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tVTitle;

  /**
   * The androidx.appcompat Toolbar, not android.widget.Toolbar;
   * AppCompatActivity.setSupportActionBar accepts only this type.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView txtBirthdayGift;

  @NonNull
  public final TextView txtDailyBonusPoint;

  @NonNull
  public final TextView txtEarnBonus;

  @NonNull
  public final TextView txtEligibility;

  @NonNull
  public final TextView txtIconFirstLook;

  @NonNull
  public final TextView txtIconPerks;

  @NonNull
  public final TextView txtIconPointsFeedbacks;

  @NonNull
  public final TextView txtIconSocialMedia;

  @NonNull
  public final TextView txtIconSpecial;

  @NonNull
  public final TextView txtRewardevery;

  @NonNull
  public final TextView txtRewardsBenefitProgram;

  @NonNull
  public final TextView txtScoreCash;

  @NonNull
  public final TextView txtSheepingFreeReturn;

  @NonNull
  public final TextView signInText;

  @NonNull
  public final TextView txtTorridCashSpend;

  @NonNull
  public final TextView txtTorridLoyalist;

  @NonNull
  public final TextView txtTorridVip;

  @NonNull
  public final TextView txtVipBirthday;

  @NonNull
  public final TextView txtVipBonus;

  @NonNull
  public final TextView txtVipCashEvery;

  @NonNull
  public final TextView txtVipReward;

  @NonNull
  public final TextView txtVipUsReturn;

  @NonNull
  public final TextView txtivBirthdayGift;

  @NonNull
  public final TextView txtloyalistBirthday;

  @NonNull
  public final TextView txtloyalistBonus;

  @NonNull
  public final TextView txtloyalistCashEvery;

  @NonNull
  public final TextView txtloyalistbonus;

  @NonNull
  public final TextView txtloyalistreward;

  @NonNull
  public final TextView txtrewardPoints;

  @NonNull
  public final TextView txtvip;

  /**
   * A plain View, so only View methods such as visibility and background apply.
   */
  @NonNull
  public final View viewBar;

  /**
   * Null until a subclass's setViewModel stores one; getViewModel hands it back unchanged, so
   * callers must check for null.
   */
  @Nullable
  protected HomeEventEmitter viewModel;
  /**
   * Declared after viewModel and passed as the last constructor argument, yet assigned first; each
   * final field is still set exactly once, so the order has no effect.
   */
  @NonNull
  public final app.binding.HeaderBinding layoutGlobalBanner;


  /**
   * All 58 views and bindings arrive by position, and 31 of them are TextViews, so two swapped at
   * the call site still compile and bind to the wrong fields.
   */
  protected BaseRewardsHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView TorridInsider
      , ImageView TorridLoyalist
      , ImageView TorridVip
      , AppBarLayout appBarLayout
      , Button joinRewardsButton
      , RelativeLayout clBirthdayGift
      , RelativeLayout clEarnBonus
      , RelativeLayout clRewardPoints
      , RelativeLayout clScoreTorridCash
      , RelativeLayout clSheepingFreeReturn
      , ImageButton backButton
      , ImageView ivBanner
      , ImageView ivBirthdayGift
      , ImageView ivEarnBonus
      , ImageView ivRewardPoints
      , ImageView ivScoreCash
      , ImageView ivSheepingFreeReturn
      , ImageView ivTorridIcon
      , HeaderNavBinding layoutHeader
      , LinearLayout llLoyalist
      , LinearLayout llTorridIcon
      , LinearLayout llTorridVip
      , NestedScrollView nestedScrollView
      , RelativeLayout rootLayout
      , TextView tVTitle
      , Toolbar toolBar
      , TextView txtBirthdayGift
      , TextView txtDailyBonusPoint
      , TextView txtEarnBonus
      , TextView txtEligibility
      , TextView txtIconFirstLook
      , TextView txtIconPerks
      , TextView txtIconPointsFeedbacks
      , TextView txtIconSocialMedia
      , TextView txtIconSpecial
      , TextView txtRewardevery
      , TextView txtRewardsBenefitProgram
      , TextView txtScoreCash
      , TextView txtSheepingFreeReturn
      , TextView signInText
      , TextView txtTorridCashSpend
      , TextView txtTorridLoyalist
      , TextView txtTorridVip
      , TextView txtVipBirthday
      , TextView txtVipBonus
      , TextView txtVipCashEvery
      , TextView txtVipReward
      , TextView txtVipUsReturn
      , TextView txtivBirthdayGift
      , TextView txtloyalistBirthday
      , TextView txtloyalistBonus
      , TextView txtloyalistCashEvery
      , TextView txtloyalistbonus
      , TextView txtloyalistreward
      , TextView txtrewardPoints
      , TextView txtvip
      , View viewBar
      , app.binding.HeaderBinding layoutGlobalBanner
      ) {
    // Must run first, as Java requires; ViewDataBinding keeps the root and sizes its tracking of
    // observable fields from the count.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutGlobalBanner = layoutGlobalBanner;
    this.TorridInsider = TorridInsider;
    this.TorridLoyalist = TorridLoyalist;
    this.TorridVip = TorridVip;
    this.appBarLayout = appBarLayout;
    this.joinRewardsButton = joinRewardsButton;
    this.clBirthdayGift = clBirthdayGift;
    this.clEarnBonus = clEarnBonus;
    this.clRewardPoints = clRewardPoints;
    this.clScoreTorridCash = clScoreTorridCash;
    this.clSheepingFreeReturn = clSheepingFreeReturn;
    this.backButton = backButton;
    this.ivBanner = ivBanner;
    this.ivBirthdayGift = ivBirthdayGift;
    this.ivEarnBonus = ivEarnBonus;
    this.ivRewardPoints = ivRewardPoints;
    this.ivScoreCash = ivScoreCash;
    this.ivSheepingFreeReturn = ivSheepingFreeReturn;
    this.ivTorridIcon = ivTorridIcon;
    this.layoutHeader = layoutHeader;
    this.llLoyalist = llLoyalist;
    this.llTorridIcon = llTorridIcon;
    this.llTorridVip = llTorridVip;
    this.nestedScrollView = nestedScrollView;
    this.rootLayout = rootLayout;
    this.tVTitle = tVTitle;
    this.toolBar = toolBar;
    this.txtBirthdayGift = txtBirthdayGift;
    this.txtDailyBonusPoint = txtDailyBonusPoint;
    this.txtEarnBonus = txtEarnBonus;
    this.txtEligibility = txtEligibility;
    this.txtIconFirstLook = txtIconFirstLook;
    this.txtIconPerks = txtIconPerks;
    this.txtIconPointsFeedbacks = txtIconPointsFeedbacks;
    this.txtIconSocialMedia = txtIconSocialMedia;
    this.txtIconSpecial = txtIconSpecial;
    this.txtRewardevery = txtRewardevery;
    this.txtRewardsBenefitProgram = txtRewardsBenefitProgram;
    this.txtScoreCash = txtScoreCash;
    this.txtSheepingFreeReturn = txtSheepingFreeReturn;
    this.signInText = signInText;
    this.txtTorridCashSpend = txtTorridCashSpend;
    this.txtTorridLoyalist = txtTorridLoyalist;
    this.txtTorridVip = txtTorridVip;
    this.txtVipBirthday = txtVipBirthday;
    this.txtVipBonus = txtVipBonus;
    this.txtVipCashEvery = txtVipCashEvery;
    this.txtVipReward = txtVipReward;
    this.txtVipUsReturn = txtVipUsReturn;
    this.txtivBirthdayGift = txtivBirthdayGift;
    this.txtloyalistBirthday = txtloyalistBirthday;
    this.txtloyalistBonus = txtloyalistBonus;
    this.txtloyalistCashEvery = txtloyalistCashEvery;
    this.txtloyalistbonus = txtloyalistbonus;
    this.txtloyalistreward = txtloyalistreward;
    this.txtrewardPoints = txtrewardPoints;
    this.txtvip = txtvip;
    this.viewBar = viewBar;
  }

  /**
   * Subclasses implement this to store the model into viewModel; this class never writes that
   * field.
   */
  public abstract void setViewModel(@Nullable HomeEventEmitter viewModel);

  @Nullable
  public HomeEventEmitter getViewModel() {
    // Returns whatever a subclass last stored, null included.
    return viewModel;
  }
}
