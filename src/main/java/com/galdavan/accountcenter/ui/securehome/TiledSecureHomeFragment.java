/*
 * Runs the tiled account home screen: a scrolling pane of rows (rewards, digital card button, make
 * a payment, payments, available credit, credit limit increase), each shown or hidden from
 * configMapper flags. Entry animations are coordinated with the container fragment. onCreate reads
 * the animateCardSlide argument, and onCreateView inflates and wires the views, the spring-driven
 * scroll listener and any one-shot alerts. onResume injects again, picks one of three ways to
 * reveal the scroll view, refreshes certificates and the credit limit row, and may show a
 * tier-level snackbar. The fragment observes paymentsDataCache from onCreateView until
 * onDestroyView, and the certificate card is updated from a bus event.
 */
package com.galdavan.accountcenter.ui.securehome;

import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.bus.MvcClickListenerEvent;
import com.galdavan.accountcenter.bus.Observers;
import com.galdavan.accountcenter.bus.SetRewardsDialRequest;
import com.galdavan.accountcenter.bus.UpdateCreditLimitViewRequest;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.network.model.response.common.MosaicRewards;
import com.galdavan.accountcenter.rewards.RewardsCertificateDataUpdatedEvent;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;
import com.galdavan.accountcenter.ui.animation.AnimateDialAnimationListener;
import com.galdavan.accountcenter.ui.common.TierLevelMessageBuilder;
import com.galdavan.accountcenter.ui.creditlimitincrease.CreditLimitIncreaseManager;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.ui.view.scrollview.SecureHomeScrollView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.AvailableCreditListItemView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.CreditLimitIncreaseListItemView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.MakeAPaymentListItemView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.PaymentsRowListItemView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.RewardsListItemView;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;
import com.galdavan.accountcenter.utility.Constants;
import com.galdavan.accountcenter.utility.PaymentsDataCache;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.client.api.SsoHost;
import com.google.android.material.snackbar.Snackbar;

import com.facebook.rebound.Spring;


import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

@AnalyticsPage("NAC:Secure:AccountSummary")
public class TiledSecureHomeFragment extends SecureHomeBase implements TiledSecureHomeFragmentPresenter, Observer {

    private static final String TAG = "TiledSecureHomeFragment";

    /**
     * Start delay in milliseconds before the credit limit increase row begins to expand.
     */
    private static final int ANIMATION_OFFSET = 1500;

    /**
     * Length in milliseconds of that expand animation.
     */
    private static final int ANIMATION_DURATION = 500;

    /**
     * Layout height the credit limit increase row gets just before the expand animation, so it
     * starts almost collapsed.
     */
    private static final int CLI_ROW_INITIAL_HEIGHT = 1;

    private static final int NORMALIZED_TIME = 1;

    /**
     * Loaded once in onCreateView and replayed by slideDownScrollView; its MVCAnimationListener
     * hides the scroll view when it ends.
     */
    protected Animation slideDownScrollViewAnimation;

    @Inject
    protected ApplicationConfiguration applicationConfiguration;

    @Inject
    protected RewardsCertificatesManager rewardsCertificatesManager;

    @Inject
    protected CreditLimitIncreaseManager creditLimitIncreaseManager;

    /**
     * Set to true in onCreate and cleared when the expand animation starts, so later resumes of
     * the same instance show the row without animating.
     */
    protected boolean isAnimateCreditLimitIncreaseRequest;

    /**
     * Read from the arguments in onCreate; animateTransition clears it, so the card slide runs on
     * the first resume only.
     */
    private boolean animateCardSlide;

    private LinearLayout tiledSecureHomePane;

    private SecureHomeScrollView scrollView;

    private RewardsListItemView rewardsRow;

    private DigitalCardButtonView digitalCardButton;

    private MakeAPaymentListItemView makeAPaymentRow;

    private PaymentsRowListItemView paymentsRow;

    private AvailableCreditListItemView creditSummaryListView;

    protected CreditLimitIncreaseListItemView creditLimitIncreaseRow;

    private Snackbar snackBar;

    @Inject
    public PaymentsDataCache paymentsDataCache;

    /**
     * Non-final package fields set in the constructor; snackbarProvider builds the tier snackbar
     * and dateProvider supplies the current time for both the tier delay check and the stored
     * display date, so another class in the package can replace either.
     */
    SnackbarProvider snackbarProvider;
    DateProvider dateProvider;

    /**
     * Stores the flag under "animateCardSlide", the key onCreate reads back; a fragment made
     * without these arguments keeps the flag false.
     */
    public static TiledSecureHomeFragment newInstance(boolean animateCardSlide) {
        TiledSecureHomeFragment f = new TiledSecureHomeFragment();
        Bundle args = new Bundle();
        args.putBoolean("animateCardSlide", animateCardSlide);
        f.setArguments(args);
        return f;
    }

    public TiledSecureHomeFragment() {
        super();
        snackbarProvider = new SnackbarProvider();
        dateProvider = new DateProvider() {
            @Override
            public Date getDate() {
                return new Date();
            }
        };
    }

    @Override
    public Boolean isOffline() {
        return null;
    }

    @Override
    public void setOffline(Boolean isOffline) {

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments bundle, animateCardSlide keeps its default of false.
            animateCardSlide = bundle.getBoolean("animateCardSlide");
        }

        // Each new creation re-arms the one-time expand animation of the credit limit increase
        // row.
        isAnimateCreditLimitIncreaseRequest = true;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and removed in onDestroyView, so the fragment observes the cache only
        // while its view exists.
        paymentsDataCache.addObserver(this);
        view = inflater.inflate(R.layout.ads_fragment_tiledsecurehome, container, false);

        scrollView = (SecureHomeScrollView) view.findViewById(R.id.ads_tiled_securehome_scrollview);
        tiledSecureHomePane = (LinearLayout) view.findViewById(R.id.tiled_securehome_pane);

        rewardsRow = (RewardsListItemView) view.findViewById(R.id.adsnac_securehome_rewards_list_item_view);
        digitalCardButton = (DigitalCardButtonView) view.findViewById(R.id.adsnac_securehome_digital_card_button);
        makeAPaymentRow = (MakeAPaymentListItemView) view.findViewById(R.id.adsnac_securehome_make_a_payment_list_item_view);
        paymentsRow = (PaymentsRowListItemView) view.findViewById(R.id.adsnac_securehome_payments_view);

        // The button calls back into this fragment through the TiledSecureHomeFragmentPresenter
        // interface.
        digitalCardButton.setPresenter(this);

        // The rewards tier label belongs to the container fragment, not to this layout, so it is
        // set and shown there.
        plugin.getFragmentController().getContainerFragment().getRewardsTier().setText(configMapper.get("globalSecureCardProgramNameTitle").toString());
        plugin.getFragmentController().getContainerFragment().getRewardsTier().setVisibility(View.VISIBLE);

        creditSummaryListView = (AvailableCreditListItemView) view.findViewById(R.id.adsnac_securehome_available_credit_list_item_view);
        // Needs scrollView to be found first, because it installs listeners and the spring on it.
        configureScrollView();

        creditLimitIncreaseRow = (CreditLimitIncreaseListItemView) view.findViewById(R.id.adsnac_securehome_credit_limit_increase_item_view);

        // Both alerts are one-shot: each plugin flag is cleared right after its alert is shown.
        if (plugin.shouldShowMVCDerogatoryAlert()) {
            plugin.displayDerogatoryAlert(null);
            plugin.setShowMVCDerogatoryAlert(false);
        }

        if(plugin.shouldShowZeroBalanceAlert())
        {
            // The dialog is kept in AlertDialogDisplayer.lastAlertDialog; the last argument is the
            // top back stack entry's name, or an empty string when any link in that chain is null.
            AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(getActivity(),
                    configMapper.get("makeAPaymentZeroBalanceErrorTitle").toString(),
                    configMapper.get("makeAPaymentZeroBalanceErrorMsg").toString(),
                    configMapper.get("makeAPaymentZeroBalanceErrorButtonText").toString(),null,
                    plugin != null && plugin.getFragmentController() != null && plugin.getFragmentController().getTopBackStackEntry() != null && plugin.getFragmentController().getTopBackStackEntry().getName() != null ? plugin.getFragmentController().getTopBackStackEntry().getName() : "");
            plugin.setShowZeroBalanceAlert(false);
        }

        slideDownScrollViewAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ads_slide_out_bottom);
        slideDownScrollViewAnimation.setAnimationListener(new MVCAnimationListener());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // paymentsDataCache comes from injection; when it is null there is no observer to remove.
        if (this.paymentsDataCache == null)
            return;
        paymentsDataCache.deleteObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the true set in onResume.
        plugin.getFragmentController().getContainerFragment().setCardShownUnderScreen(false);
        bus.post(new MvcClickListenerEvent(null));
        if(null != snackBar ) {
            snackBar.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkIfConfirmTaskIsVisible();
        // Hidden first, then revealed by exactly one of the branches below: at once in
        // showWithoutAnimating, with a slide-in in slideUpScrollView, or only after the card
        // animation ends through SlideUpScrollViewAnimationListener.
        this.scrollView.setVisibility(View.INVISIBLE);

        // Injection runs on every resume, before the injected managers are used further down.
        Injector.inject(this);

        configureLeftListener();
        hideActionBar();
        plugin.getFragmentController().getContainerFragment().setCardShownUnderScreen(true);
        setConfiguration();
        resetScrollParallax();
        // Priority: a pending card slide comes first, then the container's doDigitalCardAnimation
        // flag, and otherwise no animation.
        if(animateCardSlide) {
            animateTransition();
        } else if(this.plugin.getFragmentController().getContainerFragment().doDigitalCardAnimation) {
            slideUpScrollView();
        } else {
            showWithoutAnimating();
        }
        this.plugin.getFragmentController().getContainerFragment().moveCertificateBack();
        digitalCardButton.configureDigitalCardButton();
        bus.post(new UpdateCreditLimitViewRequest());
        rewardsCertificatesManager.requestRewardsCertificates();
        // Shows the certificate card only if certificates are already available;
        // onRewardsCertificateDataUpdatedEvent repeats this check when certificate data changes.
        if(showRewardCertificate())
        {
            this.plugin.getFragmentController().getContainerFragment().getView().findViewById(R.id.adsnac_certificatecard).setVisibility(View.VISIBLE);
        }
        // Eligible rows expand with animation once per instance and are simply made visible
        // afterwards, and the banner display is tracked on every such resume; ineligible rows are
        // removed from layout.
        if (creditLimitIncreaseManager.isEligible()) {
            if (isAnimateCreditLimitIncreaseRequest) {
                animateCreditLimitIncreaseRequestRow();
            } else {
                creditLimitIncreaseRow.setVisibility(View.VISIBLE);
            }
            mAnalytics.trackAction("nac.navElementDisplayed",
                    "NAC:Secure:Home:RequestCreditLimitBanner");
        } else {
            creditLimitIncreaseRow.setVisibility(View.GONE);
        }

        showTierMessageSnackbar();
    }

    private void configureLeftListener() {
        ActionBarView sharedActionBar = getSharedActionBar();
        // A dismissible action bar gets a dismissal listener; otherwise any earlier left listener
        // is cleared.
        if (sharedActionBar.canDismiss()) {
            sharedActionBar.setUpLeftListenerForDismissal(getActivity(), false);
        } else {
            sharedActionBar.setLeftListener(null);
        }
    }

    private void configureScrollView() {
        setScrollViewListener(scrollView);
        // The spring listener forwards spring updates to the base class's scroll handlers; the
        // stopped listener gets NEW_SECURE_HOME_TOPMARGIN - 7, the same value setConfiguration
        // uses as the pane's top padding.
        TiledSecureHomeSimpleSpringListener listener = new TiledSecureHomeSimpleSpringListener(scrollView);
        scrollView.setOnScrollStoppedListener(new SecureHomeBase.SecureHomeScrollStoppedListener(scrollView,
                Constants.NEW_SECURE_HOME_TOPMARGIN - 7));
        initializeSpringSystem(listener);
        // The spring starts at rest at 0.
        scrollViewSpring.setCurrentValue(0.0);
    }

    private void animateCreditLimitIncreaseRequestRow() {

        // needed for animation.
        int parentWidth = ((View) creditLimitIncreaseRow.getParent()).getWidth();
        // A parent that has not been laid out yet reports width 0, so the screen width is used to
        // get a real measured height.
        if (parentWidth == 0) {
            parentWidth = getResources().getDisplayMetrics().widthPixels;
        }
        // Exact width with unspecified height gives the row's natural content height, which
        // becomes the animation target.
        creditLimitIncreaseRow.measure(View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = creditLimitIncreaseRow.getMeasuredHeight();
        creditLimitIncreaseRow.getLayoutParams().height = CLI_ROW_INITIAL_HEIGHT;
        creditLimitIncreaseRow.setVisibility(View.VISIBLE);

        // Animation
        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // Height grows in proportion to time, e.g. targetHeight 200 at 0.5 gives 100; the
                // overshoot interpolator can pass 1 briefly (about 220 at 1.1). The final frame
                // switches to WRAP_CONTENT so the row can resize later.
                creditLimitIncreaseRow.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                creditLimitIncreaseRow.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Tells the animation system that this animation changes the view's bounds.
                return true;
            }
        };

        // Timing: 1500 ms delay, then a 500 ms expand with overshoot tension 1.0.
        a.setStartOffset(ANIMATION_OFFSET);
        OvershootInterpolator interpolator = new OvershootInterpolator(1.0f);
        a.setInterpolator(interpolator);
        a.setDuration(ANIMATION_DURATION);
        creditLimitIncreaseRow.startAnimation(a);
        // Cleared as soon as the animation is scheduled, not when it ends, so a resume during the
        // delay does not start it again.
        isAnimateCreditLimitIncreaseRequest = false;
    }

    @Subscribe
    public void onRewardsCertificateDataUpdatedEvent(RewardsCertificateDataUpdatedEvent e) {
        // Certificate data changed: update the digital card button and the certificate card
        digitalCardButton.configureDigitalCardButton();
        if(showRewardCertificate())
        {
            // Unlike onResume, a certificate update also bounces the card.
            this.plugin.getFragmentController().getContainerFragment().getView().findViewById(R.id.adsnac_certificatecard).setVisibility(View.VISIBLE);
            this.plugin.getFragmentController().getContainerFragment().bounceCertificateCard();

        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Every notification is read as an Observers value and otherwise ignored.
        Observers obs = (Observers) arg;
        // no observer event needs handling here
        obs.ordinal();
    }



    /**
     * Performs an animation which slides the header bar of the digital card to the top of the scroll view,
     * and slides up the home scroll view to show the options underneath.
     */
    private void animateTransition()
    {
        // The listener calls slideUpScrollView when the card animation ends, so the scroll view
        // slides in only after the card has moved.
        this.plugin.getFragmentController().getContainerFragment().animateDigitalCard(
                7,
                7,
                false,
                new SlideUpScrollViewAnimationListener()
        );
        // Cleared so the next resume does not slide the card again.
        animateCardSlide = false;
    }

    private void showWithoutAnimating()
    {
        scrollView.setVisibility(View.VISIBLE);
        this.plugin.getFragmentController().getContainerFragment().showCardContainer();
        // Unlike slideUpScrollView, which gives the dial to AnimateDialAnimationListener, this
        // path posts a SetRewardsDialRequest with false.
        bus.post(new SetRewardsDialRequest(false));
    }

    private void slideUpScrollView()
    {

        try {

            Animation slideUpScrollViewAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ads_slide_in_bottom);
            slideUpScrollViewAnimation.setAnimationListener(new AnimateDialAnimationListener(this));
            scrollView.startAnimation(slideUpScrollViewAnimation);
            // Made visible right after the animation starts, so the view is drawn while it slides
            // in.
            scrollView.setVisibility(View.VISIBLE);
        }
        catch(Exception e)
        {
            String err  = e.getStackTrace().toString();
        }




    }

    /**
     * Chains the container's card animation to the scroll view slide-in.
     */
    public class SlideUpScrollViewAnimationListener implements Animation.AnimationListener
    {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            slideUpScrollView();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

    }

    /**
     * Connects the spring to the base class's scroll handlers, holding its own reference to the
     * scroll view.
     */
    public class TiledSecureHomeSimpleSpringListener extends com.facebook.rebound.SimpleSpringListener
    {
        private SecureHomeScrollView scrollView;

        public TiledSecureHomeSimpleSpringListener( SecureHomeScrollView scrollView ) {
            this.scrollView = scrollView;
        }

        @Override
        public void onSpringUpdate(Spring spring) {
            handleScrollOnSpringUpdate(scrollView, spring);
        }

        @Override
        public void onSpringAtRest(Spring spring) {
            handleScrollViewOnSprintAtRest();
        }
    }

    @Override
    public void refreshStickyButton() {
        // ignore
    }

    @Override
    public void setConfiguration() {
        super.setConfiguration();
        // The top padding matches the offset given to the scroll stopped listener in
        // configureScrollView.
        tiledSecureHomePane.setPadding(0, Constants.NEW_SECURE_HOME_TOPMARGIN - 7, 0, 0);
        plugin.getFragmentController().getContainerFragment().setDigitalCardImages();

        // The rewards row is only ever set to VISIBLE here; otherwise it keeps whatever visibility
        // it already has.
        if(shouldShowRewardsRow())
            rewardsRow.setVisibility(View.VISIBLE);

        if( shouldShowPaymentRow() )
            makeAPaymentRow.setVisibility(View.VISIBLE);
        else
            makeAPaymentRow.setVisibility(View.GONE);

        if( isDynamicPaymentsRowEnabled() )
            paymentsRow.setVisibility(View.VISIBLE);
        else
            paymentsRow.setVisibility(View.GONE);
    }

    private boolean isDynamicPaymentsRowEnabled()
    {
        return configMapper.get("isDynamicPaymentRowEnabled").toBoolean();
    }

    private boolean shouldShowPaymentRow() {
        return configMapper.get("isPaymentRowEnabled").toBoolean();
    }

    private boolean shouldShowRewardsRow() {
        // Rewards must be enabled, and then any of three conditions is enough. Example: with the
        // row flag off, sign-on enabled and the link state LINKED, the row stays unset; the same
        // setup with any other link state shows it.
        return configMapper.get("isRewardsEnabled").toBoolean()
                && (configMapper.get("isRewardsRowEnabled").toBoolean()
                || plugin.getSsoHost().getLinkState() != SsoHost.LinkState.LINKED
                || !configMapper.get("isSingleSignOnEnabled").toBoolean());
    }

    @Override
    public void showDigitalCard() {
        // do nothing
    }

    @Override
    public void slideDownScrollView() {

        // Replays the animation loaded in onCreateView; MVCAnimationListener hides the view when
        // it ends.
        scrollView.startAnimation(slideDownScrollViewAnimation);
        scrollView.setVisibility(View.VISIBLE);
    }

    public class MVCAnimationListener implements Animation.AnimationListener
    {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            scrollView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    private boolean showRewardCertificate() {
        // Both an available certificate and the presentment flag are required.
        return !rewardsCertificatesManager.getAvailableRewardsCertificates().isEmpty() &&
                configMapper.get("nativeEnableCertPresentment").toBoolean();
    }

    public static class SnackbarProvider {

        public Snackbar make(View snackbarView,
                             CharSequence sequence, int duration) {
            // LENGTH_LONG is overridden at once by setDuration, so the duration argument in
            // milliseconds decides how long the bar stays.
            return Snackbar.make(snackbarView, sequence, Snackbar.LENGTH_LONG).setDuration(duration);

        }

    }

    public interface DateProvider {
        Date getDate();
    }

    /**
     * Decides whether the tier snackbar is due; shouldShow checks the config flag, then the data,
     * then the timing, and stops at the first failing check.
     */
    public class TierLevelSnackBarShower {

        private boolean itsTimeToShow() {
            Date date = applicationConfiguration.getLastTierLevelMessageDisplayedDate();
            // No stored date means the message has never been shown, so it is due.
            if (date == null) {
                return true;
            }
            // With the default delay of 0 it is due every time. Example: delay 3 and last shown
            // 2.5 days ago gives daysSince 2, so not due; at 3 full days it is due.
            int delay = configMapper.get("tierLevelMessageDelay").toInt(0);
            int daysSince = computeDaysSinceLastDisplayed(date);
            return delay <= daysSince;

        }

        private int computeDaysSinceLastDisplayed(Date date) {
            // The absolute difference counts a stored date in the future the same as one in the
            // past; dividing by 86400000 ms per day drops partial days.
            return (int) (Math.abs(dateProvider.getDate().getTime() - date.getTime()) / 86400000L);
        }

        private boolean configuredToShow() {
            return configMapper.get("nativeEnableTierLevelMessage").toBoolean(false);
        }

        private boolean hasHighestTier() {
            // No account counts as not the highest tier; otherwise an empty or null next-level
            // description means the highest tier.
            if (plugin.getAccount() == null) {
                return false;
            }
            return StringUtility.isNullOrEmpty(plugin.getAccount().getMosaicRewards().getNextLevelDescription());
        }

        private boolean dataIsMissing() {

            MosaicRewards rewardsData = null;
            if (plugin.getAccount() != null) {
                rewardsData = plugin.getAccount().getMosaicRewards();
            }
            if (rewardsData == null) {
                return true;
            }
            // At the highest tier the points to keep the level are needed, otherwise the points to
            // reach the next level; either one being null counts as missing data.
            Integer pointsNeeded = hasHighestTier() ?
                    rewardsData.getPointsToMaintainLevel() :
                    rewardsData.getPointsRequiredNextLevel();

            return pointsNeeded == null;
        }

        public boolean shouldShow() {
            return configuredToShow() && !dataIsMissing() && itsTimeToShow();
        }
    }

    private void showTierMessageSnackbar() {
        TierLevelSnackBarShower snackBarShower = new TierLevelSnackBarShower();
        if (snackBarShower.shouldShow()) {
            TierLevelMessageBuilder builder = new TierLevelMessageBuilder();
            String message = builder.getMessage();
            // The configured value is in seconds, e.g. 8 becomes 8000 ms.
            int duration = configMapper.get("tierLevelMessageAutoDismissDurationSeconds").toInt(0) * 1000;
            View view = getView();
            // With no view the snackbar is skipped, but the date is still recorded below, so the
            // message waits another full delay.
            if (view != null) {
                snackBar = snackbarProvider.make(
                        getView(),
                        Html.fromHtml(MessageFormat.format("<font color=\"{0}\">{1}</font>", configMapper.get("offlineTextColor").toString(), message)),
                        duration);
                snackBar.getView().setBackgroundColor(configMapper.get("secondaryActionBackground").toColor());
                snackBar.setTextColor(configMapper.get("offlineTextColor").toColor());
                TextView text = (TextView) snackBar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
                // Lets long tier messages wrap to up to 10 lines.
                text.setMaxLines(10);
                snackBar.setAction("DISMISS", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // all that is needed is the update below
                    }
                });

                snackBar.show();
            }
            // Recorded whenever the message was due, whether or not the bar could be shown.
            updateApplicationConfiguration();
        }

    }

    private void updateApplicationConfiguration() {
        Calendar calendar = Calendar.getInstance();
        // Uses the same dateProvider as computeDaysSinceLastDisplayed. Storing midnight counts
        // days from the start of the display day: shown at 18:00 on day 1 and checked at 09:00 on
        // day 4 gives 3 days 9 hours, so daysSince is 3.
        calendar.setTime(dateProvider.getDate());
        // Sets HOUR_OF_DAY, so a date taken at any time of day is stored at midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        applicationConfiguration.setLastTierLevelMessageDisplayedDate(calendar.getTime());
        // Tells bus subscribers about the changed configuration with the new date.
        bus.post(new ApplicationConfigurationChanged(applicationConfiguration));
    }

    public GradientDrawable getBackgroundWithBorder(){
        // Builds a new drawable on every call.
        GradientDrawable border = new GradientDrawable();
        border.setColor(0xFFFFFFFF); //white background
        border.setStroke(1, 0xFF000000); //black border with full opacity
        return border;
    }
}
