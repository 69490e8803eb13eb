/*
 * Keeps final, non-null references to the views of the rewards layout, handed over once through
 * the protected constructor, together with a nullable WelcomeViewModel slot. The class is abstract
 * and declares no setter, so a subclass both supplies the views, by calling the constructor, and
 * is the only code that can put a model into viewModel. Anything reading the view fields can rely
 * on them being set by the time the constructor returns.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import checkout.WelcomeViewModel;

/**
 * Base holder for the views of the layout that AccountRewardsBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class AccountRewardsBindingBase extends ViewDataBinding {
  @NonNull
  public final Button findOutMoreButton;

  @NonNull
  public final Button joinRewardButton;

  @NonNull
  public final Button rewardApplyButton;

  @NonNull
  public final TextView rewardTierText;

  @NonNull
  public final ImageButton rewardUnlockTierBackButton;

  @NonNull
  public final ImageView imgToggleArrowTorridCash;

  @NonNull
  public final ImageView imgToggleArrowTorridRewards;

  @NonNull
  public final ImageView imgTorridCcToggle;

  @NonNull
  public final ImageView imgUnlockTierContent;

  /**
   * Unlike the other fields this one is typed HeaderBinding rather than a widget, so code that
   * treats every field here as a View cannot include it.
   */
  @NonNull
  public final HeaderBinding layoutHeader;

  @NonNull
  public final LinearLayout llTorridCashToggle;

  @NonNull
  public final LinearLayout llTorridCcToggle;

  @NonNull
  public final LinearLayout llTorridRewardsContent;

  @NonNull
  public final LinearLayout llUnlockTierInsiderContent;

  @NonNull
  public final LinearLayout llUnlockTierLoyalistContent;

  @NonNull
  public final LinearLayout llUnlockTierToggle;

  @NonNull
  public final LinearLayout llUnlockTierVipContent;

  @NonNull
  public final TextView tVTitle;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final LinearLayout torridCashContent;

  @NonNull
  public final LinearLayout torridCcContent;

  @NonNull
  public final LinearLayout torridRewardsToggle;

  /**
   * Starts null and nothing in this class assigns it, so it stays null until a subclass stores a
   * model; any reader must handle null.
   */
  @Nullable
  protected WelcomeViewModel viewModel;

  /**
   * Arguments are matched to fields by position only, so the subclass must pass the views in
   * exactly this order; swapping two of the same type, such as two of the Button or ImageView
   * parameters, still compiles but wires the wrong views to the fields.
   */
  protected AccountRewardsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , Button findOutMoreButton
      , Button joinRewardButton
      , Button rewardApplyButton
      , TextView rewardTierText
      , ImageButton rewardUnlockTierBackButton
      , ImageView imgToggleArrowTorridCash
      , ImageView imgToggleArrowTorridRewards
      , ImageView imgTorridCcToggle
      , ImageView imgUnlockTierContent
      , HeaderBinding layoutHeader
      , LinearLayout llTorridCashToggle
      , LinearLayout llTorridCcToggle
      , LinearLayout llTorridRewardsContent
      , LinearLayout llUnlockTierInsiderContent
      , LinearLayout llUnlockTierLoyalistContent
      , LinearLayout llUnlockTierToggle
      , LinearLayout llUnlockTierVipContent
      , TextView tVTitle
      , Toolbar toolBar
      , LinearLayout torridCashContent
      , LinearLayout torridCcContent
      , LinearLayout torridRewardsToggle
      ) {
    // Java requires the super call first; it hands ViewDataBinding the binding component, the root
    // view and the number of observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field must be assigned exactly once here or the class does not compile, so adding
    // a view means adding a parameter, an assignment and the matching argument in the subclass.
    this.findOutMoreButton = findOutMoreButton;
    this.joinRewardButton = joinRewardButton;
    this.rewardApplyButton = rewardApplyButton;
    this.rewardTierText = rewardTierText;
    this.rewardUnlockTierBackButton = rewardUnlockTierBackButton;
    this.imgToggleArrowTorridCash = imgToggleArrowTorridCash;
    this.imgToggleArrowTorridRewards = imgToggleArrowTorridRewards;
    this.imgTorridCcToggle = imgTorridCcToggle;
    this.imgUnlockTierContent = imgUnlockTierContent;
    this.layoutHeader = layoutHeader;
    this.llTorridCashToggle = llTorridCashToggle;
    this.llTorridCcToggle = llTorridCcToggle;
    this.llTorridRewardsContent = llTorridRewardsContent;
    this.llUnlockTierInsiderContent = llUnlockTierInsiderContent;
    this.llUnlockTierLoyalistContent = llUnlockTierLoyalistContent;
    this.llUnlockTierToggle = llUnlockTierToggle;
    this.llUnlockTierVipContent = llUnlockTierVipContent;
    this.tVTitle = tVTitle;
    this.toolBar = toolBar;
    this.torridCashContent = torridCashContent;
    this.torridCcContent = torridCcContent;
    this.torridRewardsToggle = torridRewardsToggle;
  }
}
