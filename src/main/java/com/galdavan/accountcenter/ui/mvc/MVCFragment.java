/*
 * Shows a swipeable carousel whose items are an optional digital card followed by rewards
 * certificates, with a row of radio-button dots marking the current page. onCreateView finds the
 * views and reads the argument bundle. Each onResume rebuilds the item list, adapter and dots,
 * posts bus requests and tracks analytics. Bus subscribers rebuild the items when a VAN response
 * or a certificate update arrives, and they hide or restore the controls around the terms screen.
 * mvcItems, the adapter and the dots group are shared by these paths, and each rebuild clears the
 * dots before createDots so that their count matches the adapter.
 */
package com.galdavan.accountcenter.ui.mvc;

import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.DismissTermsAndConditionsRequest;
import com.galdavan.accountcenter.bus.SetBrightnessRequest;
import com.galdavan.accountcenter.bus.ShowTermsAndConditionsRequest;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;
import com.galdavan.accountcenter.network.model.request.login.logout.LogoutRequest;
import com.galdavan.accountcenter.network.model.request.van.OAuthVanRequest;
import com.galdavan.accountcenter.network.model.response.account.van.VanResponse;
import com.galdavan.accountcenter.network.model.response.error.VanResponseError;
import com.galdavan.accountcenter.network.model.response.rewards.common.MVCItem;
import com.galdavan.accountcenter.network.model.response.rewards.common.RewardsCertificate;
import com.galdavan.accountcenter.rewards.RewardsCertificateDataUpdatedEvent;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.DigitalCardProperties;
import com.galdavan.accountcenter.ui.rewards.CardContainerMeasurementRequest;
import com.galdavan.accountcenter.ui.rewards.MVCSlidePagerAdapter;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSTextView;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.SnackbarAlertView;
import com.galdavan.accountcenter.utility.NetworkUtility;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.SsoHost;
import com.google.android.material.snackbar.Snackbar;



import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class MVCFragment extends ADSNACFragment {
    /**
     * Argument key for a certificate number; goToView matches it against each item's account
     * number, where certificate items store their certificate number.
     */
    public static final String REWARDS_CERTIFICATE_NUMBER = "rewardsCertificateNumber";

    protected MVCViewPager viewPager;
    protected RadioGroup dots;
    /**
     * Replaced on every rebuild; the same list is handed to the adapter and searched by goToView.
     */
    private List<MVCItem> mvcItems;
    private ADSButtonStickyView cardDone;
    protected MVCSlidePagerAdapter mvcSlidePagerAdapter;
    private SnackbarAlertView offlineView;

    private Snackbar snackBar;

    /**
     * Read from the arguments in onCreateView; a missing key reads as false.
     */
    private boolean fromConfiguredHome;
    /**
     * Set only through the String factory; it stays null when the boolean factory is used.
     */
    private String currentReward;

    private static final String TAG = "MVCFragment";
    /**
     * Fallback display time in milliseconds, used when offlineMessageDisplayDelay is empty.
     */
    private static final int DEFAULT_SNACKBAR_DURATION = 3000;
    private static final String DEFAULT_OFFLINE_MESSAGE_COPY = "Limited access to account information is available when offline.";

    private static final String FROM_CONFIGURED_HOME = "FROM_CONFIGURED_HOME";

    /**
     * Length of the done button's fade-in on each resume.
     */
    public static final int DURATION_MS = 500;

    @Inject
    protected RewardsCertificatesManager rewardsCertificatesManager;

    @Inject
    protected DigitalCardProperties digitalCardProperties;

    @Inject
    BaseConfigUrl baseConfigUrl;

    @Inject NetworkUtility networkUtility;
    @Inject protected MVCSlidePagerAdapter.Factory mvcSlidePagerAdapterFactory;
    @Inject protected MVCDigitalCardAccessManager mvcDigitalCardAccessManager;

    /**
     * All snackbars are created through this instance rather than by calling Snackbar.make
     * directly.
     */
    SnackbarProvider snackbarProvider = new SnackbarProvider();

    public MVCFragment() {}

    /**
     * The bundle carries only the flag, so currentReward stays null and no page is jumped to.
     */
    public static MVCFragment newInstance(final boolean fromConfiguredHome) {
        MVCFragment fragment = new MVCFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(FROM_CONFIGURED_HOME, fromConfiguredHome);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The bundle carries only the number, so fromConfiguredHome reads false.
     */
    public static MVCFragment newInstance(final String rewardsCertificateNumber) {
        MVCFragment fragment = new MVCFragment();
        Bundle bundle = new Bundle();
        bundle.putString(REWARDS_CERTIFICATE_NUMBER, rewardsCertificateNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Replaces the view field with this fragment's own layout; later lookups and onResume use
        // it.
        view = inflater.inflate(R.layout.ads_fragment_mvc, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromConfiguredHome = bundle.getBoolean(FROM_CONFIGURED_HOME);
            currentReward = bundle.getString(REWARDS_CERTIFICATE_NUMBER);
        }

        // Keeps the dots row drawn above the pager.
        view.findViewById(R.id.ads_carousel_dots_container).bringToFront();
        dots = (RadioGroup) view.findViewById(R.id.carousel_dots);
        offlineView = (SnackbarAlertView) view.findViewById(R.id.adsnac_mvc_warning_offline);

        getSharedActionBar().hide();
        ((ADSTextView) view.findViewById(R.id.adsnac_mvc_program_name)).setText(
                configMapper.get("globalSecureCardProgramNameTitle").toString());

        cardDone = (ADSButtonStickyView) view.findViewById(R.id.adsnac_mvc_done);
        // The sign-out label is used only when the app is both offline and unlinked.
        if (plugin.isOffline() && SsoHost.LinkState.UNLINKED.equals(plugin.getSsoHost().getLinkState())) {
            cardDone.setLabel(configMapper.get("globalSecureSignOutButtonText").toString());
        } else {
            cardDone.setLabel( configMapper.get("digitalCardDisplayButtonText").toString());
        }
        cardDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleDoneAndBack();
            }
        });
        setLeftListener();

        // Log when the customer pulls up their digital card
        mvcDigitalCardAccessManager.logCardAccess();
        return view;
    }

    /**
     * position is used as a child index, so it must be below dots.getChildCount(). Calling toggle
     * on a RadioButton only checks it, and the RadioGroup unchecks the previous dot.
     */
    private void setCurrentDot(int position) {
        ((RadioButton)dots.getChildAt(position)).toggle();
    }

    /**
     * Dots are added only when there are at least two pages and fewer dots than pages, which is
     * why callers clear the group first. For example, three items give buttons with ids 0, 1 and
     * 2, and then the pager's current item is checked. With a single page no dots are made and
     * nothing is checked.
     */
    private void createDots() {
        final int size = mvcSlidePagerAdapter.getCount();
        final int dotSize = Utility.dpToPx(5);

        if (size > 1 && dots.getChildCount() < size) {
            for (int i = 0; i < size; i++) {
                RadioButton button = new RadioButton(getContext());
                button.setId(i);
                button.setPadding(dotSize, dotSize, dotSize, dotSize);
                button.setButtonDrawable(getStateDrawableForDots());
                // The dots are disabled, so tapping them does not check one; only page changes
                // move the selection.
                button.setEnabled(false);
                dots.addView(button);
            }
        }

        if (dots.getChildCount() >= 1) {
            setCurrentDot(viewPager.getCurrentItem());
        }
    }

    /**
     * Tracks analytics for the page at the given position.
     */
    private void trackPageView(int position) {
        // A null item means there is no page at this position, so nothing is tracked.
        final MVCItem mvcItem = mvcSlidePagerAdapter.getMvcItem(position);
        if (mvcItem == null) {
            return;
        }

        if (mvcItem.isMVC()) {
            mAnalytics.trackState("NAC:Secure:ViewDigitalCard");
            mAnalytics.trackAction("nac.DigitalCardDisplayed", "NAC:DigitalCardDisplayed");
        } else {
            mAnalytics.trackState("NAC:Secure:Rewards:RewardsDetail");
        }
    }

    private void trackLinkedStatusAnalytics() {
        if (plugin.getSsoHost().getLinkState().equals(SsoHost.LinkState.LINKED)) {
            mAnalytics.trackAction("nac.linkedStatus", "Linked");
        } else {
            mAnalytics.trackAction("nac.linkedStatus", "Unlinked");
        }
    }

    /**
     * Registered on the pager in onResume; onPageSelected keeps the analytics, the dots and the
     * bus slider position in step with swipes.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            trackPageView(position);
            setCurrentDot(position);
            // subtract one when the digital card is the first page
            final MVCItem firstItem = mvcSlidePagerAdapter.getMvcItem(0);
            // Example: with a card followed by two certificates, selecting page 2 posts position
            // 1. Without a card, the same page posts position 2, so the event counts certificates
            // only.
            if (position > 0 && firstItem != null && firstItem.isMVC()) {
                bus.post(new SliderPositionEvent(position - 1));
            } else {
                bus.post(new SliderPositionEvent(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private MVCItem buildDigitalCardItem() {
        MVCItem digitalCard = new MVCItem();
        digitalCard.setCardImageUrl(digitalCardProperties.getCardFrontImageUrl());
        // Each missing account part falls back to an empty string, so the card renders without
        // that value instead of failing.
        digitalCard.setVirtualAccountNumber(plugin.getAccount() != null && plugin.getAccount().getVirtualCard() != null ? plugin.getAccount().getVirtualCard().getAccountNumber() : "");
        digitalCard.setAccountNumber(plugin.getAccount() != null ? plugin.getAccount().getAccountHandle().getAccountNo() : "");
        digitalCard.setDigitalCardMessage(configMapper.get("digitalCardMessage").toString());
        digitalCard.setSpinnerUrl(Utility.getImageUrl(baseConfigUrl, configMapper.get("digitalCardDisplaySpinner").toString()));
        digitalCard.setUserFullName(plugin.getAccount() != null && plugin.getAccount().getProfile() != null && plugin.getAccount().getProfile().getName() != null ? plugin.getAccount().getProfile().getName().getFullName() : "");
        digitalCard.setMVC(true);
        return digitalCard;
    }

    private void displayOfflineSnackbar() {
        // The configured delay is in seconds: "5" becomes 5000 ms, while an empty value keeps the
        // 3000 ms default. A non-numeric value makes parseInt throw NumberFormatException.
        final String offlineDispMessageDelay = configMapper.get("offlineMessageDisplayDelay").toString();
        final String offlineIndicatorBanner = configMapper.get("signInOfflineIndicatorBanner").toString();
        final String offlineMessageContent = configMapper.get("offlineMessageContent").toString();
        // An empty message content falls back to the built-in offline copy, after the banner and a
        // colon.
        final String snackbarMessage = offlineIndicatorBanner + ": " +
                (StringUtility.isNullOrEmpty(offlineMessageContent) ? DEFAULT_OFFLINE_MESSAGE_COPY : offlineMessageContent );
        int snackbarDisplayDelay = DEFAULT_SNACKBAR_DURATION;

        if (!StringUtility.isNullOrEmpty(offlineDispMessageDelay)) {
            snackbarDisplayDelay = Integer.parseInt(offlineDispMessageDelay) * 1000;
        }
        // Nothing is shown once the fragment's view is gone.
        if (getView() != null) {
            // The message is wrapped in a font tag so that Html.fromHtml applies the configured
            // offline text color.
            snackBar = snackbarProvider.make(getView(),
                        Html.fromHtml(
                                MessageFormat.format("<font color=\"{0}\">{1}</font>",
                                        configMapper.get("offlineTextColor").toString(),
                                        snackbarMessage)),
                        snackbarDisplayDelay);
            snackBar.getView().setBackgroundColor(configMapper.get("warningColor").toColor());
            snackBar.setTextColor(configMapper.get("offlineTextColor").toColor());

            final TextView snackbarText = (TextView) snackBar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            // Allows a long offline message to wrap onto up to ten lines instead of being cut off.
            snackbarText.setMaxLines(10);

            // Snackbar dismisses itself when its action is clicked, so the empty listener only
            // serves to display the DISMISS button.
            snackBar.setAction("DISMISS", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            snackBar.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The card is shown right away when VAN tokens are disabled or the fragment was opened
        // from the configured home. Otherwise the list starts without a card until a successful
        // VAN response rebuilds it.
        mvcItems = buildMVCItems((!configMapper.get("enableMVCTokenVAN").toBoolean() || fromConfiguredHome));
        // A new adapter is built on every resume, using the child fragment manager.
        mvcSlidePagerAdapter = mvcSlidePagerAdapterFactory.createInstance(getChildFragmentManager());
        mvcSlidePagerAdapter.setMVCItems(mvcItems);

        viewPager = (MVCViewPager) view.findViewById(R.id.ads_mvc_pager);
        // The listener is removed before being added, so repeated resumes on the same pager found
        // in the view register it only once.
        viewPager.removeOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.setAdapter(mvcSlidePagerAdapter);
        // Clearing is needed because createDots adds nothing when the group already holds as many
        // dots as there are pages.
        dots.removeAllViews();
        createDots();

        bus.post(new DismissTermsAndConditionsRequest());
        plugin.getFragmentController().unblockScreen();

        // Asks for a certificate refresh; the resulting update event rebuilds the items through
        // onRewardsCertificateDataUpdatedEvent.
        if (configMapper.get("nativeEnableCertPresentment").toBoolean()) {
            rewardsCertificatesManager.requestRewardsCertificates();
        }

        if (configMapper.get("enableMVCTokenVAN").toBoolean()) {
            // The VAN is requested only online, outside the configured home, and under the same
            // card and enrollment checks that buildMVCItems applies, so the response can actually
            // add the card.
            if (networkUtility.isNetworkAvailable(getContext()) && !fromConfiguredHome &&
                    plugin.isCardEnabledForUser() && plugin.isCardEnabledInConfig() && plugin.hasEnrolled()) {
                bus.post(new OAuthVanRequest());
            }
        }


        // Fades the done button in from fully transparent each time the fragment resumes.
        final ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(cardDone, "alpha", 0f, 1f);
        fadeAnim.setDuration(DURATION_MS);
        fadeAnim.start();

        if (plugin.isOffline()) {
            offlineView.show();
            offlineView.setConfiguration();

            mAnalytics.trackAction("nac.offlineActivity", "MVC Offline");

            displayOfflineSnackbar();
        } else {
            offlineView.hide();
        }

        // Setting the adapter does not report the first page through onPageSelected, so the
        // initial page is tracked here.
        trackPageView(viewPager.getCurrentItem());

        trackLinkedStatusAnalytics();

        // Set the screen brightness to really bright
        bus.post(new SetBrightnessRequest(true));

        // jump to the requested rewards certificate, if any
        if(!StringUtility.isNullOrEmpty(currentReward)){
            // Runs after the pager and the dots are rebuilt, so setCurrentDot can find a dot at
            // the target index.
            goToView(currentReward);
        }
    }

    /**
     * Finds and moves to specified part of view pager
     */
    private void goToView(final String rewardsNumber) {
        // Linear search by account number: with a card and certificates X and Y, searching for Y
        // gives 2. A number with no match gives -1, and the pager stays where it is.
        int nPos;
        if (mvcItems != null) {
            for (nPos = 0; nPos < mvcItems.size(); nPos++) {
                MVCItem item = mvcItems.get(nPos);
                if (item.getAccountNumber().equals(rewardsNumber)) {
                    break;
                }
            }
            if (nPos >= mvcItems.size()) {
                nPos = -1;
            }

            if (nPos >= 0) {
                viewPager.setCurrentItem(nPos);

                // Dots exist only when there are at least two pages, so none is checked for a
                // single page.
                if (mvcSlidePagerAdapter.getCount() > 1) {
                    setCurrentDot(nPos);
                }
            }
        }
    }

    /**
     * The card, when present, is always at index 0, which onPageSelected and
     * onRewardsCertificateDataUpdatedEvent rely on. Certificates follow in the order that
     * Utility.sortDataBasedOnExpiredDate returns. The card also needs the user and config card
     * flags and enrollment, so showDigitalCard alone does not add it.
     */
    public List<MVCItem> buildMVCItems(final boolean showDigitalCard) {
        List<MVCItem> mvcItems = new ArrayList<>();
        if (showDigitalCard && plugin.isCardEnabledForUser() && plugin.isCardEnabledInConfig() && plugin.hasEnrolled()) {
            mvcItems.add(buildDigitalCardItem());
        }

        if (configMapper.get("nativeEnableCertPresentment").toBoolean()) {
            List<RewardsCertificate> rewardsCertificates = Utility.sortDataBasedOnExpiredDate(rewardsCertificatesManager.getAvailableRewardsCertificates());

            for (RewardsCertificate reward : rewardsCertificates) {
                MVCItem rewardCertItem = new MVCItem();
                rewardCertItem.setMVC(false);
                rewardCertItem.setPinCode(reward.getPinCode());
                // The certificate number goes into the account number field, which is the value
                // goToView searches on.
                rewardCertItem.setAccountNumber(reward.getCertificateNo());
                rewardCertItem.setRewardAmount(reward.getRewardAmt());
                rewardCertItem.setRewardExpireDate(reward.getExpireDate());
                rewardCertItem.setRewardIssueDate(reward.getFulfillDate());
                mvcItems.add(rewardCertItem);
            }
        }
        return mvcItems;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses a pending offline snackbar so it does not stay on screen after the fragment is
        // paused.
        if(snackBar != null) {
            snackBar.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Reset brightness to what it was before
        bus.post(new SetBrightnessRequest(false));
    }

    /**
     * Offline, done posts a logout request regardless of link state. Online, a fragment opened for
     * a certificate goes back, and any other routes through DoneMVCRoutingCommand with
     * fromConfiguredHome.
     */
    public void handleDoneAndBack() {
        if (plugin.isOffline()) {
            LogoutRequest request = requestFactory.create(LogoutRequest.class);
            bus.post(request);
        } else {
            if (!StringUtility.isNullOrEmpty(currentReward)) {
                plugin.getFragmentController().back();
            } else {
                MVCRoutingCommands.DoneMVCRoutingCommand commands = new MVCRoutingCommands.DoneMVCRoutingCommand(plugin, bus, fromConfiguredHome);
                commands.route();
            }
        }
    }

    private void setLeftListener() {
        getSharedActionBar().setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View view) {
                handleDoneAndBack();
            }
        }, true);
    }

    public boolean isFromConfiguredHome() {
        return fromConfiguredHome;
    }

    @Subscribe
    public void onVanResponseSuccess(final VanResponse response) {
        // Only a return status of "S" is acted on. The virtual card is stored on the account first
        // because buildDigitalCardItem reads its number from there. The list is then rebuilt with
        // the card allowed, and the jump to the requested certificate is repeated because indexes
        // shift once the card is added.
        if (response.getResponse().getClientReturnHeader().getReturnStatus().equals("S")) {
            plugin.getAccount().setVirtualCard(response.getResponse().getVirtualCard());

            dots.removeAllViews();
            mvcItems = buildMVCItems(true);
            mvcSlidePagerAdapter.setMVCItems(mvcItems);
            mvcSlidePagerAdapter.notifyDataSetChanged();
            createDots();
            if (!StringUtility.isNullOrEmpty(currentReward)) {
                goToView(currentReward);
            }
        }
    }

    @Subscribe
    public void onVanResponseFailure(final VanResponseError errors){
        errors.getReturnCode();
    }

    @Subscribe
    public void onShowTermsAndConditionsRequest(final ShowTermsAndConditionsRequest request) {
        // While the terms are shown, the done button and the dots are hidden and swiping is
        // blocked so the pages cannot change underneath.
        cardDone.setVisibility(View.GONE);
        dots.setVisibility(View.GONE);
        viewPager.setSwipeEnabled(false);
    }

    @Subscribe
    public void onDismissTermsAndConditionsRequest(final DismissTermsAndConditionsRequest request) {
        cardDone.setVisibility(View.VISIBLE);
        dots.setVisibility(View.VISIBLE);
        viewPager.setSwipeEnabled(true);
        // Reattaches the left action bar handler along with the other controls restored here.
        setLeftListener();
    }

    @Subscribe
    public void onCardContainerMeasurementRequest(final CardContainerMeasurementRequest request) {
        // Assumes the dots sit in a RelativeLayout; they are placed below the card image, offset
        // by the height reported in the request.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dots.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.adsnac_carousel_card_image);
        params.topMargin = request.measuredHeight;
        dots.setLayoutParams(params);
    }

    @Subscribe
    public void onRewardsCertificateDataUpdatedEvent(final RewardsCertificateDataUpdatedEvent event) {
        dots.removeAllViews();
        // Uses the same card-visibility rule as onResume, and keeps a card already shown, so a
        // refresh of certificates does not add a card that is still waiting on the VAN.
        mvcItems = buildMVCItems((!configMapper.get("enableMVCTokenVAN").toBoolean() || fromConfiguredHome
                || (mvcItems != null && !mvcItems.isEmpty() && mvcItems.get(0).isMVC())));
        mvcSlidePagerAdapter.setMVCItems(mvcItems);
        mvcSlidePagerAdapter.notifyDataSetChanged();
        createDots();
    }

    /**
     * A checked dot uses the selected color at full opacity, while every other dot uses the
     * unselected color at alpha 45 of 255. The empty state set matches every state and
     * StateListDrawable picks the first match, so it must be added last.
     */
    public StateListDrawable getStateDrawableForDots() {
        final StateListDrawable states = new StateListDrawable();
        final Drawable normal = drawCircle(Utility.dpToPx(9), Utility.dpToPx(9),
                configMapper.get("carouselDotUnselectedColor").toColor());
        final ShapeDrawable pressed = drawCircle(Utility.dpToPx(9), Utility.dpToPx(9),
                configMapper.get("carouselDotSelectedColor").toColor());
        normal.setAlpha(45);
        states.addState(new int[]{android.R.attr.state_checked}, pressed);
        states.addState(new int[]{}, normal);
        return states;
    }

    /**
     * Callers pass 9dp for both sides, so the oval is drawn as a circle.
     */
    private static ShapeDrawable drawCircle(final int height, final int width, final int color) {
        ShapeDrawable oval = new ShapeDrawable(new OvalShape());
        oval.setIntrinsicHeight(width);
        oval.setIntrinsicWidth(height);
        oval.getPaint().setColor(color);
        return oval;
    }

    public static class SnackbarProvider {
        public Snackbar make(final View view, final CharSequence text, final int duration) {
            // LENGTH_LONG is only the starting value; setDuration replaces it with the caller's
            // duration in milliseconds.
            return Snackbar.make(view, text, Snackbar.LENGTH_LONG).setDuration(duration);
        }
    }
}
