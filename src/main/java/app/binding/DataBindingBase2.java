/*
 * Holds the views of the rewards FAQ layout for a data-binding subclass, which looks them up and
 * passes them to the protected constructor in one long argument list. Fields cover an app bar,
 * toolbar and NestedScrollView, banner images, RelativeLayout containers and ImageButtons numbered
 * for FAQ entries, question and detail TextViews, and drop-down ImageViews. Two included layouts
 * are held as HeaderBinding objects and one as a LayoutEarnRedeemBinding. The view model lives in
 * a protected field written by the subclass's setViewModel and read by getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import checkout.MenuEventsViewModel;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Base holder for the views of the layout that RewardsFaqBinding binds. The subclass sets the
 * variables and binds them to these views.
 */
public abstract class DataBindingBase2 extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A plain Button, unlike the ImageButtons further down.
   */
  @NonNull
  public final Button joinButton;

  /**
   * This class only stores the containers; any link between a container and its button is made by
   * the code that uses the binding.
   */
  @NonNull
  public final RelativeLayout clEarnRedeem;

  /**
   * Container fields are declared in the order Five, Four, One, Seven, Six, Three, Two, not in
   * numeric order, and the constructor's parameters follow the same order.
   */
  @NonNull
  public final RelativeLayout clFaqFive;

  @NonNull
  public final RelativeLayout clFaqFour;

  @NonNull
  public final RelativeLayout clFaqOne;

  @NonNull
  public final RelativeLayout clFaqSeven;

  @NonNull
  public final RelativeLayout clFaqSix;

  @NonNull
  public final RelativeLayout clFaqThree;

  @NonNull
  public final RelativeLayout clFaqTwo;

  @NonNull
  public final RelativeLayout clSpendAndEarn;

  @NonNull
  public final ImageButton backButton;

  /**
   * FAQ buttons are declared in the order 7, 2, 6, 4, 3, then earnRedeemButton, 1, 5. They are all
   * ImageButtons, so a caller that passes them in numeric order still compiles but puts each
   * button in the wrong field.
   */
  @NonNull
  public final ImageButton faq7Button;

  @NonNull
  public final ImageButton faq2Button;

  @NonNull
  public final ImageButton faq6Button;

  @NonNull
  public final ImageButton faq4Button;

  @NonNull
  public final ImageButton faq3Button;

  @NonNull
  public final ImageButton earnRedeemButton;

  @NonNull
  public final ImageButton faq1Button;

  @NonNull
  public final ImageButton faq5Button;

  /**
   * ivBanner and ivSpendEarn are separate from the drop-down ImageView fields declared near the
   * end.
   */
  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivSpendEarn;

  /**
   * Binding of an included layout; its views are reached through this object.
   */
  @NonNull
  public final binding.LayoutEarnRedeemBinding layoutEarnRedeem;

  /**
   * Same HeaderBinding type as layoutGlobalBanner, so the two included headers are told apart only
   * by their field and parameter position.
   */
  @NonNull
  public final HeaderBinding layoutHeader;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rootLayout2;

  @NonNull
  public final TextView tVTitle;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView txtEanrnAndRedeem;

  @NonNull
  public final TextView txtFAQ;

  /**
   * Detail texts are numbered 2 to 7; no detail field carries the number 1.
   */
  @NonNull
  public final TextView txtFaq2Detail;

  @NonNull
  public final TextView txtFaq3Detail;

  @NonNull
  public final TextView txtFaq4Detail;

  @NonNull
  public final TextView txtFaq5Detail;

  @NonNull
  public final TextView txtFaq6Detail;

  @NonNull
  public final TextView txtFaq7Detail;

  /**
   * Question texts are named by topic rather than by number, so their pairing with the numbered
   * buttons is not visible in this class.
   */
  @NonNull
  public final TextView txtFaqCanCombineTCashOtherCoupns;

  @NonNull
  public final TextView txtFaqCanRedeemTCash;

  @NonNull
  public final TextView txtFaqHowReceieveTCash;

  @NonNull
  public final TextView txtFaqHowRedeemTOnline;

  @NonNull
  public final TextView txtFaqRedeemTCash;

  @NonNull
  public final TextView txtFaqWhatIs;

  @NonNull
  public final TextView txtFaqWhatIsDetail;

  @NonNull
  public final TextView txtFaqWhenReceieveTCash;

  @NonNull
  public final TextView txtForEveryYouSpend;

  @NonNull
  public final TextView signInText;

  @NonNull
  public final TextView txtTorridCash;

  @NonNull
  public final TextView txtTorridCashNowEarn;

  @NonNull
  public final TextView txtWeGiveYou;

  @NonNull
  public final TextView txtWeGiveYouPrice;

  /**
   * A plain View, so only methods common to every View are available through this field.
   */
  @NonNull
  public final View viewTwo;

  /**
   * Null until the subclass's setViewModel stores a value here; unlike the view fields it is not
   * final.
   */
  @Nullable
  protected MenuEventsViewModel viewModel;
  /**
   * Declared with its full package name, yet it has the same type as layoutHeader.
   */
  @NonNull
  public final app.binding.HeaderBinding layoutGlobalBanner;

  @NonNull
  public final android.widget.LinearLayout layoutJoinRewards;

  /**
   * The drop-down images are ImageViews named by topic, kept apart from the numbered ImageButtons;
   * they come last in the constructor's arguments.
   */
  @NonNull
  public final android.widget.ImageView imgBtnDropDownTorridCash;

  @NonNull
  public final android.widget.ImageView imgBtnDropDownTorridCashWhatIs;

  @NonNull
  public final android.widget.ImageView imgBtnDropDownCanRedeemCash;

  @NonNull
  public final android.widget.ImageView imgBtnDropDownRedeemCash;

  @NonNull
  public final android.widget.ImageView imgBtnDropDownHowRedeemOnline;

  @NonNull
  public final android.widget.ImageView imgBtnDropDownWhenReceieveCash;

  @NonNull
  public final android.widget.ImageView imgBtnDropDownHowReceieveCash;

  @NonNull
  public final android.widget.ImageView imgBtnDropDownCanCombineCashOtherCoupns;


  /**
   * Parameters follow the field declaration order. Most of them share a type (RelativeLayout,
   * ImageButton, TextView, ImageView), so only that order ties each argument to its field, and a
   * swap would compile unnoticed.
   */
  protected DataBindingBase2(Object _bindingComponent, View _root, int _localFieldCount
      , AppBarLayout appBarLayout
      , Button joinButton
      , RelativeLayout clEarnRedeem
      , RelativeLayout clFaqFive
      , RelativeLayout clFaqFour
      , RelativeLayout clFaqOne
      , RelativeLayout clFaqSeven
      , RelativeLayout clFaqSix
      , RelativeLayout clFaqThree
      , RelativeLayout clFaqTwo
      , RelativeLayout clSpendAndEarn
      , ImageButton backButton
      , ImageButton faq7Button
      , ImageButton faq2Button
      , ImageButton faq6Button
      , ImageButton faq4Button
      , ImageButton faq3Button
      , ImageButton earnRedeemButton
      , ImageButton faq1Button
      , ImageButton faq5Button
      , ImageView ivBanner
      , ImageView ivSpendEarn
      , binding.LayoutEarnRedeemBinding layoutEarnRedeem
      , HeaderBinding layoutHeader
      , NestedScrollView nestedScrollView
      , RelativeLayout rootLayout2
      , TextView tVTitle
      , Toolbar toolBar
      , TextView txtEanrnAndRedeem
      , TextView txtFAQ
      , TextView txtFaq2Detail
      , TextView txtFaq3Detail
      , TextView txtFaq4Detail
      , TextView txtFaq5Detail
      , TextView txtFaq6Detail
      , TextView txtFaq7Detail
      , TextView txtFaqCanCombineTCashOtherCoupns
      , TextView txtFaqCanRedeemTCash
      , TextView txtFaqHowReceieveTCash
      , TextView txtFaqHowRedeemTOnline
      , TextView txtFaqRedeemTCash
      , TextView txtFaqWhatIs
      , TextView txtFaqWhatIsDetail
      , TextView txtFaqWhenReceieveTCash
      , TextView txtForEveryYouSpend
      , TextView signInText
      , TextView txtTorridCash
      , TextView txtTorridCashNowEarn
      , TextView txtWeGiveYou
      , TextView txtWeGiveYouPrice
      , View viewTwo
      , app.binding.HeaderBinding layoutGlobalBanner
      , android.widget.LinearLayout layoutJoinRewards
      , android.widget.ImageView imgBtnDropDownTorridCash
      , android.widget.ImageView imgBtnDropDownTorridCashWhatIs
      , android.widget.ImageView imgBtnDropDownCanRedeemCash
      , android.widget.ImageView imgBtnDropDownRedeemCash
      , android.widget.ImageView imgBtnDropDownHowRedeemOnline
      , android.widget.ImageView imgBtnDropDownWhenReceieveCash
      , android.widget.ImageView imgBtnDropDownHowReceieveCash
      , android.widget.ImageView imgBtnDropDownCanCombineCashOtherCoupns
      ) {
    // Runs first, as Java requires. Each field is set once after it, so their assignment order
    // does not matter.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutGlobalBanner = layoutGlobalBanner;
    this.layoutJoinRewards = layoutJoinRewards;
    this.imgBtnDropDownTorridCash = imgBtnDropDownTorridCash;
    this.imgBtnDropDownTorridCashWhatIs = imgBtnDropDownTorridCashWhatIs;
    this.imgBtnDropDownCanRedeemCash = imgBtnDropDownCanRedeemCash;
    this.imgBtnDropDownRedeemCash = imgBtnDropDownRedeemCash;
    this.imgBtnDropDownHowRedeemOnline = imgBtnDropDownHowRedeemOnline;
    this.imgBtnDropDownWhenReceieveCash = imgBtnDropDownWhenReceieveCash;
    this.imgBtnDropDownHowReceieveCash = imgBtnDropDownHowReceieveCash;
    this.imgBtnDropDownCanCombineCashOtherCoupns = imgBtnDropDownCanCombineCashOtherCoupns;
    this.appBarLayout = appBarLayout;
    this.joinButton = joinButton;
    this.clEarnRedeem = clEarnRedeem;
    this.clFaqFive = clFaqFive;
    this.clFaqFour = clFaqFour;
    this.clFaqOne = clFaqOne;
    this.clFaqSeven = clFaqSeven;
    this.clFaqSix = clFaqSix;
    this.clFaqThree = clFaqThree;
    this.clFaqTwo = clFaqTwo;
    this.clSpendAndEarn = clSpendAndEarn;
    this.backButton = backButton;
    this.faq7Button = faq7Button;
    this.faq2Button = faq2Button;
    this.faq6Button = faq6Button;
    this.faq4Button = faq4Button;
    this.faq3Button = faq3Button;
    this.earnRedeemButton = earnRedeemButton;
    this.faq1Button = faq1Button;
    this.faq5Button = faq5Button;
    this.ivBanner = ivBanner;
    this.ivSpendEarn = ivSpendEarn;
    this.layoutEarnRedeem = layoutEarnRedeem;
    this.layoutHeader = layoutHeader;
    this.nestedScrollView = nestedScrollView;
    this.rootLayout2 = rootLayout2;
    this.tVTitle = tVTitle;
    this.toolBar = toolBar;
    this.txtEanrnAndRedeem = txtEanrnAndRedeem;
    this.txtFAQ = txtFAQ;
    this.txtFaq2Detail = txtFaq2Detail;
    this.txtFaq3Detail = txtFaq3Detail;
    this.txtFaq4Detail = txtFaq4Detail;
    this.txtFaq5Detail = txtFaq5Detail;
    this.txtFaq6Detail = txtFaq6Detail;
    this.txtFaq7Detail = txtFaq7Detail;
    this.txtFaqCanCombineTCashOtherCoupns = txtFaqCanCombineTCashOtherCoupns;
    this.txtFaqCanRedeemTCash = txtFaqCanRedeemTCash;
    this.txtFaqHowReceieveTCash = txtFaqHowReceieveTCash;
    this.txtFaqHowRedeemTOnline = txtFaqHowRedeemTOnline;
    this.txtFaqRedeemTCash = txtFaqRedeemTCash;
    this.txtFaqWhatIs = txtFaqWhatIs;
    this.txtFaqWhatIsDetail = txtFaqWhatIsDetail;
    this.txtFaqWhenReceieveTCash = txtFaqWhenReceieveTCash;
    this.txtForEveryYouSpend = txtForEveryYouSpend;
    this.signInText = signInText;
    this.txtTorridCash = txtTorridCash;
    this.txtTorridCashNowEarn = txtTorridCashNowEarn;
    this.txtWeGiveYou = txtWeGiveYou;
    this.txtWeGiveYouPrice = txtWeGiveYouPrice;
    this.viewTwo = viewTwo;
  }

  /**
   * Implementations must store the value in viewModel for getViewModel to return it.
   */
  public abstract void setViewModel(@Nullable MenuEventsViewModel viewModel);

  @Nullable
  public MenuEventsViewModel getViewModel() {
    // Null before the first setViewModel call.
    return viewModel;
  }
}
