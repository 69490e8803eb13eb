/*
 * Builds one page of a card carousel, showing either a digital card or a rewards certificate
 * depending on a boolean stored in the fragment's arguments. newInstance packs an MVCItem into the
 * argument Bundle. onCreateView picks displayMVC or displayRewards, and each of these inflates its
 * own layout into viewGroup and then runs a fixed sequence of populate and configure helpers that
 * read the arguments and configMapper values. Barcodes are filled again on resume and on each
 * SliderPositionEvent, using the last slider position stored in currentPosition. On rewards pages,
 * Otto bus events slide a terms-and-conditions child fragment up or down and fade the shared
 * action bar in or out.
 */
package com.galdavan.accountcenter.ui.mvc;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.DismissTermsAndConditionsRequest;
import com.galdavan.accountcenter.bus.ShowTermsAndConditionsRequest;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;
import com.galdavan.accountcenter.network.model.response.rewards.common.MVCItem;
import com.galdavan.accountcenter.services.barcode.BarcodeManager;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.GliderLoader;
import com.galdavan.accountcenter.ui.ImageLoader;
import com.galdavan.accountcenter.ui.common.ObjectAnimatorInterceptor;
import com.galdavan.accountcenter.ui.rewards.RewardsTermsFragment;
import com.galdavan.accountcenter.ui.view.ADSTextView;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;
import com.galdavan.accountcenter.utility.NetworkUtility;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Date;

public class MVCSlidePageFragment extends ADSNACFragment {

	/**
	 * Duration in milliseconds for the visible slide and fade animations; instantTransition is
	 * used instead when a change should look immediate.
	 */
	public static final int ANIMATION_DURATION = 500;
	/**
	 * Callback shape for alpha animations, with the duration in milliseconds; fadeAnimator is the
	 * only implementation used here.
	 */
	public interface FadeAnimatorInterceptor {
		void animateView(boolean fadeIn, View view, int duration);
	}

	@Inject protected BaseConfigUrl baseConfigUrl;
	private static final String TAG = "MVCSlidePageFragment";
	@Inject protected ImageLoader imageLoader;
	@Inject protected GliderLoader gliderLoader;
	@Inject protected BarcodeManager barcodeManager;
	private LinearLayout rewardsInfoContainer;
	private ImageView rewardsBarCode;
	private LinearLayout rewardsTermscontainer;
	private ADSTextView rewardsCardHeader;
	private ADSTextView rewardsDisclaimer;
	private ADSTextView pinCodeLabel;
	private FrameLayout termsAndConditionsContainer;
	private RewardsTermsFragment termsAndConditionsFragment;
	/**
	 * Last slider position received from a SliderPositionEvent, starting at 0; it indexes the
	 * certificate bitmap list in populateBarcode, so onResume redraws the barcode for the page
	 * last reported.
	 */
	private int currentPosition;
	private ADSTextView certificateNumber;
	private ADSTextView pinCode;
	/**
	 * A 1 ms duration handed to the animators, so a move or fade completes almost at once while
	 * still going through the same animator path.
	 */
	private int instantTransition = 1;

	/**
	 * Bundle keys written by newInstance and read back by the populate helpers; the two REWARD
	 * date keys are private because only this class reads them.
	 */
	public static final String ACCOUNT_NUMBER = "accountNumber";
	public static final String CARD_IMAGE_URL = "cardImageUrl";
	public static final String VIRTUAL_ACCOUNT_NUMBER = "virtualAccountNumber";
	public static final String DIGITAL_CARD_MESSAGE = "digitalCardMessage";
	public static final String SPINNER_URL = "spinnerUrl";
	public static final String PIN_CODE = "pinCode";
	public static final String IS_MVC = "isMVC";
	public static final String USER_FULL_NAME = "userFullName";
	public static final String REWARD_AMOUNT = "rewardAmount";
	private static final String REWARD_EXPIRE_DATE = "rewardExpireDate";
	private static final String REWARD_ISSUE_DATE = "rewardIssueDate";
	@Inject protected Bus bus;

	// MVC View Items
	private ViewGroup viewGroup;

	/**
	 * Copies the item's display fields into arguments so they can be read back through
	 * getArguments when the view is built. Reward amount and dates are stored only for non-MVC
	 * items; on an MVC page getInt would give 0 and get would give null for them, but only the
	 * rewards path reads those keys.
	 */
	public static MVCSlidePageFragment newInstance(final MVCItem sliderItem) {
		final Bundle args = new Bundle();
		args.putString(CARD_IMAGE_URL, sliderItem.getCardImageUrl());
		args.putString(VIRTUAL_ACCOUNT_NUMBER, sliderItem.getVirtualAccountNumber());
		args.putString(ACCOUNT_NUMBER, sliderItem.getAccountNumber());
		args.putString(DIGITAL_CARD_MESSAGE, sliderItem.getDigitalCardMessage());
		args.putString(SPINNER_URL, sliderItem.getSpinnerUrl());
		args.putBoolean(IS_MVC, sliderItem.isMVC());
		args.putString(USER_FULL_NAME, sliderItem.getUserFullName());
		args.putString(PIN_CODE, sliderItem.getPinCode());
		if (!sliderItem.isMVC()) {
			args.putInt(REWARD_AMOUNT, sliderItem.getRewardAmount());
			args.putSerializable(REWARD_EXPIRE_DATE, sliderItem.getRewardExpireDate());
			args.putSerializable(REWARD_ISSUE_DATE, sliderItem.getRewardIssueDate());
		}
		final MVCSlidePageFragment fragment = new MVCSlidePageFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Moves a view's absolute y position to toY over the given duration, easing in and out. It is
	 * a public, non-final field, so every terms panel movement in this class goes through whatever
	 * object it currently holds.
	 */
	public ObjectAnimatorInterceptor termsAndConditionsAnimator = new ObjectAnimatorInterceptor() {
		@Override
		public void animateView(int toY, View target, int duration) {
			final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("y", toY)).setDuration(duration);
			animator.setInterpolator(new AccelerateDecelerateInterpolator());
			animator.start();
		}
	};

	/**
	 * Fades a view's alpha fully in, 0 to 1, or fully out, 1 to 0, so the view jumps to the start
	 * value before animating.
	 */
	public FadeAnimatorInterceptor fadeAnimator = new FadeAnimatorInterceptor() {

		@Override
		public void animateView(boolean fadeIn, View target, int duration) {
			if (fadeIn) {
				ObjectAnimator.ofFloat(target, "alpha", 0f, 1f).setDuration(duration).start();
			} else {
				// A fade-in started on the same view cancels this fade-out, so it cannot leave the
				// view at alpha 0 after that fade-in has ended.
				final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f).setDuration(duration);
				fadeOut.setAutoCancel(true);
				fadeOut.start();
			}
		}
	};

	private void animationFadeIn(final View target) {
		fadeAnimator.animateView(true, target, ANIMATION_DURATION);
	}

	/**
	 * Tints the rounded background drawable with the configured overlay colour; SRC_ATOP keeps the
	 * drawable's alpha and rounded shape and replaces its colour.
	 */
	private void configureRewardsInfoContainer() {
		final Drawable info_container_drawable = getResources().getDrawable(R.drawable.ads_rounded_corner_bg);
		info_container_drawable.setColorFilter(configMapper.get("rewardCertificateOverlayBackground").toColor(), PorterDuff.Mode.SRC_ATOP);
		rewardsInfoContainer.setBackground(info_container_drawable);
	}

	private void configureRewardsInfoIconColor() {
		final ImageView infoOverlayIcon = (ImageView) viewGroup.findViewById(R.id.adsnac_mvc_infobutton);
		infoOverlayIcon.setColorFilter(configMapper.get("certificatePresentmentTermsAndConditionsFontColor").toColor());
	}

	/**
	 * Loads the spinner image from the SPINNER_URL argument. A tap opens an OK dialog with the
	 * configured popup text. The last argument is the name of the top back stack entry, and the
	 * chained null checks fall back to an empty string when the plugin, controller, entry or name
	 * is missing.
	 */
	private void configureSpinner() {
		// =================
		// Arguments
		// =================
		final Bundle args = getArguments();

		// =================
		// Configure Spinner
		// =================
		final ImageView spinner = (ImageView) viewGroup.findViewById(R.id.adsnac_mvc_spinner);
		gliderLoader.loadCachedImage(getContext(), args.getString(SPINNER_URL), spinner, true);
		spinner.setClickable(true);
		spinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String spinner_content = configMapper.get("spinnerPopupText").toString();
				AlertDialogDisplayer.alertOK(
						getActivity(),
						spinner_content,
						false,
						plugin != null && plugin.getFragmentController() != null && plugin.getFragmentController().getTopBackStackEntry() != null && plugin.getFragmentController().getTopBackStackEntry().getName() != null ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");
			}
		});
	}

	/**
	 * A tap on the exclusions row only posts ShowTermsAndConditionsRequest; the slide itself
	 * happens in onShowTermsAndConditionsRequest, if this fragment receives that event from the
	 * bus. The terms fragment is attached to its container once, raised above its siblings,
	 * hidden, and parked off screen with a near-instant move, so the first show can slide it up
	 * from the bottom.
	 */
	private void configureTermsAndConditions() {
		rewardsTermscontainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// display terms and condtions for rewards certificate
				bus.post(new ShowTermsAndConditionsRequest());
				mAnalytics.trackState("NAC:Secure:Rewards:TermsAndConditions");
			}
		});
		termsAndConditionsFragment = RewardsTermsFragment.newInstance(configMapper.get("rewardsTermsUrl").toString(), "Rewards Terms");
		getChildFragmentManager().beginTransaction().add(R.id.adsnac_mvc_t_and_c_container, termsAndConditionsFragment).commit();
		termsAndConditionsContainer.bringToFront();
		termsAndConditionsContainer.setVisibility(View.INVISIBLE);
		moveTermsAndConditions(false, true);
	}

	/**
	 * Inflation must come first, because every helper called after it looks up its views through
	 * viewGroup.
	 */
	private ViewGroup displayMVC(final LayoutInflater inflater, final ViewGroup container) {
		viewGroup = (ViewGroup) inflater.inflate(R.layout.ads_fragment_mvc_page, container, false);
		loadDigitalCardImage(R.id.adsnac_carousel_card_image);
		populateFullName();
		populateAccountNumber(R.id.adsnac_mvc_account_number);
		setBarcodeVisibility((ImageView) viewGroup.findViewById(R.id.adsnac_mvc_barcode));
		populateCardMessage();
		configureSpinner();
		return viewGroup;
	}

	/**
	 * The view lookups are cached in fields before the helpers run, because the helpers and the
	 * later bus handlers use those fields. The order also matters: populateCertificateNumber must
	 * run before its enlarge step can overwrite the text it sets.
	 */
	private ViewGroup displayRewards(final LayoutInflater inflater, final ViewGroup container) {
		viewGroup = (ViewGroup) inflater.inflate(R.layout.ads_fragment_rewards_page, container, false);
		certificateNumber = (ADSTextView) viewGroup.findViewById(R.id.adsnac_rewards_certificate_number);
		pinCode = (ADSTextView) viewGroup.findViewById(R.id.adsnac_rewards_pin_field);
		pinCodeLabel = (ADSTextView) viewGroup.findViewById(R.id.adsnac_rewards_pin_label);
		rewardsDisclaimer = (ADSTextView) viewGroup.findViewById(R.id.adsnac_rewards_disclaimer);
		rewardsCardHeader = (ADSTextView) viewGroup.findViewById(R.id.adsnac_rewards_heading);
		rewardsBarCode = (ImageView) viewGroup.findViewById(R.id.adsnac_rewards_barcode);
		rewardsInfoContainer = (LinearLayout) viewGroup.findViewById(R.id.adsnac_rewards_info_container);
		rewardsTermscontainer = (LinearLayout) viewGroup.findViewById(R.id.adsnac_mvc_exlusion_container);
		termsAndConditionsContainer = (FrameLayout) viewGroup.findViewById(R.id.adsnac_mvc_t_and_c_container);

		setupRewardsBarcode();
		populateRewardsCardImage();
		configureRewardsInfoContainer();
		populateRewardsHeaderText();
		populateRewardsSubHeaderText();
		configureRewardsInfoIconColor();
		populateCertificateNumber();
		setupRewardsPinCode();
		configureTermsAndConditions();

		return viewGroup;
	}

	/**
	 * Only the online barcode flag is checked, whatever the connectivity state is. When that flag
	 * is off, the text switches to the medium-large dimension, read in pixels.
	 */
	private void enlargeTextIfBarcodeDisabled(TextView view) {
		// MVC uses Account Number font size, as long as barcode is enabled.
		if (!configMapper.get("nativeEnableBarcodeOnline").toBoolean()) {
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.adsnac_text_mediumlarge_size));
		}
	}

	/**
	 * When the certificate barcode is hidden, the combined label and number text set just before
	 * is replaced by the bare number. The separate label view is shown only if a label is
	 * configured. For example, label "No." and number 123 show "No. 123" with a barcode, but "123"
	 * under its own label without one. Font sizes and paddings are also enlarged to fill the space
	 * left by the barcode.
	 */
	private void enlargeTextIfCertificateBarcodeIsDisabled() {
		// Certificate uses Account Number font size, as long as barcode is enabled.
		if (!configMapper.get("nativeShowCertificateBarcode").toBoolean()) {
			if (!StringUtility.isNullOrEmpty(configMapper.get("rewardsNumberLabel").toString())) {
				viewGroup.findViewById(R.id.adsnac_rewards_certificate_number_label).setVisibility(View.VISIBLE);
			}
			certificateNumber.setText(getArguments().getString(ACCOUNT_NUMBER));
			certificateNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.adsnac_text_mediumlarge_size));
			certificateNumber.setPadding(0, 0, 0, 15);
			pinCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.adsnac_text_headline_size_18));
			pinCodeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.adsnac_text_headline_size_18));
			rewardsDisclaimer.setPadding(5, 15, 5, 0);
		}
	}

	private void loadDigitalCardImage(final int cardImageResId) {
		// Load Card Image per URL
		final ImageView mvcImage = (ImageView) viewGroup.findViewById(cardImageResId);
		imageLoader.loadImage(getArguments().getString(CARD_IMAGE_URL), mvcImage);
	}

	/**
	 * Does nothing if the layout has no view with that id. Otherwise it sets the formatted number
	 * and colour, then applies visibility and size rules from config.
	 */
	private void populateAccountNumber(final int accountNumber) {
		// =================
		// Arguments
		// =================
		final Bundle args = getArguments();

		// =================
		// Set Account Number
		// =================
		final TextView accountNumberTextView = (TextView) viewGroup.findViewById(accountNumber);
		if (accountNumberTextView != null) {
			accountNumberTextView.setText(Utility.formatCardNumber(args.getString(ACCOUNT_NUMBER)));
			accountNumberTextView.setTextColor(configMapper.get("carouselBottomTextColor").toColor());
			setAccountNumberVisibility(accountNumberTextView);
			enlargeTextIfBarcodeDisabled(accountNumberTextView);
		}
	}

	/**
	 * Digital card: if token VAN is enabled and a network is available, the barcode is drawn from
	 * the virtual card's account number in the configured barcode type, once every link of that
	 * chain is non-null. In every other case it shows the plugin's stored MVC bitmap. Certificate:
	 * it shows the bitmap at the given position, but only when the list is present, not empty and
	 * holds a non-null entry there.
	 */
	private void populateBarcode(final int position) {
		// =================
		// Scenarios
		// =================
		ImageView barcode;

		if (isDigitalCard()) {
			barcode = (ImageView) viewGroup.findViewById(R.id.adsnac_mvc_barcode);

			if (configMapper.get("enableMVCTokenVAN").toBoolean() && new NetworkUtility().isNetworkAvailable(plugin.getApplication())) {

				// Populate Barcode
				if (barcode != null && plugin.getAccount() != null && plugin.getAccount().getVirtualCard() != null && plugin.getAccount().getVirtualCard().getAccountNumber() != null) {

					barcodeManager.loadBitmap(configMapper.get("nativeBarcodeType").toString(), plugin.getAccount().getVirtualCard().getAccountNumber(), barcode);
				}
			}
			else if (barcode != null) {
				barcode.setImageBitmap(plugin.getMvcBarcode());
			}
		} else {
			barcode = (ImageView) viewGroup.findViewById(R.id.adsnac_rewards_barcode);
			if (barcode != null && plugin.getLstCertificatesBitmaps() != null && plugin.getLstCertificatesBitmaps().size() > 0 && plugin.getLstCertificatesBitmaps().get(position) != null) {
				barcode.setImageBitmap(plugin.getLstCertificatesBitmaps().get(position));
			}
		}
	}

	/**
	 * The message view is coloured, filled and made visible only when the argument is non-empty;
	 * otherwise the view keeps its layout state.
	 */
	private void populateCardMessage() {
		// =================
		// Arguments
		// =================
		final Bundle args = getArguments();

		// =================
		// Populate Digital Card Message
		// =================

		if (!StringUtility.isNullOrEmpty(args.getString(DIGITAL_CARD_MESSAGE))) {
			final TextView digitalCardMessage = (TextView) viewGroup.findViewById(R.id.adsnac_mvc_digital_card_message_label);
			digitalCardMessage.setTextColor(configMapper.get("carouselBottomTextColor").toColor());
			digitalCardMessage.setText(args.getString(DIGITAL_CARD_MESSAGE));
			digitalCardMessage.setVisibility(View.VISIBLE);
		}
	}

	@SuppressLint ("SetTextI18n")
	private void populateCertificateNumber() {
		final String certificateNumberLabel = configMapper.get("rewardsNumberLabel").toString();
		certificateNumber.setText(certificateNumberLabel + " " + getArguments().getString(ACCOUNT_NUMBER));
		certificateNumber.setTextColor(configMapper.get("carouselBottomTextColor").toColor());
		enlargeTextIfCertificateBarcodeIsDisabled();
	}

	/**
	 * Skips silently when the layout has no full-name view. The name shares the barcode-dependent
	 * enlargement with the account number.
	 */
	private void populateFullName() {
		// =================
		// Arguments
		// =================
		final Bundle args = getArguments();

		// =================
		// Display Full Name
		// =================
		final TextView fullNameTextView = (TextView) viewGroup.findViewById(R.id.adsnac_mvc_full_user_name);
		if (fullNameTextView != null) {
			fullNameTextView.setTextColor(configMapper.get("carouselBottomTextColor").toColor());
			fullNameTextView.setText(args.getString(USER_FULL_NAME));
			enlargeTextIfBarcodeDisabled(fullNameTextView);
		}
	}

	@SuppressLint ("SetTextI18n")
	private void populatePinCode() {
		// =================
		// Arguments
		// =================
		final String args = getArguments().getString(PIN_CODE);

		// =================
		// Display Pin Code
		// =================
		pinCode.setText(" " + args);
	}

	/**
	 * Sets URL or Resource Id for Rewards Card Image
	 */
	private void populateRewardsCardImage() {
		final ImageView rewardsCardImage = (ImageView) viewGroup.findViewById(R.id.adsnac_carousel_rewards_image);
		imageLoader.loadImage(configMapper.get("rewardCertificateImage").toString(), rewardsCardImage);
	}

	/**
	 * Sets Static Text for Rewards Header Text.
	 */
	private void populateRewardsHeaderText() {
		final String denominationSymbol = configMapper.get("certificatePresentmentDenominationSymbol").toString();
		final int benefitAmount = getArguments().getInt(REWARD_AMOUNT);
		final String rewardsSuffix = configMapper.get("certificatePresentmentTitleText").toString();
		rewardsCardHeader.setText(Utility.certificateMessageBasedOnDenominationSymbol(denominationSymbol, benefitAmount, rewardsSuffix));
	}

	/**
	 * Both dates were stored as Serializable in newInstance and are cast back to Date here;
	 * "Expires" is passed as a fixed word for the validity message.
	 */
	private void populateRewardsSubHeaderText() {
		final ADSTextView rewardsCardSubHeader = (ADSTextView) viewGroup.findViewById(R.id.adsnac_rewards_subheading);
		final Date expiryDate = (Date) getArguments().get(REWARD_EXPIRE_DATE);
		final Date issueDate = (Date) getArguments().get(REWARD_ISSUE_DATE);
		rewardsCardSubHeader.setText(Utility.certificateValidityMessage(issueDate, "Expires", expiryDate));
	}

	/**
	 * Enable or Disable Account Number Field within Carousel
	 * (Dependent on Config and Network)
	 *
	 * @param accountNumber
	 * 		TextView
	 */
	private void setAccountNumberVisibility(final TextView accountNumber) {
		// =================
		// MVC Token VAN enabled
		// =================
		if (configMapper.get("enableMVCTokenVAN").toBoolean()) {
			accountNumber.setVisibility(View.GONE);
			// =================
			// MVC Token VAN Disabled
			// =================
		} else {
			// =================
			// Offline
			// =================
			if (plugin.isOffline()) {
				if (configMapper.get("nativeEnableAcctNumOffline").toBoolean()) {
					accountNumber.setVisibility(View.VISIBLE);
					return;
				}

				// =================
				// Online
				// =================
			} else {
				if (configMapper.get("nativeEnableAcctNumOnline").toBoolean()) {
					accountNumber.setVisibility(View.VISIBLE);
					return;
				}
			}
		}
	}

	/**
	 * Enable or Disable Barcode Field within Carousel
	 * (Dependent on Config and Network)
	 *
	 * @param barcode
	 * 		ImageView
	 */
	private void setBarcodeVisibility(final ImageView barcode) {
		// =================
		// MVC Token VAN enabled
		// =================
		if (configMapper.get("enableMVCTokenVAN").toBoolean() && isDigitalCard()) {
			barcode.setVisibility(View.VISIBLE);
			// =================
			// MVC Token VAN Disabled
			// =================
		} else {
			// =================
			// Offline
			// =================
			if (plugin.isOffline()) {
				if (configMapper.get("nativeEnableBarcodeOffline").toBoolean()) {
					barcode.setVisibility(View.VISIBLE);
					return;
				}

				// =================
				// Online
				// =================
			} else {
				if (configMapper.get("nativeEnableBarcodeOnline").toBoolean()) {
					barcode.setVisibility(View.VISIBLE);
					return;
				}
			}
		}
	}

	/**
	 * When the certificate barcode is enabled, it fills the barcode for currentPosition, which is
	 * 0 unless a slider event arrived earlier. When disabled, the barcode is removed from layout
	 * with GONE.
	 */
	private void setupRewardsBarcode() {
		if (configMapper.get("nativeShowCertificateBarcode").toBoolean()) {
			populateBarcode(currentPosition);
		} else {
			rewardsBarCode.setVisibility(View.GONE);
		}
	}

	/**
	 * Both the PIN value and its label are removed together when the flag is off, so no orphan
	 * label is left.
	 */
	private void setupRewardsPinCode() {
		if (configMapper.get("nativeEnableRewrdsCertPrestPin").toBoolean()) {
			populatePinCode();
		} else {
			pinCode.setVisibility(View.GONE);
			pinCodeLabel.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads the IS_MVC argument, which decides the layout, the helpers and whether the terms
	 * handlers act; a missing argument reads as false, which means the rewards page.
	 */
	public boolean isDigitalCard() {
		return getArguments().getBoolean(IS_MVC);
	}

	/**
	 * Sets the target y to the display height in pixels, which places the panel's top a full
	 * screen height down inside its parent, or to 0 when up is true. For example, a display 1920
	 * px tall gives y = 1920 when down and y = 0 when up. An animated move first makes the panel
	 * visible. An instant move leaves visibility unchanged, which is why the initial setup stays
	 * invisible.
	 */
	public void moveTermsAndConditions(final boolean up, final boolean instant) {
		final Display display = getActivity().getWindowManager().getDefaultDisplay();
		final Point size = new Point();
		display.getSize(size);
		int endPoint = size.y;

		if (up) {
			endPoint = 0; // 0 from top
		}

		if (!instant) {
			termsAndConditionsContainer.setVisibility(View.VISIBLE);
					termsAndConditionsAnimator.animateView(endPoint, termsAndConditionsContainer, ANIMATION_DURATION);
		}
		else {
			termsAndConditionsAnimator.animateView(endPoint, termsAndConditionsContainer, instantTransition);
		}
	}

	/**
	 * The base class result is discarded and the base view field is set to the layout chosen by
	 * isDigitalCard.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		if (isDigitalCard()) {
			view = displayMVC(inflater, container);
		}
		else {
			view = displayRewards(inflater, container);
		}
		return view;
	}

	@Subscribe
	public void onDismissTermsAndConditionsRequest(final DismissTermsAndConditionsRequest request) {
		if (!isDigitalCard()) {
			moveTermsAndConditions(false, false);
			fadeAnimator.animateView(false, getSharedActionBar(), ANIMATION_DURATION);
			getSharedActionBar().hide();
			fadeAnimator.animateView(true, getSharedActionBar(), instantTransition);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		populateBarcode(currentPosition);
	}

	@Subscribe
	public void onShowTermsAndConditionsRequest(final ShowTermsAndConditionsRequest request) {
		if (!isDigitalCard()) {
			moveTermsAndConditions(true, false);
			showActionBar();
			if (termsAndConditionsFragment != null) {
				termsAndConditionsFragment.configureActionBar();
			}
			fadeAnimator.animateView(true, getSharedActionBar(), ANIMATION_DURATION);
		}
	}

	@Subscribe
	public void onSliderPositionEvent(final SliderPositionEvent event) {
		currentPosition = event.getPosition();
		populateBarcode(event.getPosition());
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (isDigitalCard()) {
			animationFadeIn(view.findViewById(R.id.adsnac_carousel_mvc_bottom_container));
		}
		else {
			animationFadeIn(view.findViewById(R.id.adsnac_carousel_rewards_bottom_container));
		}
	}
}
