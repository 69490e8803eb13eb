/*
 * Maps Android layout resource ids to the ViewDataBinding classes that wrap views inflated from
 * those layouts, as a DataBinderMapper subclass for the androidx data-binding runtime.
 * INTERNAL_LAYOUT_ID_LOOKUP first turns an R.layout id into an internal number from 1 to 178 with
 * no gaps. getDataBinder then rejects an untagged root view and picks one of four switch methods
 * by blocks of 50 numbers; that switch compares the view's tag with the one string its layout
 * expects before constructing the binding. getLayoutId works the other way, from such a tag string
 * back to the R.layout id, through a HashMap in a nested holder class, and convertBrIdToString
 * names binding-variable ids from a second holder. All three tables are filled in static
 * initializers and the methods here only read them, while collectDependencies adds one further
 * mapper from the androidx base-adapters library.
 */
package com.elvatix.torrid;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrid.android.R;

import app.binding.AccountRewardsBinding;
import app.binding.AccountSettingsBinding;
import binding.ActivityAccountBinding;
import binding.AdapterAutocompleteBinding;
import binding.AdapterBvUgcProductItemBinding;
import binding.AdapterFilterByBinding;
import binding.AdapterItemBinding;
import binding.AdapterReviewsBinding;
import app.binding.AddressFormBinding4;
import binding.AddressFormBindingImpl;
import app.binding.AddressItemBinding;
import app.binding.AddressListBinding2;
import app.binding.AddressListBinding;
import app.binding.BaseListBindingImpl;
import app.binding.BaseRecyclerBindingImpl;
import app.binding.BaseTabsBindingImpl;
import binding.BopisFilfilmentOptionsBinding;
import binding.BopisFilfilmentOptionsCartBinding;
import app.binding.BottomBarBindingImpl;
import app.binding.BottomSheetFilterBinding;
import app.binding.BrandHomeBindingImpl;
import app.binding.BvUgcListBinding;
import app.binding.CameraBindingImpl;
import app.binding.CampaignFormBinding;
import app.binding.CardBannerRowBindingImpl;
import app.binding.CardBannersListBindingImpl;
import app.binding.CardBindingBaseImpl;
import app.binding.CartProductBinding;
import app.binding.CheckoutShippingBinding;
import app.binding.ColorSwatchBinding;
import app.binding.ComposeFooterBindingImpl;
import app.binding.ContactUsBinding;
import app.binding.ContactUsFragmentBinding;
import app.binding.CountryCurrencyPopupBindingImpl;
import app.binding.CouponPromoBinding;
import app.binding.CreateNewAccountConfirmationFragmentBindingImpl;
import app.binding.CreditCardFormBinding;
import app.binding.CustomDialogBinding;
import app.binding.DeliveryInfoBindingImpl;
import app.binding.DetailedReviewFormBinding;
import binding.DialogEmptyBagBinding;
import binding.DialogGlobalePopupBinding;
import binding.DialogMultipleOptionsBinding;
import app.binding.EarnPointsBinding;
import app.binding.EmptyStateBindingImpl;
import app.binding.ExpandableListBinding;
import app.binding.ExpandableTitleBinding2;
import app.binding.ExpandableTitleBinding;
import binding.FindOrderErrorBindingImpl;
import app.binding.ForgotPasswordBinding;
import app.binding.FormFragmentBindingImpl;
import app.binding.FormScreenBindingImpl;
import app.binding.ListScreenBinding2Impl;
import binding.FragmentBopisFulfillmentBindingImpl;
import binding.FragmentCategoryBinding;
import binding.FragmentCvvBinding;
import binding.FragmentFilterBinding;
import binding.FragmentForgotPasswordConfirmationBinding;
import binding.FragmentGlobalErrorBindingImpl;
import binding.FragmentMyOrdersBinding;
import binding.FragmentNewAddressBindingImpl;
import binding.FragmentOrderLookupErrorBinding;
import binding.FragmentPaymentMethodBindingImpl;
import binding.FragmentPickUpBindingImpl;
import binding.FragmentPosBinding;
import app.binding.FragmentProductDetailBindingImpl;
import app.binding.FragmentProductImagesBindingImpl;
import app.binding.FragmentProfileWishlistBindingImpl;
import app.binding.FragmentWishlistBindingImpl;
import app.binding.FragmentReviewsBindingImpl;
import binding.FragmentSessionTimeOutBinding;
import binding.FragmentSignInBinding;
import binding.FragmentSignUpStepFirstBindingImpl;
import binding.FragmentSignUpStepSecondBindingImpl;
import app.binding.FragmentSizeFitGuideBindingImpl;
import binding.FragmentSplashBinding;
import binding.FragmentStoreDetailsBindingImpl;
import app.binding.FragmentVerifyAddressBindingImpl;
import app.binding.FullscreenPlayerBinding;
import app.binding.GiftCardBinding;
import app.binding.HeaderLabelBindingImpl;
import app.binding.HomeBinding2;
import app.binding.HomeBinding;
import app.binding.ItemAddPhotoBindingImpl;
import binding.ItemPickupStoreBinding;
import app.binding.ItemProductReviewBindingImpl;
import binding.KlarnaIntermediateBindingImpl;
import binding.LayoutBopisFulfillmentBinding;
import binding.LayoutCartSummeryBinding;
import binding.LayoutDefaultMethodBinding;
import binding.LayoutGeCountryAlertPopupBinding;
import binding.LayoutInStoreInfoBinding;
import binding.LayoutMyRewardsBinding;
import binding.LayoutTextBannerOverlayBinding;
import binding.LayoutTorridRewardsBindingImpl;
import app.binding.ListGuidelineBindingImpl;
import app.binding.LoaderBinding;
import app.binding.LoginBinding;
import app.binding.LookBookBindingImpl;
import app.binding.LottieScreenBindingImpl;
import app.binding.MaintenanceBinding;
import app.binding.FragmentMenuBindingImpl;
import app.binding.MiniCartBinding;
import app.binding.ModalMessageBinding;
import app.binding.MonetateListBinding;
import binding.MyOrdersListBindingImpl;
import app.binding.NavBarBindingImpl;
import app.binding.NoMatchSearchBinding;
import app.binding.ActivityOnBoardingBinding;
import app.binding.OnBoardingBinding;
import app.binding.OrderDetailBinding2;
import app.binding.OrderDetailBindingImpl;
import binding.OrderLookupBindingImpl;
import app.binding.OrderSummaryBinding;
import app.binding.PagerNavBinding;
import app.binding.PaymentCardBinding;
import binding.PaymentFragmentBindingImpl;
import binding.PdpProductImageTitleLayoutBinding;
import binding.PdpProductPriceLayoutBinding;
import app.binding.PhotoDialogBinding;
import app.binding.PickUpInfoBinding;
import app.binding.PopupItemsBinding;
import app.binding.PreferencesRowBindingImpl;
import app.binding.ProblemCallBinding;
import app.binding.ProductColorBinding;
import app.binding.ProductDetailBinding;
import app.binding.ProductItemBinding;
import app.binding.ProductListBinding2;
import app.binding.ProductListBinding4;
import app.binding.ProductListBindingImpl;
import app.binding.ProductListMasterBinding;
import app.binding.ProfileEditBinding;
import app.binding.ProfileHeaderBindingImpl;
import app.binding.OrderReviewBindingImpl;
import app.binding.ProfileRewardsBinding;
import app.binding.ProgressLottieBinding;
import app.binding.PromoBannerBinding;
import app.binding.RecommendedListBinding;
import app.binding.ReviewFormBindingImpl;
import app.binding.ReviewImageBinding;
import app.binding.ReviewListBinding;
import app.binding.ReviewSuccessBinding;
import app.binding.RewardsBinding4;
import app.binding.RewardsBinding;
import app.binding.RewardsFaqBinding;
import app.binding.RewardsHomeBinding;
import app.binding.RowFilterBindingImpl;
import binding.RowPdpSizeBinding;
import binding.SaleClearanceBindingImpl;
import app.binding.SearchBindingImpl;
import app.binding.SelectSizeBindingImpl;
import binding.SelectSortBindingImpl;
import app.binding.SheetCardBinding;
import app.binding.ShipOptionsBinding;
import app.binding.ShippingAddressBinding;
import app.binding.ShippingMethodsBinding;
import app.binding.SignOutSheetBinding;
import app.binding.SignUpAddressBinding;
import app.binding.SizeGuideBinding;
import app.binding.StoreDetailsBinding2;
import app.binding.StoreDetailsBindingImpl;
import app.binding.StoreLocatorsBinding;
import app.binding.SummaryBindingImpl;
import app.binding.SwatchColorAdapter;
import app.binding.TextFadeBindingImpl;
import app.binding.ToolbarBinding2;
import app.binding.ToolbarContentBindingImpl;
import app.binding.UgcDialogBinding;
import app.binding.VideoPromoBinding;
import app.binding.ViewModelBindingBaseImpl;
import app.binding.WebViewBinding2Impl;
import app.binding.WebViewBinding;
import app.binding.WishlistBinding;
import app.binding.WriteReviewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance fields: the LAYOUT_ numbers, INTERNAL_LAYOUT_ID_LOOKUP and both nested tables
 * are static. Separate instances of this mapper therefore answer every query the same way. The
 * only objects created per call are the bindings themselves and the dependency list built by
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal numbers run from 1 here to 178 at the end of the list with no gaps. 0 is left
   * unused because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as
   * "layout not known here". It is the value, not the position in this list, that picks the bind
   * method: (value - 1) / 50 gives the group, so 1 to 50 go to bindLayouts1To50. Renumbering a
   * constant across a block boundary means moving its case to the matching method.
   */
  private static final int LAYOUT_ABOUTREWARDS = 1;

  private static final int LAYOUT_ACTIVITYACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYBASE = 3;

  private static final int LAYOUT_ACTIVITYCHECKOUT = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYMAINTENANCE = 6;

  private static final int LAYOUT_ACTIVITYMAP = 7;

  private static final int LAYOUT_ACTIVITYONBOARDING = 8;

  private static final int LAYOUT_ACTIVITYSIGNUP = 9;

  private static final int LAYOUT_ACTIVITYSPLASH = 10;

  private static final int LAYOUT_ACTIVITYSTOREDETAILS = 11;

  private static final int LAYOUT_ACTIVITYSTORELOCATIONS = 12;

  private static final int LAYOUT_ACTIVITYSTORELOCATORS = 13;

  private static final int LAYOUT_ADAPTERADDRESS = 14;

  private static final int LAYOUT_ADAPTERAUTOCOMPLETE = 15;

  private static final int LAYOUT_ADAPTERBVUGCPRODUCTITEM = 16;

  private static final int LAYOUT_ADAPTERCHECKOUT = 17;

  private static final int LAYOUT_ADAPTERCHECKOUTCREDITCARD = 18;

  private static final int LAYOUT_ADAPTERCOMMUNICATIONPREF = 19;

  private static final int LAYOUT_ADAPTEREXPAND = 20;

  private static final int LAYOUT_ADAPTEREXPANDBORDER = 21;

  private static final int LAYOUT_ADAPTERFILTERBY = 22;

  private static final int LAYOUT_ADAPTERITEM = 23;

  private static final int LAYOUT_ADAPTERPDPSELECTSIZE = 24;

  private static final int LAYOUT_ADAPTERPRODUCTLIST = 25;

  private static final int LAYOUT_ADAPTERPROMOITEMS = 26;

  private static final int LAYOUT_ADAPTERRECOMMENDATIONLIST = 27;

  private static final int LAYOUT_ADAPTERREVIEWIMAGES = 28;

  private static final int LAYOUT_ADAPTERREVIEWS = 29;

  private static final int LAYOUT_BOPISFILFILMENTOPTIONS = 30;

  private static final int LAYOUT_BOPISFILFILMENTOPTIONSCART = 31;

  private static final int LAYOUT_CARTITEMSPECSLAYOUT = 32;

  private static final int LAYOUT_DIALOGCHOOSEIMAGEUGC = 33;

  private static final int LAYOUT_DIALOGCHOSEIMAGE = 34;

  private static final int LAYOUT_DIALOGEMPTYBAG = 35;

  private static final int LAYOUT_DIALOGFULLSCREENVIDEO = 36;

  private static final int LAYOUT_DIALOGGLOBALEPOPUP = 37;

  private static final int LAYOUT_DIALOGGLOBALEPOPUPOLD = 38;

  private static final int LAYOUT_DIALOGMULTIPLEOPTIONS = 39;

  private static final int LAYOUT_DIALOGUPDATE = 40;

  private static final int LAYOUT_DONATIONPILL = 41;

  private static final int LAYOUT_FRAGMENTABOUTREWARDS = 42;

  private static final int LAYOUT_FRAGMENTADDCREDITCARD = 43;

  private static final int LAYOUT_FRAGMENTADDPAYMENTMETHOD = 44;

  private static final int LAYOUT_FRAGMENTADDRESSES = 45;

  private static final int LAYOUT_FRAGMENTAIRSHIPMESSAGECENTER = 46;

  private static final int LAYOUT_FRAGMENTBARCODE = 47;

  private static final int LAYOUT_FRAGMENTBARCODEPRODUCTUNAVAILABLE = 48;

  private static final int LAYOUT_FRAGMENTBIRTHDAYINFO = 49;

  /**
   * This is the last number of the first block: (50 - 1) / 50 = 0, so fragment_bopis_fulfillment
   * is bound in bindLayouts1To50. If its case were moved to another method, getDataBinder would
   * return null for this layout through that group's default branch.
   */
  private static final int LAYOUT_FRAGMENTBOPISFULFILLMENT = 50;

  /**
   * This is the first number of the second block: (51 - 1) / 50 = 1 sends fragment_brand_home to
   * bindLayouts51To100, the method whose switch holds this case.
   */
  private static final int LAYOUT_FRAGMENTBRANDHOME = 51;

  private static final int LAYOUT_FRAGMENTBVUGCVIDEOWIDGET = 52;

  private static final int LAYOUT_FRAGMENTBVUGCWIDGET = 53;

  private static final int LAYOUT_FRAGMENTCART = 54;

  private static final int LAYOUT_FRAGMENTCATEGORY = 55;

  private static final int LAYOUT_FRAGMENTCHECKOUTSIGNIN = 56;

  private static final int LAYOUT_FRAGMENTCHOOSECARD = 57;

  private static final int LAYOUT_FRAGMENTCOMMUNICATIONPREF = 58;

  private static final int LAYOUT_FRAGMENTCONTACTUS = 59;

  private static final int LAYOUT_FRAGMENTCREATENEWACCOUNTCONFIRMATION = 60;

  private static final int LAYOUT_FRAGMENTCVV = 61;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 62;

  private static final int LAYOUT_FRAGMENTFILTER = 63;

  private static final int LAYOUT_FRAGMENTFILTERNEW = 64;

  private static final int LAYOUT_FRAGMENTFINDORDERERROR = 65;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 66;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORDCONFIRMATION = 67;

  private static final int LAYOUT_FRAGMENTFUTUREPREVIEW = 68;

  private static final int LAYOUT_FRAGMENTGIFTCARD = 69;

  private static final int LAYOUT_FRAGMENTGLOBALERROR = 70;

  private static final int LAYOUT_FRAGMENTHOME = 71;

  private static final int LAYOUT_FRAGMENTHOWTOEARNPOINTS = 72;

  private static final int LAYOUT_FRAGMENTINFORMATION = 73;

  private static final int LAYOUT_FRAGMENTKLARNAINTERMEDIATESCREEN = 74;

  private static final int LAYOUT_FRAGMENTLOOKBOOK = 75;

  private static final int LAYOUT_FRAGMENTLOOKBOOKDETAILS = 76;

  private static final int LAYOUT_FRAGMENTMENU = 77;

  private static final int LAYOUT_FRAGMENTMESSAGEDETAILS = 78;

  private static final int LAYOUT_FRAGMENTMONETATE = 79;

  private static final int LAYOUT_FRAGMENTMYORDERDETAILS = 80;

  private static final int LAYOUT_FRAGMENTMYORDERS = 81;

  private static final int LAYOUT_FRAGMENTMYORDERSLIST = 82;

  private static final int LAYOUT_FRAGMENTNEWADDRESS = 83;

  private static final int LAYOUT_FRAGMENTONBOARDINGLIST = 84;

  private static final int LAYOUT_FRAGMENTORDERCONFIRMATION = 85;

  private static final int LAYOUT_FRAGMENTORDERDETAILS = 86;

  private static final int LAYOUT_FRAGMENTORDERLOOKUP = 87;

  private static final int LAYOUT_FRAGMENTORDERLOOKUPERROR = 88;

  private static final int LAYOUT_FRAGMENTORDERREVIEW = 89;

  private static final int LAYOUT_FRAGMENTPAYMENT = 90;

  private static final int LAYOUT_FRAGMENTPAYMENTMETHOD = 91;

  private static final int LAYOUT_FRAGMENTPDPMINICART = 92;

  private static final int LAYOUT_FRAGMENTPICKUP = 93;

  private static final int LAYOUT_FRAGMENTPOS = 94;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAIL = 95;

  private static final int LAYOUT_FRAGMENTPRODUCTIMAGES = 96;

  private static final int LAYOUT_FRAGMENTPRODUCTLIST = 97;

  private static final int LAYOUT_FRAGMENTPRODUCTLISTMASTER = 98;

  private static final int LAYOUT_FRAGMENTPROFILE = 99;

  /**
   * (100 - 1) / 50 = 1, so 100 is still handled by bindLayouts51To100 and is the highest value
   * that method receives from getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTPROFILEWISHLIST = 100;

  /**
   * (101 - 1) / 50 = 2 starts the third block, so fragment_recommendation and everything up to 150
   * is bound in bindLayouts101To150.
   */
  private static final int LAYOUT_FRAGMENTRECOMMENDATION = 101;

  private static final int LAYOUT_FRAGMENTREVIEWS = 102;

  private static final int LAYOUT_FRAGMENTSALECLEARNACE = 103;

  private static final int LAYOUT_FRAGMENTSEARCH = 104;

  private static final int LAYOUT_FRAGMENTSELECTSIZE = 105;

  private static final int LAYOUT_FRAGMENTSELECTSORT = 106;

  private static final int LAYOUT_FRAGMENTSELECTSUBJECT = 107;

  private static final int LAYOUT_FRAGMENTSESSIONTIMEOUT = 108;

  private static final int LAYOUT_FRAGMENTSHIPPINGMETHODS = 109;

  private static final int LAYOUT_FRAGMENTSIGNIN = 110;

  private static final int LAYOUT_FRAGMENTSIGNOUT = 111;

  private static final int LAYOUT_FRAGMENTSIGNUPERROR = 112;

  private static final int LAYOUT_FRAGMENTSIGNUPSTEPFIRST = 113;

  private static final int LAYOUT_FRAGMENTSIGNUPSTEPSECOND = 114;

  private static final int LAYOUT_FRAGMENTSIGNUPSTEPTHIRD = 115;

  private static final int LAYOUT_FRAGMENTSIZEFITGUIDE = 116;

  private static final int LAYOUT_FRAGMENTSPLASH = 117;

  private static final int LAYOUT_FRAGMENTSTOREDETAIL = 118;

  private static final int LAYOUT_FRAGMENTSTOREDETAILS = 119;

  private static final int LAYOUT_FRAGMENTSTORELISTING = 120;

  /**
   * This constant is paired with R.layout.fragment_melrifen in the static block below, and its
   * case expects the tag "layout/fragment_melrifen_0". Unlike most constants here, its name does
   * not spell out the layout it stands for, so search for the constant, not for the layout name,
   * when tracing this entry.
   */
  private static final int LAYOUT_FRAGMENTSTYLITICS = 121;

  private static final int LAYOUT_FRAGMENTTHANKYOUCONTACTUS = 122;

  private static final int LAYOUT_FRAGMENTTOOLTIP = 123;

  private static final int LAYOUT_FRAGMENTTORRIDCASH = 124;

  private static final int LAYOUT_FRAGMENTTORRIDREWARDBENEFITS = 125;

  private static final int LAYOUT_FRAGMENTUSERADDRESSES = 126;

  private static final int LAYOUT_FRAGMENTVERIFYADDRESS = 127;

  private static final int LAYOUT_FRAGMENTVERIFYCARD = 128;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 129;

  private static final int LAYOUT_FRAGMENTWRITEAREVIEW = 130;

  private static final int LAYOUT_GECOUNTRYCURRENCYPOPUP = 131;

  private static final int LAYOUT_ITEMADDPHOTO = 132;

  private static final int LAYOUT_ITEMPICKUPSTORE = 133;

  private static final int LAYOUT_ITEMPRODUCTREVIEW = 134;

  private static final int LAYOUT_LAYOUTBOPISFULFILLMENT = 135;

  private static final int LAYOUT_LAYOUTCARDBANNERSLIST = 136;

  private static final int LAYOUT_LAYOUTCARTSUMMERY = 137;

  private static final int LAYOUT_LAYOUTCHECKOUTCREATEADDRESS = 138;

  private static final int LAYOUT_LAYOUTCREATEADDRESS = 139;

  private static final int LAYOUT_LAYOUTDEFAULTMETHOD = 140;

  private static final int LAYOUT_LAYOUTDETAILEDREVIEWFORM = 141;

  private static final int LAYOUT_LAYOUTGECOUNTRYALERTPOPUP = 142;

  private static final int LAYOUT_LAYOUTGIFTCARDPAYMENTS = 143;

  private static final int LAYOUT_LAYOUTGUESTUSERINFO = 144;

  private static final int LAYOUT_LAYOUTINSTOREINFO = 145;

  private static final int LAYOUT_LAYOUTMYPOINT = 146;

  private static final int LAYOUT_LAYOUTMYREWARDS = 147;

  private static final int LAYOUT_LAYOUTORDERSUMMARYCHECKOUT = 148;

  private static final int LAYOUT_LAYOUTORDERSUMMARYNEW = 149;

  /**
   * (150 - 1) / 50 = 2 keeps 150 in bindLayouts101To150; the next value, 151, gives 150 / 50 = 3
   * and is the first one handled by bindLayouts151To176.
   */
  private static final int LAYOUT_LAYOUTPDPATBBUTTON = 150;

  private static final int LAYOUT_LAYOUTPDPATBWISHLIST = 151;

  private static final int LAYOUT_LAYOUTPDPCOLORSWATCHES = 152;

  private static final int LAYOUT_LAYOUTPDPPRICEPROMOS = 153;

  private static final int LAYOUT_LAYOUTPDPSIZE = 154;

  private static final int LAYOUT_LAYOUTPICKUPSTORE = 155;

  private static final int LAYOUT_LAYOUTPRODUCT = 156;

  private static final int LAYOUT_LAYOUTPRODUCTSCROLLINGCONTENT = 157;

  private static final int LAYOUT_LAYOUTPROMOBANNERLIST = 158;

  private static final int LAYOUT_LAYOUTRECOMMENDATION = 159;

  private static final int LAYOUT_LAYOUTREVIEWSUCCESS = 160;

  private static final int LAYOUT_LAYOUTSHIPPINGINFO = 161;

  private static final int LAYOUT_LAYOUTTEXTBANNERBLOCK = 162;

  private static final int LAYOUT_LAYOUTTEXTBANNEROVERLAY = 163;

  private static final int LAYOUT_LAYOUTTORRIDCASH = 164;

  private static final int LAYOUT_LAYOUTTORRIDREWARDS = 165;

  private static final int LAYOUT_LOADINGFRAGMENT = 166;

  private static final int LAYOUT_PDPPRODUCTIMAGETITLELAYOUT = 167;

  private static final int LAYOUT_PDPPRODUCTPRICELAYOUT = 168;

  private static final int LAYOUT_ROWCARDBANNER = 169;

  private static final int LAYOUT_ROWFILTER = 170;

  private static final int LAYOUT_ROWFILTERCOLOR = 171;

  private static final int LAYOUT_ROWFILTERSIZE = 172;

  private static final int LAYOUT_ROWPDPSIZE = 173;

  private static final int LAYOUT_ROWPREFERENCES = 174;

  private static final int LAYOUT_ROWSTORES = 175;

  /**
   * The sorted run of layout names ends at 176, and bindLayouts151To176 is named after this value.
   * Group 3 still spans every value from 151 through 200 because the group test in getDataBinder
   * only divides by 50.
   */
  private static final int LAYOUT_SHIPPINGOPTIONLAYOUT = 176;

  /**
   * Added after the sorted run; (177 - 1) / 50 = 3 routes it to bindLayouts151To176, which is
   * where its case sits. New numbers up to 200 would also land in group 3. 201 would give group 4,
   * which getDataBinder does not test, so such a layout would come back as null.
   */
  private static final int LAYOUT_FRAGMENTWISHLIST = 177;

  /**
   * 178 is the highest number in use, and (178 - 1) / 50 = 3 puts it in the last group. Its put in
   * the static block and its key in InnerLayoutIdLookup sit out of sequence among the fragment_
   * entries. That placement is harmless because both tables are looked up by key, not by position.
   */
  private static final int LAYOUT_FRAGMENTACCOUNTSETTINGS = 178;

  /**
   * Keyed by R.layout id, valued by the internal numbers above; getDataBinder reads it with get,
   * which returns 0 for any id never put here. The 176 passed to the constructor is only an
   * initial capacity; SparseIntArray grows as needed, and the block below stores 178 pairs.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(176);

  static {
    // Each put pairs a layout resource with its internal number. SparseIntArray keeps its keys
    // sorted itself, so the order of these lines has no effect on lookups, as the out-of-sequence
    // puts for fragment_account_settings and fragment_wishlist show. A layout left out of this
    // block makes getDataBinder return null for it even when a case for its number exists in a
    // bind method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_rewards, LAYOUT_ABOUTREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkout, LAYOUT_ACTIVITYCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maintenance, LAYOUT_ACTIVITYMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map, LAYOUT_ACTIVITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_boarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_details, LAYOUT_ACTIVITYSTOREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_locations, LAYOUT_ACTIVITYSTORELOCATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_locators, LAYOUT_ACTIVITYSTORELOCATORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_address, LAYOUT_ADAPTERADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_autocomplete, LAYOUT_ADAPTERAUTOCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_bv_ugc_product_item, LAYOUT_ADAPTERBVUGCPRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_checkout, LAYOUT_ADAPTERCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_checkout_credit_card, LAYOUT_ADAPTERCHECKOUTCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_communication_pref, LAYOUT_ADAPTERCOMMUNICATIONPREF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_expand, LAYOUT_ADAPTEREXPAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_expand_border, LAYOUT_ADAPTEREXPANDBORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_filter_by, LAYOUT_ADAPTERFILTERBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item, LAYOUT_ADAPTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_pdp_select_size, LAYOUT_ADAPTERPDPSELECTSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_product_list, LAYOUT_ADAPTERPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_promo_items, LAYOUT_ADAPTERPROMOITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_recommendation_list, LAYOUT_ADAPTERRECOMMENDATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_review_images, LAYOUT_ADAPTERREVIEWIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_reviews, LAYOUT_ADAPTERREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bopis_filfilment_options, LAYOUT_BOPISFILFILMENTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bopis_filfilment_options_cart, LAYOUT_BOPISFILFILMENTOPTIONSCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_item_specs_layout, LAYOUT_CARTITEMSPECSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_image_ugc, LAYOUT_DIALOGCHOOSEIMAGEUGC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chose_image, LAYOUT_DIALOGCHOSEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_empty_bag, LAYOUT_DIALOGEMPTYBAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fullscreen_video, LAYOUT_DIALOGFULLSCREENVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_globale_popup, LAYOUT_DIALOGGLOBALEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_globale_popup_old, LAYOUT_DIALOGGLOBALEPOPUPOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_multiple_options, LAYOUT_DIALOGMULTIPLEOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.donation_pill, LAYOUT_DONATIONPILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_rewards, LAYOUT_FRAGMENTABOUTREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_credit_card, LAYOUT_FRAGMENTADDCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_payment_method, LAYOUT_FRAGMENTADDPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_addresses, LAYOUT_FRAGMENTADDRESSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_airship_message_center, LAYOUT_FRAGMENTAIRSHIPMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_barcode, LAYOUT_FRAGMENTBARCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_barcode_product_unavailable, LAYOUT_FRAGMENTBARCODEPRODUCTUNAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_birthday_info, LAYOUT_FRAGMENTBIRTHDAYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bopis_fulfillment, LAYOUT_FRAGMENTBOPISFULFILLMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brand_home, LAYOUT_FRAGMENTBRANDHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bv_ugc_video_widget, LAYOUT_FRAGMENTBVUGCVIDEOWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bv_ugc_widget, LAYOUT_FRAGMENTBVUGCWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cart, LAYOUT_FRAGMENTCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checkout_sign_in, LAYOUT_FRAGMENTCHECKOUTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_card, LAYOUT_FRAGMENTCHOOSECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_communication_pref, LAYOUT_FRAGMENTCOMMUNICATIONPREF);
    // Stores 178 between the entries for 58 and 59. Because routing uses the value,
    // fragment_account_settings still reaches bindLayouts151To176: (178 - 1) / 50 = 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_settings, LAYOUT_FRAGMENTACCOUNTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_us, LAYOUT_FRAGMENTCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_new_account_confirmation, LAYOUT_FRAGMENTCREATENEWACCOUNTCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cvv, LAYOUT_FRAGMENTCVV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter_new, LAYOUT_FRAGMENTFILTERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_order_error, LAYOUT_FRAGMENTFINDORDERERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password_confirmation, LAYOUT_FRAGMENTFORGOTPASSWORDCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_preview, LAYOUT_FRAGMENTFUTUREPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift_card, LAYOUT_FRAGMENTGIFTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_global_error, LAYOUT_FRAGMENTGLOBALERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_how_to_earn_points, LAYOUT_FRAGMENTHOWTOEARNPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_information, LAYOUT_FRAGMENTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_klarna_intermediate_screen, LAYOUT_FRAGMENTKLARNAINTERMEDIATESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_look_book, LAYOUT_FRAGMENTLOOKBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_look_book_details, LAYOUT_FRAGMENTLOOKBOOKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_details, LAYOUT_FRAGMENTMESSAGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monetate, LAYOUT_FRAGMENTMONETATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_order_details, LAYOUT_FRAGMENTMYORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_orders, LAYOUT_FRAGMENTMYORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_orders_list, LAYOUT_FRAGMENTMYORDERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_address, LAYOUT_FRAGMENTNEWADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_boarding_list, LAYOUT_FRAGMENTONBOARDINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_confirmation, LAYOUT_FRAGMENTORDERCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_details, LAYOUT_FRAGMENTORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_lookup, LAYOUT_FRAGMENTORDERLOOKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_lookup_error, LAYOUT_FRAGMENTORDERLOOKUPERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_review, LAYOUT_FRAGMENTORDERREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment, LAYOUT_FRAGMENTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_method, LAYOUT_FRAGMENTPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdp_mini_cart, LAYOUT_FRAGMENTPDPMINICART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_up, LAYOUT_FRAGMENTPICKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pos, LAYOUT_FRAGMENTPOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_detail, LAYOUT_FRAGMENTPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_images, LAYOUT_FRAGMENTPRODUCTIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_list, LAYOUT_FRAGMENTPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_list_master, LAYOUT_FRAGMENTPRODUCTLISTMASTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_wishlist, LAYOUT_FRAGMENTPROFILEWISHLIST);
    // Stores 177 among the entries in the 90s and 100s. Routing still follows the value: (177 - 1)
    // / 50 = 3, so fragment_wishlist is bound in bindLayouts151To176, not next to
    // fragment_profile_wishlist in bindLayouts51To100.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wishlist, LAYOUT_FRAGMENTWISHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommendation, LAYOUT_FRAGMENTRECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reviews, LAYOUT_FRAGMENTREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sale_clearnace, LAYOUT_FRAGMENTSALECLEARNACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_size, LAYOUT_FRAGMENTSELECTSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_sort, LAYOUT_FRAGMENTSELECTSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_subject, LAYOUT_FRAGMENTSELECTSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_time_out, LAYOUT_FRAGMENTSESSIONTIMEOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shipping_methods, LAYOUT_FRAGMENTSHIPPINGMETHODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_out, LAYOUT_FRAGMENTSIGNOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up_error, LAYOUT_FRAGMENTSIGNUPERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up_step_first, LAYOUT_FRAGMENTSIGNUPSTEPFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up_step_second, LAYOUT_FRAGMENTSIGNUPSTEPSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up_step_third, LAYOUT_FRAGMENTSIGNUPSTEPTHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_size_fit_guide, LAYOUT_FRAGMENTSIZEFITGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_detail, LAYOUT_FRAGMENTSTOREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_details, LAYOUT_FRAGMENTSTOREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_listing, LAYOUT_FRAGMENTSTORELISTING);
    // The resource fragment_melrifen is stored under LAYOUT_FRAGMENTSTYLITICS (121). (121 - 1) /
    // 50 = 2 sends it to bindLayouts101To150, where the case checks for
    // "layout/fragment_melrifen_0" and builds ComposeFooterBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_melrifen, LAYOUT_FRAGMENTSTYLITICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_thankyou_contactus, LAYOUT_FRAGMENTTHANKYOUCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_tip, LAYOUT_FRAGMENTTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_torrid_cash, LAYOUT_FRAGMENTTORRIDCASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_torrid_reward_benefits, LAYOUT_FRAGMENTTORRIDREWARDBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_addresses, LAYOUT_FRAGMENTUSERADDRESSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_address, LAYOUT_FRAGMENTVERIFYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_card, LAYOUT_FRAGMENTVERIFYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_write_a_review, LAYOUT_FRAGMENTWRITEAREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ge_country_currency_popup, LAYOUT_GECOUNTRYCURRENCYPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_photo, LAYOUT_ITEMADDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pickup_store, LAYOUT_ITEMPICKUPSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_review, LAYOUT_ITEMPRODUCTREVIEW);
    // layout_bopis_fulfillment gets 135 (group 2), while fragment_bopis_fulfillment was given 50
    // (group 0). The two resources share most of a name but have separate numbers, tags and
    // binding classes: LayoutBopisFulfillmentBinding here, FragmentBopisFulfillmentBindingImpl
    // there.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bopis_fulfillment, LAYOUT_LAYOUTBOPISFULFILLMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_card_banners_list, LAYOUT_LAYOUTCARDBANNERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cart_summery, LAYOUT_LAYOUTCARTSUMMERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_checkout_create_address, LAYOUT_LAYOUTCHECKOUTCREATEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_create_address, LAYOUT_LAYOUTCREATEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_default_method, LAYOUT_LAYOUTDEFAULTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detailed_review_form, LAYOUT_LAYOUTDETAILEDREVIEWFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ge_country_alert_popup, LAYOUT_LAYOUTGECOUNTRYALERTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gift_card_payments, LAYOUT_LAYOUTGIFTCARDPAYMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_guest_user_info, LAYOUT_LAYOUTGUESTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_in_store_info, LAYOUT_LAYOUTINSTOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_my_point, LAYOUT_LAYOUTMYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_my_rewards, LAYOUT_LAYOUTMYREWARDS);
    // layout_order_summary_checkout (148) and layout_order_summary_new (149) get separate numbers
    // and separate cases in bindLayouts101To150. Both cases construct OrderSummaryBinding, and
    // only the tag each case accepts differs.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_summary_checkout, LAYOUT_LAYOUTORDERSUMMARYCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_order_summary_new, LAYOUT_LAYOUTORDERSUMMARYNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdp_atb_button, LAYOUT_LAYOUTPDPATBBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdp_atb_wishlist, LAYOUT_LAYOUTPDPATBWISHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdp_color_swatches, LAYOUT_LAYOUTPDPCOLORSWATCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdp_price_promos, LAYOUT_LAYOUTPDPPRICEPROMOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdp_size, LAYOUT_LAYOUTPDPSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pickup_store, LAYOUT_LAYOUTPICKUPSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_product, LAYOUT_LAYOUTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_product_scrolling_content, LAYOUT_LAYOUTPRODUCTSCROLLINGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_promo_banner_list, LAYOUT_LAYOUTPROMOBANNERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recommendation, LAYOUT_LAYOUTRECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_review_success, LAYOUT_LAYOUTREVIEWSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shipping_info, LAYOUT_LAYOUTSHIPPINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_text_banner_block, LAYOUT_LAYOUTTEXTBANNERBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_text_banner_overlay, LAYOUT_LAYOUTTEXTBANNEROVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_torrid_cash, LAYOUT_LAYOUTTORRIDCASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_torrid_rewards, LAYOUT_LAYOUTTORRIDREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_fragment, LAYOUT_LOADINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdp_product_image_title_layout, LAYOUT_PDPPRODUCTIMAGETITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdp_product_price_layout, LAYOUT_PDPPRODUCTPRICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_card_banner, LAYOUT_ROWCARDBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_filter, LAYOUT_ROWFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_filter_color, LAYOUT_ROWFILTERCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_filter_size, LAYOUT_ROWFILTERSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_pdp_size, LAYOUT_ROWPDPSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_preferences, LAYOUT_ROWPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_stores, LAYOUT_ROWSTORES);
    // Last put in the block: shipping_option_layout to 176. Numbers 177 and 178 were stored
    // earlier, so all 178 layouts are in the table once this line runs.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shipping_option_layout, LAYOUT_SHIPPINGOPTIONLAYOUT);
  }

  /**
   * Resolves one inflated root view to its binding. The layout id is turned into an internal
   * number, a missing tag is rejected, and the number's block of 50 picks the switch that compares
   * the tag and constructs the class. It returns null when the layout is not in
   * INTERNAL_LAYOUT_ID_LOOKUP or its number falls outside groups 0 to 3. It throws
   * RuntimeException for a known layout whose view has no tag, and the bind methods throw
   * IllegalArgumentException when the tag text does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id that was never put, so any layout id missing from the
    // static block produces 0 here instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are real entries. With 0 the method skips everything, including the tag
    // check, and falls through to the final return null, so an unknown layout never throws here.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the bind method, so the object tested for null here is
      // the same one compared with the expected string.
      final Object tag = view.getTag();
      // A known layout with a null tag is treated as an error, not a miss: it throws instead of
      // returning null, so no binding is ever built on an untagged view through this path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 ids each
      int group = (localizedLayoutId - 1) / 50;
      // Example: localizedLayoutId 95 (fragment_product_detail) gives (95 - 1) / 50 = 1, so the
      // group-1 test below sends it to bindLayouts51To100. Value 7 (activity_map) gives 6 / 50 = 0
      // and goes here to bindLayouts1To50. Each test returns directly, so at most one bind method
      // runs per call.
      if (group == 0) {
        return bindLayouts1To50(component, view, localizedLayoutId, tag);
      }
      // Group 1 covers internal numbers 51 to 100; values 51 and 100 both divide to 1.
      if (group == 1) {
        return bindLayouts51To100(component, view, localizedLayoutId, tag);
      }
      // Group 2 covers 101 to 150. For example, 129 (fragment_webview) gives 128 / 50 = 2.
      if (group == 2) {
        return bindLayouts101To150(component, view, localizedLayoutId, tag);
      }
      // Group 3 covers 151 to 200, which takes in 177 and 178 even though the method name ends at
      // 176. A bind method's default branch returns null, and this return passes that null on
      // unchanged.
      if (group == 3) {
        return bindLayouts151To176(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when the layout is unknown (value 0) or when a positive value gives a group above 3.
    // With the table as filled above, the highest value is 178, so only an unknown layout gets
    // here.
    return null;
  }

  /**
   * Variant for a layout inflated as several root views. It looks up the layout and, when the
   * layout is known, checks that the first view carries a tag, but no branch constructs a binding.
   * It therefore returns null for every input that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Check for failure case
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view variant, so a layout id absent from the static block
    // gives 0 and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; later entries in the array are not read at all.
      final Object tag = views[0].getTag();
      // Throws the same RuntimeException as the single-view variant. A known layout with an
      // untagged first view fails here even though a tagged one would still get null back.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, known layout or not.
    return null;
  }

  /**
   * Handles internal numbers 1 to 50, one case per number. Each case accepts exactly one tag
   * string, "layout/" plus the layout name plus "_0", and compares by calling equals on the
   * literal, so a tag that is not a String fails the test instead of throwing ClassCastException.
   * Any mismatch throws IllegalArgumentException naming the layout and the received tag. The
   * method is public, so a direct caller skips getDataBinder's null check; a null tag then fails
   * equals and ends in the exception with "Received: null".
   */
  public final ViewDataBinding bindLayouts1To50(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      // The switch is on the internal number, not on the R.layout id, so the case labels are the
      // LAYOUT_ constants and must match the values INTERNAL_LAYOUT_ID_LOOKUP stores.
      switch(localizedLayoutId) {
        // Round trip: getLayoutId("layout/about_rewards_0") returns R.layout.about_rewards, which
        // INTERNAL_LAYOUT_ID_LOOKUP maps to 1, and (1 - 1) / 50 = 0 brings it back to this case.
        // Every case's tag literal is also a key in InnerLayoutIdLookup, which keeps both
        // directions consistent.
        case  LAYOUT_ABOUTREWARDS: {
          if ("layout/about_rewards_0".equals(tag)) {
            return new RewardsBinding(component, view);
          }
          // The message joins the tag with +, which goes through String.valueOf, so a tag of any
          // type, or null on a direct call, is printed instead of causing a NullPointerException.
          throw new IllegalArgumentException("The tag for about_rewards is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNT: {
          if ("layout/activity_account_0".equals(tag)) {
            return new ActivityAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASE: {
          if ("layout/activity_base_0".equals(tag)) {
            return new BottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKOUT: {
          if ("layout/activity_checkout_0".equals(tag)) {
            // activity_checkout builds HomeBinding, while fragment_home (71) builds HomeBinding2
            // in bindLayouts51To100. The two classes are chosen per tag, so editing one layout's
            // case leaves the other's binding as it is.
            return new HomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_checkout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINTENANCE: {
          if ("layout/activity_maintenance_0".equals(tag)) {
            return new MaintenanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_maintenance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAP: {
          if ("layout/activity_map_0".equals(tag)) {
            return new ToolbarBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_on_boarding_0".equals(tag)) {
            return new ActivityOnBoardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_sign_up_0".equals(tag)) {
            return new PagerNavBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ProgressLottieBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTOREDETAILS: {
          if ("layout/activity_store_details_0".equals(tag)) {
            return new StoreDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_details is invalid. Received: " + tag);
        }
        // activity_store_locations and activity_store_locators (13, next case) differ only in
        // their last letters. equals is exact, so each tag matches only its own case:
        // StoreLocatorsBinding here, BaseTabsBindingImpl there.
        case  LAYOUT_ACTIVITYSTORELOCATIONS: {
          if ("layout/activity_store_locations_0".equals(tag)) {
            return new StoreLocatorsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_locations is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORELOCATORS: {
          if ("layout/activity_store_locators_0".equals(tag)) {
            return new BaseTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_locators is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERADDRESS: {
          if ("layout/adapter_address_0".equals(tag)) {
            return new AddressItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERAUTOCOMPLETE: {
          if ("layout/adapter_autocomplete_0".equals(tag)) {
            return new AdapterAutocompleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_autocomplete is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERBVUGCPRODUCTITEM: {
          if ("layout/adapter_bv_ugc_product_item_0".equals(tag)) {
            return new AdapterBvUgcProductItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_bv_ugc_product_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCHECKOUT: {
          if ("layout/adapter_checkout_0".equals(tag)) {
            return new ProductItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_checkout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCHECKOUTCREDITCARD: {
          if ("layout/adapter_checkout_credit_card_0".equals(tag)) {
            return new SwatchColorAdapter(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_checkout_credit_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCOMMUNICATIONPREF: {
          if ("layout/adapter_communication_pref_0".equals(tag)) {
            // adapter_communication_pref builds ExpandableTitleBinding, while
            // adapter_expand_border (21) builds ExpandableTitleBinding2. The cases stay separate
            // even though the class names are close.
            return new ExpandableTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_communication_pref is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTEREXPAND: {
          if ("layout/adapter_expand_0".equals(tag)) {
            return new ExpandableListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_expand is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTEREXPANDBORDER: {
          if ("layout/adapter_expand_border_0".equals(tag)) {
            return new ExpandableTitleBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_expand_border is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERFILTERBY: {
          if ("layout/adapter_filter_by_0".equals(tag)) {
            return new AdapterFilterByBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_filter_by is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERITEM: {
          if ("layout/adapter_item_0".equals(tag)) {
            return new AdapterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPDPSELECTSIZE: {
          if ("layout/adapter_pdp_select_size_0".equals(tag)) {
            return new SelectSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_pdp_select_size is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPRODUCTLIST: {
          if ("layout/adapter_product_list_0".equals(tag)) {
            return new ProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPROMOITEMS: {
          if ("layout/adapter_promo_items_0".equals(tag)) {
            return new CouponPromoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_promo_items is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERRECOMMENDATIONLIST: {
          if ("layout/adapter_recommendation_list_0".equals(tag)) {
            return new ProductColorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_recommendation_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERREVIEWIMAGES: {
          if ("layout/adapter_review_images_0".equals(tag)) {
            return new ReviewImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_review_images is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERREVIEWS: {
          if ("layout/adapter_reviews_0".equals(tag)) {
            return new AdapterReviewsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_reviews is invalid. Received: " + tag);
        }
        case  LAYOUT_BOPISFILFILMENTOPTIONS: {
          if ("layout/bopis_filfilment_options_0".equals(tag)) {
            return new BopisFilfilmentOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bopis_filfilment_options is invalid. Received: " + tag);
        }
        // The tag "layout/bopis_filfilment_options_cart_0" starts the same way as the previous
        // case's tag, but equals compares whole strings. A view tagged for one of these two
        // layouts can therefore never satisfy the other's case.
        case  LAYOUT_BOPISFILFILMENTOPTIONSCART: {
          if ("layout/bopis_filfilment_options_cart_0".equals(tag)) {
            return new BopisFilfilmentOptionsCartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bopis_filfilment_options_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTITEMSPECSLAYOUT: {
          if ("layout/cart_item_specs_layout_0".equals(tag)) {
            return new CartProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_item_specs_layout is invalid. Received: " + tag);
        }
        // dialog_choose_image_ugc (33) and dialog_chose_image (34, next case) are separate
        // resources with different tags and different bindings, UgcDialogBinding and
        // PhotoDialogBinding; the exact spelling of each tag decides which one is built.
        case  LAYOUT_DIALOGCHOOSEIMAGEUGC: {
          if ("layout/dialog_choose_image_ugc_0".equals(tag)) {
            return new UgcDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_image_ugc is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOSEIMAGE: {
          if ("layout/dialog_chose_image_0".equals(tag)) {
            return new PhotoDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chose_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEMPTYBAG: {
          if ("layout/dialog_empty_bag_0".equals(tag)) {
            return new DialogEmptyBagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_empty_bag is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFULLSCREENVIDEO: {
          if ("layout/dialog_fullscreen_video_0".equals(tag)) {
            return new FullscreenPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fullscreen_video is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGLOBALEPOPUP: {
          if ("layout/dialog_globale_popup_0".equals(tag)) {
            return new DialogGlobalePopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_globale_popup is invalid. Received: " + tag);
        }
        // dialog_globale_popup_old gets its own number and builds CustomDialogBinding, while
        // dialog_globale_popup (37) builds DialogGlobalePopupBinding; the two share no case.
        case  LAYOUT_DIALOGGLOBALEPOPUPOLD: {
          if ("layout/dialog_globale_popup_old_0".equals(tag)) {
            return new CustomDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_globale_popup_old is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMULTIPLEOPTIONS: {
          if ("layout/dialog_multiple_options_0".equals(tag)) {
            return new DialogMultipleOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_multiple_options is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATE: {
          if ("layout/dialog_update_0".equals(tag)) {
            return new SummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DONATIONPILL: {
          if ("layout/donation_pill_0".equals(tag)) {
            return new HeaderLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for donation_pill is invalid. Received: " + tag);
        }
        // fragment_about_rewards (42) builds AccountRewardsBinding, a different class from the
        // RewardsBinding built for about_rewards (1) at the top of this switch.
        case  LAYOUT_FRAGMENTABOUTREWARDS: {
          if ("layout/fragment_about_rewards_0".equals(tag)) {
            return new AccountRewardsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_rewards is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDCREDITCARD: {
          if ("layout/fragment_add_credit_card_0".equals(tag)) {
            return new PaymentCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_credit_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDPAYMENTMETHOD: {
          if ("layout/fragment_add_payment_method_0".equals(tag)) {
            return new CreditCardFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_payment_method is invalid. Received: " + tag);
        }
        // fragment_addresses builds AddressListBinding2, while fragment_user_addresses (126)
        // builds AddressListBinding in bindLayouts101To150.
        case  LAYOUT_FRAGMENTADDRESSES: {
          if ("layout/fragment_addresses_0".equals(tag)) {
            return new AddressListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_addresses is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIRSHIPMESSAGECENTER: {
          if ("layout/fragment_airship_message_center_0".equals(tag)) {
            return new ListScreenBinding2Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_airship_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBARCODE: {
          if ("layout/fragment_barcode_0".equals(tag)) {
            return new CameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_barcode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBARCODEPRODUCTUNAVAILABLE: {
          if ("layout/fragment_barcode_product_unavailable_0".equals(tag)) {
            return new NoMatchSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_barcode_product_unavailable is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBIRTHDAYINFO: {
          if ("layout/fragment_birthday_info_0".equals(tag)) {
            return new ModalMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_birthday_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOPISFULFILLMENT: {
          if ("layout/fragment_bopis_fulfillment_0".equals(tag)) {
            return new FragmentBopisFulfillmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bopis_fulfillment is invalid. Received: " + tag);
        }
        // With the table as filled above, every value from 1 to 50 has a case here, so this branch
        // is reached only by a direct call with a number outside that range. The null it returns
        // goes straight back through getDataBinder.
        default: {
          return null;
        }
      }
  }

  /**
   * Handles internal numbers 51 to 100 with the same tag-check-then-construct pattern as
   * bindLayouts1To50. A matching tag builds the layout's class, a mismatch throws
   * IllegalArgumentException quoting the received tag, and an unlisted number returns null.
   */
  public final ViewDataBinding bindLayouts51To100(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBRANDHOME: {
          if ("layout/fragment_brand_home_0".equals(tag)) {
            return new BrandHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_brand_home is invalid. Received: " + tag);
        }
        // fragment_bv_ugc_video_widget (52) builds ReviewListBinding, while the next case,
        // fragment_bv_ugc_widget (53), builds BvUgcListBinding; the tags differ only by "_video".
        case  LAYOUT_FRAGMENTBVUGCVIDEOWIDGET: {
          if ("layout/fragment_bv_ugc_video_widget_0".equals(tag)) {
            return new ReviewListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bv_ugc_video_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBVUGCWIDGET: {
          if ("layout/fragment_bv_ugc_widget_0".equals(tag)) {
            return new BvUgcListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bv_ugc_widget is invalid. Received: " + tag);
        }
        // fragment_cart builds OrderDetailBindingImpl, while fragment_my_order_details (80) builds
        // OrderDetailBinding2 further down this switch.
        case  LAYOUT_FRAGMENTCART: {
          if ("layout/fragment_cart_0".equals(tag)) {
            return new OrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORY: {
          if ("layout/fragment_category_0".equals(tag)) {
            return new FragmentCategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKOUTSIGNIN: {
          if ("layout/fragment_checkout_sign_in_0".equals(tag)) {
            return new FormScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_checkout_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSECARD: {
          if ("layout/fragment_choose_card_0".equals(tag)) {
            return new EmptyStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_card is invalid. Received: " + tag);
        }
        // AccountSettingsBinding is also constructed for fragment_account_settings (178) in
        // bindLayouts151To176. Two tags thus lead to one class, so a change to that class affects
        // both layouts.
        case  LAYOUT_FRAGMENTCOMMUNICATIONPREF: {
          if ("layout/fragment_communication_pref_0".equals(tag)) {
            return new AccountSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_communication_pref is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTUS: {
          if ("layout/fragment_contact_us_0".equals(tag)) {
            return new ContactUsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATENEWACCOUNTCONFIRMATION: {
          if ("layout/fragment_create_new_account_confirmation_0".equals(tag)) {
            return new CreateNewAccountConfirmationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_new_account_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCVV: {
          if ("layout/fragment_cvv_0".equals(tag)) {
            return new FragmentCvvBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cvv is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new ProfileEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        // fragment_filter (63) and fragment_filter_new (64) are separate layouts: the first builds
        // FragmentFilterBinding, the second BottomSheetFilterBinding.
        case  LAYOUT_FRAGMENTFILTER: {
          if ("layout/fragment_filter_0".equals(tag)) {
            return new FragmentFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTERNEW: {
          if ("layout/fragment_filter_new_0".equals(tag)) {
            return new BottomSheetFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDORDERERROR: {
          if ("layout/fragment_find_order_error_0".equals(tag)) {
            return new FindOrderErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_order_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new ForgotPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORDCONFIRMATION: {
          if ("layout/fragment_forgot_password_confirmation_0".equals(tag)) {
            return new FragmentForgotPasswordConfirmationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUTUREPREVIEW: {
          if ("layout/fragment_future_preview_0".equals(tag)) {
            return new CampaignFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGIFTCARD: {
          if ("layout/fragment_gift_card_0".equals(tag)) {
            return new LottieScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gift_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGLOBALERROR: {
          if ("layout/fragment_global_error_0".equals(tag)) {
            return new FragmentGlobalErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_global_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOWTOEARNPOINTS: {
          if ("layout/fragment_how_to_earn_points_0".equals(tag)) {
            return new ToolbarContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_how_to_earn_points is invalid. Received: " + tag);
        }
        // WebViewBinding is also built for fragment_webview (129) in bindLayouts101To150. Both
        // tags construct the same class from different layouts.
        case  LAYOUT_FRAGMENTINFORMATION: {
          if ("layout/fragment_information_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_information is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKLARNAINTERMEDIATESCREEN: {
          if ("layout/fragment_klarna_intermediate_screen_0".equals(tag)) {
            return new KlarnaIntermediateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_klarna_intermediate_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOOKBOOK: {
          if ("layout/fragment_look_book_0".equals(tag)) {
            return new LookBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_look_book is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOOKBOOKDETAILS: {
          if ("layout/fragment_look_book_details_0".equals(tag)) {
            return new PopupItemsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_look_book_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENU: {
          if ("layout/fragment_menu_0".equals(tag)) {
            return new FragmentMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
        // fragment_message_details builds WebViewBinding2Impl, a different class from the
        // WebViewBinding used for fragment_information and fragment_webview.
        case  LAYOUT_FRAGMENTMESSAGEDETAILS: {
          if ("layout/fragment_message_details_0".equals(tag)) {
            return new WebViewBinding2Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONETATE: {
          if ("layout/fragment_monetate_0".equals(tag)) {
            return new MonetateListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_monetate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYORDERDETAILS: {
          if ("layout/fragment_my_order_details_0".equals(tag)) {
            return new OrderDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYORDERS: {
          if ("layout/fragment_my_orders_0".equals(tag)) {
            return new FragmentMyOrdersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYORDERSLIST: {
          if ("layout/fragment_my_orders_list_0".equals(tag)) {
            return new MyOrdersListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_orders_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWADDRESS: {
          if ("layout/fragment_new_address_0".equals(tag)) {
            return new FragmentNewAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGLIST: {
          if ("layout/fragment_on_boarding_list_0".equals(tag)) {
            return new OnBoardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_boarding_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERCONFIRMATION: {
          if ("layout/fragment_order_confirmation_0".equals(tag)) {
            return new FormFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERDETAILS: {
          if ("layout/fragment_order_details_0".equals(tag)) {
            return new CheckoutShippingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERLOOKUP: {
          if ("layout/fragment_order_lookup_0".equals(tag)) {
            return new OrderLookupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_lookup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERLOOKUPERROR: {
          if ("layout/fragment_order_lookup_error_0".equals(tag)) {
            return new FragmentOrderLookupErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_lookup_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERREVIEW: {
          if ("layout/fragment_order_review_0".equals(tag)) {
            return new OrderReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_review is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENT: {
          if ("layout/fragment_payment_0".equals(tag)) {
            return new PaymentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTMETHOD: {
          if ("layout/fragment_payment_method_0".equals(tag)) {
            return new FragmentPaymentMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_method is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDPMINICART: {
          if ("layout/fragment_pdp_mini_cart_0".equals(tag)) {
            return new MiniCartBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdp_mini_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICKUP: {
          if ("layout/fragment_pick_up_0".equals(tag)) {
            return new FragmentPickUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pick_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOS: {
          if ("layout/fragment_pos_0".equals(tag)) {
            return new FragmentPosBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pos is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTDETAIL: {
          if ("layout/fragment_product_detail_0".equals(tag)) {
            return new FragmentProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTIMAGES: {
          if ("layout/fragment_product_images_0".equals(tag)) {
            return new FragmentProductImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_images is invalid. Received: " + tag);
        }
        // fragment_product_list (97) builds ProductListBinding4. adapter_product_list (25) builds
        // ProductListBindingImpl and layout_product_scrolling_content (157) builds
        // ProductListBinding2, so three similarly named classes are each tied to their own tag.
        case  LAYOUT_FRAGMENTPRODUCTLIST: {
          if ("layout/fragment_product_list_0".equals(tag)) {
            return new ProductListBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTLISTMASTER: {
          if ("layout/fragment_product_list_master_0".equals(tag)) {
            return new ProductListMasterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_list_master is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new ProfileRewardsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEWISHLIST: {
          if ("layout/fragment_profile_wishlist_0".equals(tag)) {
            return new FragmentProfileWishlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_wishlist is invalid. Received: " + tag);
        }
        // With the table as filled above, values 51 to 100 all have cases here, so this default is
        // reached only by a direct call with another number.
        default: {
          return null;
        }
      }
  }

  /**
   * Handles internal numbers 101 to 150. Some classes here are shared with other layouts
   * (RecommendedListBinding, WebViewBinding, and OrderSummaryBinding twice within this switch), so
   * several distinct tags lead to the same constructor. The tag check still keeps each layout's
   * case strict: the view must carry that case's own string.
   */
  public final ViewDataBinding bindLayouts101To150(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      switch(localizedLayoutId) {
        // RecommendedListBinding is built for fragment_recommendation here and again for
        // layout_recommendation (159) in bindLayouts151To176. Each case accepts only its own tag.
        case  LAYOUT_FRAGMENTRECOMMENDATION: {
          if ("layout/fragment_recommendation_0".equals(tag)) {
            return new RecommendedListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommendation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREVIEWS: {
          if ("layout/fragment_reviews_0".equals(tag)) {
            return new FragmentReviewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reviews is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSALECLEARNACE: {
          if ("layout/fragment_sale_clearnace_0".equals(tag)) {
            return new SaleClearanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sale_clearnace is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        // fragment_select_size (105) builds ViewModelBindingBaseImpl, while
        // adapter_pdp_select_size (24) builds SelectSizeBindingImpl in bindLayouts1To50.
        case  LAYOUT_FRAGMENTSELECTSIZE: {
          if ("layout/fragment_select_size_0".equals(tag)) {
            return new ViewModelBindingBaseImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_size is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTSORT: {
          if ("layout/fragment_select_sort_0".equals(tag)) {
            return new SelectSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTSUBJECT: {
          if ("layout/fragment_select_subject_0".equals(tag)) {
            return new BaseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSESSIONTIMEOUT: {
          if ("layout/fragment_session_time_out_0".equals(tag)) {
            return new FragmentSessionTimeOutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_session_time_out is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHIPPINGMETHODS: {
          if ("layout/fragment_shipping_methods_0".equals(tag)) {
            return new ShippingMethodsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shipping_methods is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNOUT: {
          if ("layout/fragment_sign_out_0".equals(tag)) {
            return new SignOutSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_out is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPERROR: {
          if ("layout/fragment_sign_up_error_0".equals(tag)) {
            return new ProblemCallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_error is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPSTEPFIRST: {
          if ("layout/fragment_sign_up_step_first_0".equals(tag)) {
            return new FragmentSignUpStepFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_step_first is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPSTEPSECOND: {
          if ("layout/fragment_sign_up_step_second_0".equals(tag)) {
            return new FragmentSignUpStepSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_step_second is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPSTEPTHIRD: {
          if ("layout/fragment_sign_up_step_third_0".equals(tag)) {
            return new SignUpAddressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_step_third is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIZEFITGUIDE: {
          if ("layout/fragment_size_fit_guide_0".equals(tag)) {
            return new FragmentSizeFitGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_size_fit_guide is invalid. Received: " + tag);
        }
        // fragment_splash builds FragmentSplashBinding; activity_splash (10) builds
        // ProgressLottieBinding in bindLayouts1To50.
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        // fragment_store_detail (118) and fragment_store_details (119, next case) differ by one
        // letter. The exact tag decides between CardBindingBaseImpl here and
        // FragmentStoreDetailsBindingImpl there.
        case  LAYOUT_FRAGMENTSTOREDETAIL: {
          if ("layout/fragment_store_detail_0".equals(tag)) {
            return new CardBindingBaseImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOREDETAILS: {
          if ("layout/fragment_store_details_0".equals(tag)) {
            return new FragmentStoreDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORELISTING: {
          if ("layout/fragment_store_listing_0".equals(tag)) {
            return new BaseRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_listing is invalid. Received: " + tag);
        }
        // Case label LAYOUT_FRAGMENTSTYLITICS (121) with the tag "layout/fragment_melrifen_0". The
        // label's name and the layout name do not match, so both the static block and
        // InnerLayoutIdLookup must keep using fragment_melrifen for the round trip to work.
        case  LAYOUT_FRAGMENTSTYLITICS: {
          if ("layout/fragment_melrifen_0".equals(tag)) {
            return new ComposeFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_melrifen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHANKYOUCONTACTUS: {
          if ("layout/fragment_thankyou_contactus_0".equals(tag)) {
            return new ContactUsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_thankyou_contactus is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLTIP: {
          if ("layout/fragment_tool_tip_0".equals(tag)) {
            return new SheetCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTORRIDCASH: {
          if ("layout/fragment_torrid_cash_0".equals(tag)) {
            return new RewardsFaqBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_torrid_cash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTORRIDREWARDBENEFITS: {
          if ("layout/fragment_torrid_reward_benefits_0".equals(tag)) {
            return new RewardsHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_torrid_reward_benefits is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERADDRESSES: {
          if ("layout/fragment_user_addresses_0".equals(tag)) {
            return new AddressListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_addresses is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYADDRESS: {
          if ("layout/fragment_verify_address_0".equals(tag)) {
            return new FragmentVerifyAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYCARD: {
          if ("layout/fragment_verify_card_0".equals(tag)) {
            return new ReviewFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_card is invalid. Received: " + tag);
        }
        // Second place WebViewBinding is constructed, the first being fragment_information (73).
        // Both tags produce the same class.
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWRITEAREVIEW: {
          if ("layout/fragment_write_a_review_0".equals(tag)) {
            return new WriteReviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_write_a_review is invalid. Received: " + tag);
        }
        case  LAYOUT_GECOUNTRYCURRENCYPOPUP: {
          if ("layout/ge_country_currency_popup_0".equals(tag)) {
            return new CountryCurrencyPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ge_country_currency_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDPHOTO: {
          if ("layout/item_add_photo_0".equals(tag)) {
            return new ItemAddPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICKUPSTORE: {
          if ("layout/item_pickup_store_0".equals(tag)) {
            return new ItemPickupStoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pickup_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTREVIEW: {
          if ("layout/item_product_review_0".equals(tag)) {
            return new ItemProductReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_review is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOPISFULFILLMENT: {
          if ("layout/layout_bopis_fulfillment_0".equals(tag)) {
            return new LayoutBopisFulfillmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bopis_fulfillment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCARDBANNERSLIST: {
          if ("layout/layout_card_banners_list_0".equals(tag)) {
            return new CardBannersListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_card_banners_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCARTSUMMERY: {
          if ("layout/layout_cart_summery_0".equals(tag)) {
            return new LayoutCartSummeryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_cart_summery is invalid. Received: " + tag);
        }
        // layout_checkout_create_address builds AddressFormBinding4, and the next case,
        // layout_create_address, builds AddressFormBindingImpl from the other binding package.
        case  LAYOUT_LAYOUTCHECKOUTCREATEADDRESS: {
          if ("layout/layout_checkout_create_address_0".equals(tag)) {
            return new AddressFormBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_checkout_create_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCREATEADDRESS: {
          if ("layout/layout_create_address_0".equals(tag)) {
            return new AddressFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_create_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEFAULTMETHOD: {
          if ("layout/layout_default_method_0".equals(tag)) {
            return new LayoutDefaultMethodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_default_method is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDETAILEDREVIEWFORM: {
          if ("layout/layout_detailed_review_form_0".equals(tag)) {
            return new DetailedReviewFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_detailed_review_form is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGECOUNTRYALERTPOPUP: {
          if ("layout/layout_ge_country_alert_popup_0".equals(tag)) {
            return new LayoutGeCountryAlertPopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ge_country_alert_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGIFTCARDPAYMENTS: {
          if ("layout/layout_gift_card_payments_0".equals(tag)) {
            return new GiftCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gift_card_payments is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGUESTUSERINFO: {
          if ("layout/layout_guest_user_info_0".equals(tag)) {
            return new ShippingAddressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_guest_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINSTOREINFO: {
          if ("layout/layout_in_store_info_0".equals(tag)) {
            return new LayoutInStoreInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_in_store_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMYPOINT: {
          if ("layout/layout_my_point_0".equals(tag)) {
            return new EarnPointsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_my_point is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMYREWARDS: {
          if ("layout/layout_my_rewards_0".equals(tag)) {
            return new LayoutMyRewardsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_my_rewards is invalid. Received: " + tag);
        }
        // layout_order_summary_checkout (148) and the next case, layout_order_summary_new (149),
        // both construct OrderSummaryBinding. A view tagged for either layout gets the same class,
        // but each still has to carry its own tag.
        case  LAYOUT_LAYOUTORDERSUMMARYCHECKOUT: {
          if ("layout/layout_order_summary_checkout_0".equals(tag)) {
            return new OrderSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_summary_checkout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTORDERSUMMARYNEW: {
          if ("layout/layout_order_summary_new_0".equals(tag)) {
            return new OrderSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_order_summary_new is invalid. Received: " + tag);
        }
        // 150 is the last number this switch receives from getDataBinder: (150 - 1) / 50 = 2.
        case  LAYOUT_LAYOUTPDPATBBUTTON: {
          if ("layout/layout_pdp_atb_button_0".equals(tag)) {
            return new DeliveryInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pdp_atb_button is invalid. Received: " + tag);
        }
        // With the table as filled above, values 101 to 150 all have cases here, so this default
        // is reached only by a direct call with another number.
        default: {
          return null;
        }
      }
  }

  /**
   * Handles every value of group 3 that is in use: 151 to 176 from the sorted run plus 177 and 178
   * added after it. Any number from 151 to 200 is routed here by getDataBinder, so new layouts up
   * to 200 need their case in this switch.
   */
  public final ViewDataBinding bindLayouts151To176(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTPDPATBWISHLIST: {
          if ("layout/layout_pdp_atb_wishlist_0".equals(tag)) {
            return new WishlistBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pdp_atb_wishlist is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPDPCOLORSWATCHES: {
          if ("layout/layout_pdp_color_swatches_0".equals(tag)) {
            return new ListGuidelineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pdp_color_swatches is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPDPPRICEPROMOS: {
          if ("layout/layout_pdp_price_promos_0".equals(tag)) {
            return new NavBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pdp_price_promos is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPDPSIZE: {
          if ("layout/layout_pdp_size_0".equals(tag)) {
            return new SizeGuideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pdp_size is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPICKUPSTORE: {
          if ("layout/layout_pickup_store_0".equals(tag)) {
            return new PickUpInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pickup_store is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRODUCT: {
          if ("layout/layout_product_0".equals(tag)) {
            return new ProductDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_product is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRODUCTSCROLLINGCONTENT: {
          if ("layout/layout_product_scrolling_content_0".equals(tag)) {
            return new ProductListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_product_scrolling_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROMOBANNERLIST: {
          if ("layout/layout_promo_banner_list_0".equals(tag)) {
            return new PromoBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_promo_banner_list is invalid. Received: " + tag);
        }
        // Second layout built as RecommendedListBinding, alongside fragment_recommendation (101)
        // in bindLayouts101To150.
        case  LAYOUT_LAYOUTRECOMMENDATION: {
          if ("layout/layout_recommendation_0".equals(tag)) {
            return new RecommendedListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recommendation is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREVIEWSUCCESS: {
          if ("layout/layout_review_success_0".equals(tag)) {
            return new ReviewSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_review_success is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHIPPINGINFO: {
          if ("layout/layout_shipping_info_0".equals(tag)) {
            return new ProfileHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_shipping_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXTBANNERBLOCK: {
          if ("layout/layout_text_banner_block_0".equals(tag)) {
            return new VideoPromoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_text_banner_block is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXTBANNEROVERLAY: {
          if ("layout/layout_text_banner_overlay_0".equals(tag)) {
            return new LayoutTextBannerOverlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_text_banner_overlay is invalid. Received: " + tag);
        }
        // layout_torrid_cash (164) builds RewardsBinding4. fragment_torrid_cash (124) builds
        // RewardsFaqBinding instead, so the two "torrid_cash" layouts share neither number nor
        // class.
        case  LAYOUT_LAYOUTTORRIDCASH: {
          if ("layout/layout_torrid_cash_0".equals(tag)) {
            return new RewardsBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_torrid_cash is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTORRIDREWARDS: {
          if ("layout/layout_torrid_rewards_0".equals(tag)) {
            return new LayoutTorridRewardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_torrid_rewards is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGFRAGMENT: {
          if ("layout/loading_fragment_0".equals(tag)) {
            return new LoaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PDPPRODUCTIMAGETITLELAYOUT: {
          if ("layout/pdp_product_image_title_layout_0".equals(tag)) {
            return new PdpProductImageTitleLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdp_product_image_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PDPPRODUCTPRICELAYOUT: {
          if ("layout/pdp_product_price_layout_0".equals(tag)) {
            return new PdpProductPriceLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pdp_product_price_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCARDBANNER: {
          if ("layout/row_card_banner_0".equals(tag)) {
            return new CardBannerRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_card_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFILTER: {
          if ("layout/row_filter_0".equals(tag)) {
            return new RowFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFILTERCOLOR: {
          if ("layout/row_filter_color_0".equals(tag)) {
            return new ColorSwatchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_filter_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFILTERSIZE: {
          if ("layout/row_filter_size_0".equals(tag)) {
            return new TextFadeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_filter_size is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPDPSIZE: {
          if ("layout/row_pdp_size_0".equals(tag)) {
            return new RowPdpSizeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_pdp_size is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPREFERENCES: {
          if ("layout/row_preferences_0".equals(tag)) {
            return new PreferencesRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_preferences is invalid. Received: " + tag);
        }
        // row_stores (175) builds StoreDetailsBinding2, while activity_store_details (11) builds
        // StoreDetailsBindingImpl.
        case  LAYOUT_ROWSTORES: {
          if ("layout/row_stores_0".equals(tag)) {
            return new StoreDetailsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for row_stores is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIPPINGOPTIONLAYOUT: {
          if ("layout/shipping_option_layout_0".equals(tag)) {
            return new ShipOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shipping_option_layout is invalid. Received: " + tag);
        }
        // Value 177: (177 - 1) / 50 = 3, so fragment_wishlist is bound here, not in
        // bindLayouts51To100 next to fragment_profile_wishlist (100).
        case  LAYOUT_FRAGMENTWISHLIST: {
          if ("layout/fragment_wishlist_0".equals(tag)) {
            return new FragmentWishlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wishlist is invalid. Received: " + tag);
        }
        // Value 178, the highest in use. This is the second case that builds
        // AccountSettingsBinding, the other being fragment_communication_pref (58).
        case  LAYOUT_FRAGMENTACCOUNTSETTINGS: {
          if ("layout/fragment_account_settings_0".equals(tag)) {
            return new AccountSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_settings is invalid. Received: " + tag);
        }
        // With the table as filled above, every number from 151 to 178 has a case here. Values 179
        // to 200 have none, and a direct call with any other number also returns null.
        default: {
          return null;
        }
      }
  }

  /**
   * Works the other way from the tag checks above: it turns a root-view tag string into its
   * R.layout id, or 0 when the tag is null or not one of the 178 keys. For example,
   * "layout/row_filter_0" returns R.layout.row_filter, which INTERNAL_LAYOUT_ID_LOOKUP maps to
   * 170, and (170 - 1) / 50 = 3 sends getDataBinder to the row_filter case in bindLayouts151To176.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so get(null) would just miss; returning early gives the same 0
    // without touching the map or loading the holder class.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer. The map is therefore
    // built on the first non-null getLayoutId call, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag missing from the map gives null, and the ternary turns that into 0 instead of unboxing
    // null, which would throw NullPointerException. 0 is also the "unknown" value getDataBinder
    // uses after its own lookup.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding-variable id, as BR declares it; an unknown id returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for keys never put, so ids 2 and 5, which InnerBrLookup skips,
    // come back null, as does any id above 6; for example, 6 returns "viewModel". Reading sKeys
    // here is what first builds the holder's table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, holding a fresh mapper from the
   * androidx.databinding.library.baseAdapters package. The data-binding runtime queries the
   * mappers listed here as well as this one, so a layout this class answers with null or 0 can
   * still be resolved by that mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below; adding more dependencies would only make
    // the list grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because this class has the same simple name,
    // DataBinderMapperImpl, and Java cannot import a second type under that name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding-variable id to name, kept in its own nested class so that the SparseArray is filled
   * only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 5 equals the five puts below, so filling the table needs no growth.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Ids run 0, 1, 3, 4, 6, so 2 and 5 have no entry and convertBrIdToString returns null for
      // them; SparseArray does not need its keys to be contiguous.
      sKeys.put(0, "_all");
      sKeys.put(1, "shippingState");
      sKeys.put(3, "fragment");
      sKeys.put(4, "loading");
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * Maps each tag string to its R.layout id, the reverse of what each bind-method case checks.
   * Every key is a tag literal from some case, and every value is a layout id that
   * INTERNAL_LAYOUT_ID_LOOKUP maps to that case's number. A new layout needs four matching pieces
   * (a LAYOUT_ constant, a put in the top static block, a case in the bind method for its group,
   * and a key here), or getLayoutId and getDataBinder will disagree about it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 176 passed to the constructor is only a sizing hint. HashMap rounds it up to 256
     * buckets, and with the default load factor of 0.75 it holds up to 192 keys, so the 178 puts
     * below fit without resizing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(176);

    static {
      // Keys are matched exactly, character for character, so a tag differing only in its suffix,
      // such as "_1" instead of "_0", is not found and getLayoutId returns 0 for it.
      sKeys.put("layout/about_rewards_0", R.layout.about_rewards);
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/activity_checkout_0", R.layout.activity_checkout);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_maintenance_0", R.layout.activity_maintenance);
      sKeys.put("layout/activity_map_0", R.layout.activity_map);
      sKeys.put("layout/activity_on_boarding_0", R.layout.activity_on_boarding);
      sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_store_details_0", R.layout.activity_store_details);
      sKeys.put("layout/activity_store_locations_0", R.layout.activity_store_locations);
      sKeys.put("layout/activity_store_locators_0", R.layout.activity_store_locators);
      sKeys.put("layout/adapter_address_0", R.layout.adapter_address);
      sKeys.put("layout/adapter_autocomplete_0", R.layout.adapter_autocomplete);
      sKeys.put("layout/adapter_bv_ugc_product_item_0", R.layout.adapter_bv_ugc_product_item);
      sKeys.put("layout/adapter_checkout_0", R.layout.adapter_checkout);
      sKeys.put("layout/adapter_checkout_credit_card_0", R.layout.adapter_checkout_credit_card);
      sKeys.put("layout/adapter_communication_pref_0", R.layout.adapter_communication_pref);
      sKeys.put("layout/adapter_expand_0", R.layout.adapter_expand);
      sKeys.put("layout/adapter_expand_border_0", R.layout.adapter_expand_border);
      sKeys.put("layout/adapter_filter_by_0", R.layout.adapter_filter_by);
      sKeys.put("layout/adapter_item_0", R.layout.adapter_item);
      sKeys.put("layout/adapter_pdp_select_size_0", R.layout.adapter_pdp_select_size);
      sKeys.put("layout/adapter_product_list_0", R.layout.adapter_product_list);
      sKeys.put("layout/adapter_promo_items_0", R.layout.adapter_promo_items);
      sKeys.put("layout/adapter_recommendation_list_0", R.layout.adapter_recommendation_list);
      sKeys.put("layout/adapter_review_images_0", R.layout.adapter_review_images);
      sKeys.put("layout/adapter_reviews_0", R.layout.adapter_reviews);
      sKeys.put("layout/bopis_filfilment_options_0", R.layout.bopis_filfilment_options);
      sKeys.put("layout/bopis_filfilment_options_cart_0", R.layout.bopis_filfilment_options_cart);
      sKeys.put("layout/cart_item_specs_layout_0", R.layout.cart_item_specs_layout);
      sKeys.put("layout/dialog_choose_image_ugc_0", R.layout.dialog_choose_image_ugc);
      sKeys.put("layout/dialog_chose_image_0", R.layout.dialog_chose_image);
      sKeys.put("layout/dialog_empty_bag_0", R.layout.dialog_empty_bag);
      sKeys.put("layout/dialog_fullscreen_video_0", R.layout.dialog_fullscreen_video);
      sKeys.put("layout/dialog_globale_popup_0", R.layout.dialog_globale_popup);
      sKeys.put("layout/dialog_globale_popup_old_0", R.layout.dialog_globale_popup_old);
      sKeys.put("layout/dialog_multiple_options_0", R.layout.dialog_multiple_options);
      sKeys.put("layout/dialog_update_0", R.layout.dialog_update);
      sKeys.put("layout/donation_pill_0", R.layout.donation_pill);
      sKeys.put("layout/fragment_about_rewards_0", R.layout.fragment_about_rewards);
      sKeys.put("layout/fragment_add_credit_card_0", R.layout.fragment_add_credit_card);
      sKeys.put("layout/fragment_add_payment_method_0", R.layout.fragment_add_payment_method);
      sKeys.put("layout/fragment_addresses_0", R.layout.fragment_addresses);
      sKeys.put("layout/fragment_airship_message_center_0", R.layout.fragment_airship_message_center);
      sKeys.put("layout/fragment_barcode_0", R.layout.fragment_barcode);
      sKeys.put("layout/fragment_barcode_product_unavailable_0", R.layout.fragment_barcode_product_unavailable);
      sKeys.put("layout/fragment_birthday_info_0", R.layout.fragment_birthday_info);
      sKeys.put("layout/fragment_bopis_fulfillment_0", R.layout.fragment_bopis_fulfillment);
      sKeys.put("layout/fragment_brand_home_0", R.layout.fragment_brand_home);
      sKeys.put("layout/fragment_bv_ugc_video_widget_0", R.layout.fragment_bv_ugc_video_widget);
      sKeys.put("layout/fragment_bv_ugc_widget_0", R.layout.fragment_bv_ugc_widget);
      sKeys.put("layout/fragment_cart_0", R.layout.fragment_cart);
      sKeys.put("layout/fragment_category_0", R.layout.fragment_category);
      sKeys.put("layout/fragment_checkout_sign_in_0", R.layout.fragment_checkout_sign_in);
      sKeys.put("layout/fragment_choose_card_0", R.layout.fragment_choose_card);
      sKeys.put("layout/fragment_communication_pref_0", R.layout.fragment_communication_pref);
      sKeys.put("layout/fragment_contact_us_0", R.layout.fragment_contact_us);
      sKeys.put("layout/fragment_create_new_account_confirmation_0", R.layout.fragment_create_new_account_confirmation);
      sKeys.put("layout/fragment_cvv_0", R.layout.fragment_cvv);
      sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_filter_0", R.layout.fragment_filter);
      sKeys.put("layout/fragment_filter_new_0", R.layout.fragment_filter_new);
      sKeys.put("layout/fragment_find_order_error_0", R.layout.fragment_find_order_error);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_forgot_password_confirmation_0", R.layout.fragment_forgot_password_confirmation);
      sKeys.put("layout/fragment_future_preview_0", R.layout.fragment_future_preview);
      sKeys.put("layout/fragment_gift_card_0", R.layout.fragment_gift_card);
      sKeys.put("layout/fragment_global_error_0", R.layout.fragment_global_error);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_how_to_earn_points_0", R.layout.fragment_how_to_earn_points);
      sKeys.put("layout/fragment_information_0", R.layout.fragment_information);
      sKeys.put("layout/fragment_klarna_intermediate_screen_0", R.layout.fragment_klarna_intermediate_screen);
      sKeys.put("layout/fragment_look_book_0", R.layout.fragment_look_book);
      sKeys.put("layout/fragment_look_book_details_0", R.layout.fragment_look_book_details);
      sKeys.put("layout/fragment_menu_0", R.layout.fragment_menu);
      sKeys.put("layout/fragment_message_details_0", R.layout.fragment_message_details);
      sKeys.put("layout/fragment_monetate_0", R.layout.fragment_monetate);
      sKeys.put("layout/fragment_my_order_details_0", R.layout.fragment_my_order_details);
      sKeys.put("layout/fragment_my_orders_0", R.layout.fragment_my_orders);
      sKeys.put("layout/fragment_my_orders_list_0", R.layout.fragment_my_orders_list);
      sKeys.put("layout/fragment_new_address_0", R.layout.fragment_new_address);
      sKeys.put("layout/fragment_on_boarding_list_0", R.layout.fragment_on_boarding_list);
      sKeys.put("layout/fragment_order_confirmation_0", R.layout.fragment_order_confirmation);
      sKeys.put("layout/fragment_order_details_0", R.layout.fragment_order_details);
      sKeys.put("layout/fragment_order_lookup_0", R.layout.fragment_order_lookup);
      sKeys.put("layout/fragment_order_lookup_error_0", R.layout.fragment_order_lookup_error);
      sKeys.put("layout/fragment_order_review_0", R.layout.fragment_order_review);
      sKeys.put("layout/fragment_payment_0", R.layout.fragment_payment);
      sKeys.put("layout/fragment_payment_method_0", R.layout.fragment_payment_method);
      sKeys.put("layout/fragment_pdp_mini_cart_0", R.layout.fragment_pdp_mini_cart);
      sKeys.put("layout/fragment_pick_up_0", R.layout.fragment_pick_up);
      sKeys.put("layout/fragment_pos_0", R.layout.fragment_pos);
      sKeys.put("layout/fragment_product_detail_0", R.layout.fragment_product_detail);
      sKeys.put("layout/fragment_product_images_0", R.layout.fragment_product_images);
      sKeys.put("layout/fragment_product_list_0", R.layout.fragment_product_list);
      sKeys.put("layout/fragment_product_list_master_0", R.layout.fragment_product_list_master);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_wishlist_0", R.layout.fragment_profile_wishlist);
      // fragment_wishlist and fragment_account_settings sit here out of alphabetical order.
      // HashMap ignores insertion order, so where they are placed has no effect on getLayoutId.
      sKeys.put("layout/fragment_wishlist_0", R.layout.fragment_wishlist);
      sKeys.put("layout/fragment_account_settings_0", R.layout.fragment_account_settings);
      sKeys.put("layout/fragment_recommendation_0", R.layout.fragment_recommendation);
      sKeys.put("layout/fragment_reviews_0", R.layout.fragment_reviews);
      sKeys.put("layout/fragment_sale_clearnace_0", R.layout.fragment_sale_clearnace);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_select_size_0", R.layout.fragment_select_size);
      sKeys.put("layout/fragment_select_sort_0", R.layout.fragment_select_sort);
      sKeys.put("layout/fragment_select_subject_0", R.layout.fragment_select_subject);
      sKeys.put("layout/fragment_session_time_out_0", R.layout.fragment_session_time_out);
      sKeys.put("layout/fragment_shipping_methods_0", R.layout.fragment_shipping_methods);
      sKeys.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_sign_out_0", R.layout.fragment_sign_out);
      sKeys.put("layout/fragment_sign_up_error_0", R.layout.fragment_sign_up_error);
      sKeys.put("layout/fragment_sign_up_step_first_0", R.layout.fragment_sign_up_step_first);
      sKeys.put("layout/fragment_sign_up_step_second_0", R.layout.fragment_sign_up_step_second);
      sKeys.put("layout/fragment_sign_up_step_third_0", R.layout.fragment_sign_up_step_third);
      sKeys.put("layout/fragment_size_fit_guide_0", R.layout.fragment_size_fit_guide);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_store_detail_0", R.layout.fragment_store_detail);
      sKeys.put("layout/fragment_store_details_0", R.layout.fragment_store_details);
      sKeys.put("layout/fragment_store_listing_0", R.layout.fragment_store_listing);
      // The key "layout/fragment_melrifen_0" maps to R.layout.fragment_melrifen, which
      // INTERNAL_LAYOUT_ID_LOOKUP stores under LAYOUT_FRAGMENTSTYLITICS (121). This key and the
      // tag in that case must stay the same string.
      sKeys.put("layout/fragment_melrifen_0", R.layout.fragment_melrifen);
      sKeys.put("layout/fragment_thankyou_contactus_0", R.layout.fragment_thankyou_contactus);
      sKeys.put("layout/fragment_tool_tip_0", R.layout.fragment_tool_tip);
      sKeys.put("layout/fragment_torrid_cash_0", R.layout.fragment_torrid_cash);
      sKeys.put("layout/fragment_torrid_reward_benefits_0", R.layout.fragment_torrid_reward_benefits);
      sKeys.put("layout/fragment_user_addresses_0", R.layout.fragment_user_addresses);
      sKeys.put("layout/fragment_verify_address_0", R.layout.fragment_verify_address);
      sKeys.put("layout/fragment_verify_card_0", R.layout.fragment_verify_card);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
      sKeys.put("layout/fragment_write_a_review_0", R.layout.fragment_write_a_review);
      sKeys.put("layout/ge_country_currency_popup_0", R.layout.ge_country_currency_popup);
      sKeys.put("layout/item_add_photo_0", R.layout.item_add_photo);
      sKeys.put("layout/item_pickup_store_0", R.layout.item_pickup_store);
      sKeys.put("layout/item_product_review_0", R.layout.item_product_review);
      sKeys.put("layout/layout_bopis_fulfillment_0", R.layout.layout_bopis_fulfillment);
      sKeys.put("layout/layout_card_banners_list_0", R.layout.layout_card_banners_list);
      sKeys.put("layout/layout_cart_summery_0", R.layout.layout_cart_summery);
      sKeys.put("layout/layout_checkout_create_address_0", R.layout.layout_checkout_create_address);
      sKeys.put("layout/layout_create_address_0", R.layout.layout_create_address);
      sKeys.put("layout/layout_default_method_0", R.layout.layout_default_method);
      sKeys.put("layout/layout_detailed_review_form_0", R.layout.layout_detailed_review_form);
      sKeys.put("layout/layout_ge_country_alert_popup_0", R.layout.layout_ge_country_alert_popup);
      sKeys.put("layout/layout_gift_card_payments_0", R.layout.layout_gift_card_payments);
      sKeys.put("layout/layout_guest_user_info_0", R.layout.layout_guest_user_info);
      sKeys.put("layout/layout_in_store_info_0", R.layout.layout_in_store_info);
      sKeys.put("layout/layout_my_point_0", R.layout.layout_my_point);
      sKeys.put("layout/layout_my_rewards_0", R.layout.layout_my_rewards);
      sKeys.put("layout/layout_order_summary_checkout_0", R.layout.layout_order_summary_checkout);
      sKeys.put("layout/layout_order_summary_new_0", R.layout.layout_order_summary_new);
      sKeys.put("layout/layout_pdp_atb_button_0", R.layout.layout_pdp_atb_button);
      sKeys.put("layout/layout_pdp_atb_wishlist_0", R.layout.layout_pdp_atb_wishlist);
      sKeys.put("layout/layout_pdp_color_swatches_0", R.layout.layout_pdp_color_swatches);
      sKeys.put("layout/layout_pdp_price_promos_0", R.layout.layout_pdp_price_promos);
      sKeys.put("layout/layout_pdp_size_0", R.layout.layout_pdp_size);
      sKeys.put("layout/layout_pickup_store_0", R.layout.layout_pickup_store);
      sKeys.put("layout/layout_product_0", R.layout.layout_product);
      sKeys.put("layout/layout_product_scrolling_content_0", R.layout.layout_product_scrolling_content);
      sKeys.put("layout/layout_promo_banner_list_0", R.layout.layout_promo_banner_list);
      sKeys.put("layout/layout_recommendation_0", R.layout.layout_recommendation);
      sKeys.put("layout/layout_review_success_0", R.layout.layout_review_success);
      sKeys.put("layout/layout_shipping_info_0", R.layout.layout_shipping_info);
      sKeys.put("layout/layout_text_banner_block_0", R.layout.layout_text_banner_block);
      sKeys.put("layout/layout_text_banner_overlay_0", R.layout.layout_text_banner_overlay);
      sKeys.put("layout/layout_torrid_cash_0", R.layout.layout_torrid_cash);
      sKeys.put("layout/layout_torrid_rewards_0", R.layout.layout_torrid_rewards);
      sKeys.put("layout/loading_fragment_0", R.layout.loading_fragment);
      sKeys.put("layout/pdp_product_image_title_layout_0", R.layout.pdp_product_image_title_layout);
      sKeys.put("layout/pdp_product_price_layout_0", R.layout.pdp_product_price_layout);
      sKeys.put("layout/row_card_banner_0", R.layout.row_card_banner);
      sKeys.put("layout/row_filter_0", R.layout.row_filter);
      sKeys.put("layout/row_filter_color_0", R.layout.row_filter_color);
      sKeys.put("layout/row_filter_size_0", R.layout.row_filter_size);
      sKeys.put("layout/row_pdp_size_0", R.layout.row_pdp_size);
      sKeys.put("layout/row_preferences_0", R.layout.row_preferences);
      sKeys.put("layout/row_stores_0", R.layout.row_stores);
      // Last key put; after this line the map holds all 178 tags, one for each case across the
      // four bind methods.
      sKeys.put("layout/shipping_option_layout_0", R.layout.shipping_option_layout);
    }
  }
}
