/*
 * Holds every view and included-layout binding of a profile screen layout as public final fields,
 * so subclasses and callers reach them without lookups. A subclass finds each view first and
 * passes it, with the number of observed fields, up through the protected constructor. That
 * constructor hands the component, root and count to ViewDataBinding and stores the rest. The
 * profile view model lives in a protected field that only subclasses write, through the abstract
 * setter, and the public getter reads it back.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import checkout.ProfileViewModel;
import com.elvatix.torrid.custom.rewards.RewardsProgressBar;
import com.google.android.material.card.MaterialCardView;

/**
 * Base holder for the views of the layout that ProfileRewardsBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class ProfileBindingBase extends ViewDataBinding {
  /**
   * Every field below except mProfileViewModel is final and is assigned once in the constructor,
   * so the set of views a binding holds cannot change after it is built.
   */
  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final WebView cardWebView;

  @NonNull
  public final View divRewardsHeader;

  @NonNull
  public final ImageView imgTorridCash;

  @NonNull
  public final ImageView imgViewArrow;

  @NonNull
  public final ImageView imgViewStarFilled;

  @NonNull
  public final ConstraintLayout lastOrderConstrainLayout;

  /**
   * This is a binding object for an included layout rather than a view, and its own views are
   * reached through it; storeBanner and recentOrders work the same way.
   */
  @NonNull
  public final LastOrderBinding lastOrderLayout;

  @NonNull
  public final ConstraintLayout navBarLayout;

  @NonNull
  public final ConstraintLayout signInLayout;

  @NonNull
  public final binding.LayoutStoreBannerBinding storeBanner;

  @NonNull
  public final ConstraintLayout torridCashLayout;

  @NonNull
  public final ConstraintLayout mboundView0;

  @NonNull
  public final RecyclerView profileList;

  @NonNull
  public final ConstraintLayout rewardErrorLayout;

  @NonNull
  public final RewardsProgressBar rewardsProgressBar;

  @NonNull
  public final RelativeLayout guestView;

  @NonNull
  public final RelativeLayout mboundView4;

  @NonNull
  public final TextView rewardsTitleText;

  @NonNull
  public final AppCompatTextView tVTitle;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvErrorRewards;

  @NonNull
  public final TextView tvErrorTC;

  @NonNull
  public final TextView torridCashText;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView txtCashValue;

  @NonNull
  public final TextView txtTCDescription;

  @NonNull
  public final ConstraintLayout userLayout;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewDivider;

  /**
   * It is null until a subclass stores a view model, and as the only non-final field it is the
   * only state here that changes after construction.
   */
  @Nullable
  protected ProfileViewModel mProfileViewModel;
  @NonNull
  public final android.view.View loadingOverlay;

  @NonNull
  public final binding.LayoutRecentOrdersBinding recentOrders;

  @NonNull
  public final android.widget.TextView rewardRedemptionText;

  @NonNull
  public final android.view.View rewardsIcon;

  @NonNull
  public final android.view.View torridCashClickArea;

  @NonNull
  public final android.widget.LinearLayout torridRewardsLayout;

  @NonNull
  public final android.widget.TextView welcomeText;


  /**
   * _localFieldCount is the number of observable fields a subclass watches; it goes to
   * ViewDataBinding unchanged, and this class never reads it.
   */
  protected ProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , MaterialCardView cardContainer
      , WebView cardWebView
      , View divRewardsHeader
      , ImageView imgTorridCash
      , ImageView imgViewArrow
      , ImageView imgViewStarFilled
      , ConstraintLayout lastOrderConstrainLayout
      , LastOrderBinding lastOrderLayout
      , ConstraintLayout navBarLayout
      , ConstraintLayout signInLayout
      , binding.LayoutStoreBannerBinding storeBanner
      , ConstraintLayout torridCashLayout
      , ConstraintLayout mboundView0
      , RecyclerView profileList
      , ConstraintLayout rewardErrorLayout
      , RewardsProgressBar rewardsProgressBar
      , RelativeLayout guestView
      , RelativeLayout mboundView4
      , TextView rewardsTitleText
      , AppCompatTextView tVTitle
      , RelativeLayout titleLayout
      , TextView tvErrorRewards
      , TextView tvErrorTC
      , TextView torridCashText
      , TextView tvUserName
      , TextView txtCashValue
      , TextView txtTCDescription
      , ConstraintLayout userLayout
      , View viewBottomLine
      , View viewDivider
      , android.view.View loadingOverlay
      , binding.LayoutRecentOrdersBinding recentOrders
      , android.widget.TextView rewardRedemptionText
      , android.view.View rewardsIcon
      , android.view.View torridCashClickArea
      , android.widget.LinearLayout torridRewardsLayout
      , android.widget.TextView welcomeText
      ) {
    // A Java constructor must make the super call first, so no field here is set before
    // ViewDataBinding has taken the component and root.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments follow a different order from the parameters. That is harmless because each
    // field is set only from its own parameter, but leaving one out would not compile, since the
    // fields are final.
    this.loadingOverlay = loadingOverlay;
    this.recentOrders = recentOrders;
    this.rewardRedemptionText = rewardRedemptionText;
    this.rewardsIcon = rewardsIcon;
    this.torridCashClickArea = torridCashClickArea;
    this.torridRewardsLayout = torridRewardsLayout;
    this.welcomeText = welcomeText;
    this.cardContainer = cardContainer;
    this.cardWebView = cardWebView;
    this.divRewardsHeader = divRewardsHeader;
    this.imgTorridCash = imgTorridCash;
    this.imgViewArrow = imgViewArrow;
    this.imgViewStarFilled = imgViewStarFilled;
    this.lastOrderConstrainLayout = lastOrderConstrainLayout;
    this.lastOrderLayout = lastOrderLayout;
    this.navBarLayout = navBarLayout;
    this.signInLayout = signInLayout;
    this.storeBanner = storeBanner;
    this.torridCashLayout = torridCashLayout;
    this.mboundView0 = mboundView0;
    this.profileList = profileList;
    this.rewardErrorLayout = rewardErrorLayout;
    this.rewardsProgressBar = rewardsProgressBar;
    this.guestView = guestView;
    this.mboundView4 = mboundView4;
    this.rewardsTitleText = rewardsTitleText;
    this.tVTitle = tVTitle;
    this.titleLayout = titleLayout;
    this.tvErrorRewards = tvErrorRewards;
    this.tvErrorTC = tvErrorTC;
    this.torridCashText = torridCashText;
    this.tvUserName = tvUserName;
    this.txtCashValue = txtCashValue;
    this.txtTCDescription = txtTCDescription;
    this.userLayout = userLayout;
    this.viewBottomLine = viewBottomLine;
    this.viewDivider = viewDivider;
  }

  /**
   * getProfileViewModel returns only what an implementation stores in mProfileViewModel, and the
   * parameter may be null.
   */
  public abstract void setProfileViewModel(@Nullable ProfileViewModel ProfileViewModel);

  @Nullable
  public ProfileViewModel getProfileViewModel() {
    // It returns null before any view model has been set, so callers have to check.
    return mProfileViewModel;
  }
}
