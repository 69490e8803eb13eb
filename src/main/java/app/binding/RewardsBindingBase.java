/*
 * Abstract data binding that holds the views of a rewards information screen: buttons, header and
 * content layouts, arrow images, a toolbar and title, and two HeaderBinding objects for the
 * included header and global banner. A subclass finds these views and passes them to the
 * constructor, which stores each one in a final field. The subclass must also implement
 * setViewModel, while getViewModel only returns the protected viewModel field.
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
 * Base holder for the views of the layout that RewardsBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class RewardsBindingBase extends ViewDataBinding {
  @NonNull
  public final Button btnFindOutMore;

  @NonNull
  public final Button btnJoinRewards;

  @NonNull
  public final Button btnApply;

  /**
   * Typed as a TextView, not a Button, so code that needs Button methods can't use it as it is.
   */
  @NonNull
  public final TextView btnSignIn;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivTorridCashArrow;

  @NonNull
  public final ImageView ivTorridRewardsArrow;

  @NonNull
  public final ImageView ivTorridCcArrow;

  @NonNull
  public final ImageView ivUnlockTierArrow;

  /**
   * Holds a HeaderBinding object rather than a view, so the header's views are reached through it.
   */
  @NonNull
  public final HeaderBinding layoutHeader;

  @NonNull
  public final LinearLayout torridCashHeader;

  @NonNull
  public final LinearLayout torridCcHeader;

  @NonNull
  public final LinearLayout llTorridRewardsContent;

  @NonNull
  public final LinearLayout llUnlockTierInsiderContent;

  @NonNull
  public final LinearLayout llUnlockTierLoyalistContent;

  @NonNull
  public final LinearLayout unlockTierHeader;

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
  public final LinearLayout torridRewardsHeader;

  /**
   * Starts null and is never written here, so only a subclass's setViewModel can fill it.
   */
  @Nullable
  protected WelcomeViewModel viewModel;
  /**
   * Written with its full name, but it is the same app.binding.HeaderBinding type as layoutHeader,
   * because this class is in that package.
   */
  @NonNull
  public final app.binding.HeaderBinding layoutGlobalBanner;


  /**
   * Arguments are positional and many share a type (ten LinearLayouts, four ImageViews, three
   * Buttons). A subclass that swaps two of them still compiles but stores the wrong views.
   */
  protected RewardsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , Button btnFindOutMore
      , Button btnJoinRewards
      , Button btnApply
      , TextView btnSignIn
      , ImageButton btnBack
      , ImageView ivTorridCashArrow
      , ImageView ivTorridRewardsArrow
      , ImageView ivTorridCcArrow
      , ImageView ivUnlockTierArrow
      , HeaderBinding layoutHeader
      , LinearLayout torridCashHeader
      , LinearLayout torridCcHeader
      , LinearLayout llTorridRewardsContent
      , LinearLayout llUnlockTierInsiderContent
      , LinearLayout llUnlockTierLoyalistContent
      , LinearLayout unlockTierHeader
      , LinearLayout llUnlockTierVipContent
      , TextView tVTitle
      , Toolbar toolBar
      , LinearLayout torridCashContent
      , LinearLayout torridCcContent
      , LinearLayout torridRewardsHeader
      , app.binding.HeaderBinding layoutGlobalBanner
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    // layoutGlobalBanner is assigned ahead of declaration order. The order does not matter,
    // because each line only stores its own argument.
    this.layoutGlobalBanner = layoutGlobalBanner;
    this.btnFindOutMore = btnFindOutMore;
    this.btnJoinRewards = btnJoinRewards;
    this.btnApply = btnApply;
    this.btnSignIn = btnSignIn;
    this.btnBack = btnBack;
    this.ivTorridCashArrow = ivTorridCashArrow;
    this.ivTorridRewardsArrow = ivTorridRewardsArrow;
    this.ivTorridCcArrow = ivTorridCcArrow;
    this.ivUnlockTierArrow = ivUnlockTierArrow;
    this.layoutHeader = layoutHeader;
    this.torridCashHeader = torridCashHeader;
    this.torridCcHeader = torridCcHeader;
    this.llTorridRewardsContent = llTorridRewardsContent;
    this.llUnlockTierInsiderContent = llUnlockTierInsiderContent;
    this.llUnlockTierLoyalistContent = llUnlockTierLoyalistContent;
    this.unlockTierHeader = unlockTierHeader;
    this.llUnlockTierVipContent = llUnlockTierVipContent;
    this.tVTitle = tVTitle;
    this.toolBar = toolBar;
    this.torridCashContent = torridCashContent;
    this.torridCcContent = torridCcContent;
    this.torridRewardsHeader = torridRewardsHeader;
  }

  public abstract void setViewModel(@Nullable WelcomeViewModel ViewModel);

  @Nullable
  public WelcomeViewModel getViewModel() {
    return viewModel;
  }
}
