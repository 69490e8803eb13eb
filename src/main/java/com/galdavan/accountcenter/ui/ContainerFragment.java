/*
 * Hosts the action bar, page background, card container and the child fragment area, and animates
 * the digital card and rewards certificate card between screens. onCreateView finds the views and
 * clears both animation flags, and onViewCreated reads pixel sizes from resources, hides the card
 * container, registers this fragment and its child container id with fragmentController, then
 * posts Ready on the bus. Each forward slide records the cards' current positions, sets its own
 * flag and, when its animation ends, posts a RouteChangeRequest for MOBILE_VIRTUAL_CARD.
 * moveCertificateBack later reverses only the slide whose flag is still set, back to the recorded
 * positions. Height and margin changes on the certificate card run through ValueAnimators whose
 * named values are written into its layout params each frame.
 */
package com.galdavan.accountcenter.ui;

import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.ConfigurationSuccess;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.SetBrightnessRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;
import com.galdavan.accountcenter.services.SessionExtenderHelper;
import com.galdavan.accountcenter.ui.securehome.SecureHome;
import com.galdavan.accountcenter.ui.view.ADSTextView;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.DigitalCardView;
import com.galdavan.accountcenter.utility.Constants;
import com.galdavan.accountcenter.utility.NetworkUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Date;
import java.util.Objects;

/**
 * This fragment contains the actionbar, background, cardcontainer and fragment container (for the
 * signin/digital/rewards fragments)
 */
public class ContainerFragment extends ADSNACFragment {
    private final String TAG = ContainerFragment.class.getSimpleName();
    /**
     * Duration handed to the digital card's own moveCardWithAnimation, used only by
     * animateDigitalCard.
     */
    private static final int CARD_TRANSITION_TIME = 500;
    /**
     * Forward slides and the bounce use DURATION_MS, and the slide-back animations use the shorter
     * DURATION_BACK_MS, both in milliseconds as Animator.setDuration takes them.
     */
    private static final int DURATION_MS = 500;
    private static final int DURATION_BACK_MS = 300;
    /**
     * Names of the animated values in the expand and shrink animators;
     * updateCertificateCardLayoutParameters reads them back by the same names, so both sides must
     * use these constants.
     */
    public static final String MARGIN = "margin";
    public static final String HEIGHT = "height";

    public static ContainerFragment newInstance() {
        return new ContainerFragment();
    }

    protected ActionBarView actionBar;
    @Inject
    protected ApplicationConfiguration appConfig;
    protected DigitalCardView digitalCard;
    @Inject
    protected DigitalCardProperties digitalCardProperties;
    @Inject
    protected ImageLoader imageLoader;

    protected ADSTextView rewardsTier;
    @Inject
    protected NetworkUtility networkUtility;
    @Inject
    protected RequestFactory requestFactory;
    @Inject
    protected RewardsCertificatesManager rewardsCertificatesManager;
    private ImageView background;
    private RelativeLayout cardContainer;
    private ImageView certificateCard;
    /**
     * Certificate card y captured on every layout pass; bounceCertificateCard runs only while this
     * is above zero.
     */
    private float certificatePositionY;
    /**
     * Positions recorded just before a forward slide so the slide-back animators can return the
     * cards exactly there.
     */
    private float certificatePreviousPositionX;
    private float certificatePreviousPositionY;
    private float digitalCardPreviousPositionX;
    /**
     * Set true by the matching forward slide and cleared by the matching slide back, so a slide
     * back runs only once and only after its forward slide.
     */
    private boolean doCertificateCardAnimation;
    public boolean doDigitalCardAnimation;
    /**
     * Becomes true in onCreateView; onConfigurationSuccess ignores events until then because
     * refreshConfiguration works on the views.
     */
    private Boolean fragmentLoaded = false;
    protected RelativeLayout relativeLayoutFragmentContainer;
    private SecureHome secureHomeFragment;

    private float screenWidth;
    /**
     * Static, so the value is shared by every instance and readable through getContainerHeight
     * without a fragment reference.
     */
    private static int containerHeight;
    /**
     * Defaults only; onViewCreated replaces all three with pixel values from dimension resources
     * before any card animation can run.
     */
    private int certificateCardHeight = 162;
    private int certificateCardMargin = 45;
    private int digitalCardMargin = 24;

    /**
     * Grows the certificate card to the digital card's size: height goes from its current height
     * to the digital card's height and side margins from certificateCardMargin to
     * digitalCardMargin. No duration is set here; the AnimatorSet it joins supplies one.
     */
    private ValueAnimator getCertificateCardExpandAnimator() {
        PropertyValuesHolder cardHeightExpand = PropertyValuesHolder.ofInt(HEIGHT, certificateCard.getHeight(), digitalCard.getHeightOfCardView());
        PropertyValuesHolder cardMarginExpand = PropertyValuesHolder.ofInt(MARGIN, certificateCardMargin, digitalCardMargin);

        ValueAnimator rewardsCertificatesCardExpandAnimator = ValueAnimator.ofPropertyValuesHolder(cardHeightExpand, cardMarginExpand);
        rewardsCertificatesCardExpandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                updateCertificateCardLayoutParameters(valueAnimator);
            }
        });
        return rewardsCertificatesCardExpandAnimator;
    }

    /**
     * Reverses the expand: height returns to certificateCardHeight and the margins run from
     * digitalCardMargin to certificateCardMargin, whatever the margin was when it starts.
     */
    private ValueAnimator getCertificateCardShrinkAnimator() {
        PropertyValuesHolder cardHeightShrink = PropertyValuesHolder.ofInt(HEIGHT, certificateCard.getHeight(), certificateCardHeight);
        PropertyValuesHolder cardMarginShrink = PropertyValuesHolder.ofInt(MARGIN, digitalCardMargin, certificateCardMargin);

        ValueAnimator rewardsCertificatesCardShrinkAnimator = ValueAnimator.ofPropertyValuesHolder(cardHeightShrink, cardMarginShrink);
        rewardsCertificatesCardShrinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                updateCertificateCardLayoutParameters(valueAnimator);
            }
        });
        return rewardsCertificatesCardShrinkAnimator;
    }

    /**
     * Undoes the slide-out-right: scale returns to 1 and x and y move from where the card is now
     * to the positions recorded before the slide.
     */
    private ObjectAnimator getCertificateCardSlideBackLeftAnimator() {
        PropertyValuesHolder rewardsCertificatesScaleXTo1 = PropertyValuesHolder.ofFloat("scaleX", 1f);
        PropertyValuesHolder rewardsCertificatesScaleYTo1 = PropertyValuesHolder.ofFloat("scaleY", 1f);
        PropertyValuesHolder rewardsCertificatesSlidePropertyX = PropertyValuesHolder.ofFloat("x", certificateCard.getX(), certificatePreviousPositionX);
        PropertyValuesHolder rewardsCertificatesSlidePropertyY = PropertyValuesHolder.ofFloat("y", certificateCard.getY(), certificatePreviousPositionY);
        return ObjectAnimator.ofPropertyValuesHolder(certificateCard, rewardsCertificatesScaleXTo1, rewardsCertificatesScaleYTo1, rewardsCertificatesSlidePropertyX, rewardsCertificatesSlidePropertyY)
                .setDuration(DURATION_BACK_MS);
    }

    /**
     * Moves the certificate card down by the digital card's getPositionYCardView offset; duration
     * comes from the enclosing AnimatorSet.
     */
    private ObjectAnimator getCertificateCardSlideDownAnimator() {
        PropertyValuesHolder rewardsCertificatesSlidePropertyY = PropertyValuesHolder.ofFloat("y", certificateCard.getY(), certificateCard.getY() + digitalCard.getPositionYCardView());
        return ObjectAnimator.ofPropertyValuesHolder(certificateCard, rewardsCertificatesSlidePropertyY);
    }

    /**
     * Pushes the card one screen width to the right while scaling it to 1.2 and moving it down, so
     * it leaves the screen; with screenWidth 1080 and x 30, x ends at 1110.
     */
    private ObjectAnimator getCertificateCardSlideOutRightAnimator() {
        PropertyValuesHolder rewardsCertificatesSlidePropertyY = PropertyValuesHolder.ofFloat("y", certificateCard.getY(), certificateCard.getY() + digitalCard.getY() + digitalCard.getY());
        PropertyValuesHolder rewardsCertificatesScaleXTo12 = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f);
        PropertyValuesHolder rewardsCertificatesScaleYTo12 = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f);
        PropertyValuesHolder rewardsCertificatesSlidePropertyX = PropertyValuesHolder.ofFloat("x", certificateCard.getX(), certificateCard.getX() + screenWidth);
        return ObjectAnimator.ofPropertyValuesHolder(certificateCard, rewardsCertificatesSlidePropertyY, rewardsCertificatesScaleXTo12, rewardsCertificatesScaleYTo12, rewardsCertificatesSlidePropertyX)
                .setDuration(DURATION_MS);
    }

    public static int getContainerHeight() {
        return containerHeight;
    }

    /**
     * Ends at x = -screenWidth, which puts a card no wider than the screen fully past the left
     * edge.
     */
    private ObjectAnimator getDigitalCardAnimator() {
        PropertyValuesHolder digitalCardSlidePropertyX = PropertyValuesHolder.ofFloat("x", digitalCard.getX(), -screenWidth);
        return ObjectAnimator.ofPropertyValuesHolder(digitalCard, digitalCardSlidePropertyX);
    }

    /**
     * Rebound on every onResume; the action bar's left button calls goBack.
     */
    private void setClickListeners() {
        setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    public static void setContainerHeight(int height) {
        containerHeight = height;
    }

    /**
     * Called on each animation frame; the casts to Integer hold because both holders are built
     * with ofInt. Setting the params back on the view is what makes the new height and left and
     * right margins take effect; top and bottom margins are forced to 0.
     */
    private void updateCertificateCardLayoutParameters(ValueAnimator valueAnimator) {
        int val = (Integer) valueAnimator.getAnimatedValue(HEIGHT);
        int margin = (Integer) valueAnimator.getAnimatedValue(MARGIN);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) certificateCard.getLayoutParams();
        layoutParams.height = val;
        layoutParams.setMargins(margin, 0, margin, 0);
        certificateCard.setLayoutParams(layoutParams);
    }

    /**
     * Animate DigitalCard to transit horizontally
     *
     * @param startX         Animation start point x
     * @param endX           Animation end point x
     * @param showDigitalCard If need to show digital card screen after animation complete. true will show digital card screen.
     *                       Else not to show digital card screen
     * @param listener       AnimationListener for animation listener
     */
    public void animateDigitalCard(int startX, int endX, final boolean showDigitalCard, final Animation.AnimationListener listener) {
        // The container is made visible first so the card can be seen while it moves.
        showCardContainer();
        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // Only the end callback is passed to the caller's listener; start and repeat are
            // dropped. The secure home is shown after the caller's callback, so
            // setSecureHomeFragment must have been called whenever showDigitalCard is true.
            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
                if (showDigitalCard)
                    secureHomeFragment.showDigitalCard();
            }
        };
        digitalCard.moveCardWithAnimation(startX, endX, CARD_TRANSITION_TIME, animationListener);
    }

    /**
     * Runs at most once until signInResumed clears the bounced flag, and needs a measured position
     * and at least one available certificate. The flag is set before starting because this is also
     * called from every layout pass. Dividing by .85 makes the last keyframe the card's own
     * position: for a position of 170, y is 200 and the card goes 200, then 70, then back to 170.
     */
    public void bounceCertificateCard() {
        if (certificatePositionY > 0 && !rewardsCertificatesManager.getAvailableRewardsCertificates().isEmpty() && !plugin.hasCertificateCardBounced()) {
            plugin.setCertificateCardBounced(true);
            float y = certificatePositionY / .85f;
            PropertyValuesHolder slidePropertyY = PropertyValuesHolder.ofFloat("y", y, y * .35f, y * .85f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(certificateCard, slidePropertyY).setDuration(DURATION_MS);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
    }

    /**
     * Looks the view up again when the field has been cleared by onDestroyView but the root view
     * is still held; returns null when there is no root view.
     */
    public ActionBarView getActionBar() {
        if (actionBar == null && view != null) {
            actionBar = (ActionBarView) view.findViewById(R.id.adsnac_actionbar);
        }
        return actionBar;
    }

    /**
     * @return the cardContainer
     */
    public RelativeLayout getCardContainer() {
        return cardContainer;
    }

    public DigitalCardView getDigitalCard() {
        return digitalCard;
    }

    public ADSTextView getRewardsTier() {
        return rewardsTier;
    }

    /* Gets the secure home */
    public SecureHome getSecureHomeFragment() {
        return secureHomeFragment;
    }

    /**
     * Hides the card container
     */
    public void hideCardContainer() {
        cardContainer.setVisibility(View.GONE);
    }

    /**
     * The screen container lets the card container under it show (the account home leaves room for
     * the card) or covers it with its own background (every other screen).
     */
    public void setCardShownUnderScreen(boolean shown) {
        // Resource id 0 removes the background so the card container shows through.
        relativeLayoutFragmentContainer.setBackgroundResource(shown ? 0 : R.color.ads_body_background);
    }

    /**
     * Each step does nothing unless its forward slide ran, so calling this after either slide, or
     * after neither, is allowed.
     */
    public void moveCertificateBack() {
        slideBackOriginalPositionCertificate();
        slideBackOriginalPositionDigitalCard();
    }

    @Subscribe
    public void onConfigurationSuccess(ConfigurationSuccess event) {
        if (fragmentLoaded) {
            refreshConfiguration();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The theme is set before inflating so the inflated views resolve this fragment's theme
        // attributes.
        super.onCreateView(inflater, container, savedInstanceState);
        if (getActivity() != null) {
            getActivity().setTheme(R.style.ADSNACAppTheme);
        }
        view = inflater.inflate(R.layout.ads_fragment_container, container, false);
        actionBar = (ActionBarView) view.findViewById(R.id.adsnac_actionbar);
        background = (ImageView) view.findViewById(R.id.adsnac_background);
        digitalCard = (DigitalCardView) view.findViewById(R.id.adsnac_digitalcard);
        cardContainer = (RelativeLayout) view.findViewById(R.id.adsnac_container_cardcontainer);
        relativeLayoutFragmentContainer = (RelativeLayout) view.findViewById(R.id.mRelativeLayout_FragmentContainer);

        certificateCard = (ImageView) view.findViewById(R.id.adsnac_certificatecard);
        rewardsTier = (ADSTextView) view.findViewById(R.id.adsnac_container_rewards_tier);
        actionBar.hideNoAnim();
        fragmentLoaded = true;
        // Cleared on each new view so a fresh view never tries to slide back to positions recorded
        // on an earlier one.
        doDigitalCardAnimation = false;
        doCertificateCardAnimation = false;

        containerHeight = Utility.pxToDp(relativeLayoutFragmentContainer.getHeight());
        // The listener is never removed, so it runs on each layout pass; the bounced flag keeps
        // the bounce to one run.
        certificateCard.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        certificatePositionY = certificateCard.getY();
                        bounceCertificateCard();
                    }
                });
        // A clickable container consumes taps, so taps on the screen area do not reach the card
        // container views underneath.
        relativeLayoutFragmentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Intentionally does nothing
            }
        });
        // Fills the shared Constants.metrics; its pixel width is the distance every off-screen
        // slide uses.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(Constants.metrics);
        screenWidth = Constants.metrics.widthPixels;
        toString();
        Objects.toString(plugin);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (plugin != null) {
            plugin.pause();
        }
    }

    /**
     * Unregisters from the bus and drops view references; getActionBar can find the action bar
     * again only while the root view is held.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bus != null) {
            bus.unregister(this);
        }
        relativeLayoutFragmentContainer.setOnClickListener(null);
        relativeLayoutFragmentContainer = null;
        actionBar = null;
    }

    /**
     * Clears the plugin's user when the user, its account or the account handle is missing, so no
     * partial user is kept past detach.
     */
    @Override
    public void onDetach() {
        Injector.inject(this);
        if (plugin != null && (plugin.getUser() == null || plugin.getUser().getAccount() == null ||
                plugin.getUser().getAccount().getAccountHandle() == null)) {
            plugin.setUser(null);
        }
        super.onDetach();
    }

    @Subscribe
    public void onImagePreCacheSuccess(ImageLoader.ImagePreCacheSuccess event) {
        setDigitalCardImages();
    }

    /**
     * Turns the brightness request off, restores the host application's theme, stops analytics and
     * marks the plugin backgrounded with relaunch off. The session dialog is hidden, not
     * dismissed, so onResume can show it again before the plugin handles the session pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (bus != null) {
            bus.post(new SetBrightnessRequest(false));
        }
        if (plugin != null) {
            getActivity().setTheme(plugin.getApplication().getApplicationInfo().theme);
        }
        mAnalytics.destroy();
        if (plugin != null) {
            plugin.setBackgrounded(true);
            fragmentController.setRelaunch(false);
            if (SessionExtenderHelper.sessionAlertDialog != null) {
                SessionExtenderHelper.sessionAlertDialog.hide();
            }
            plugin.handleSessionOnPause();
        }
    }

    /**
     * restartFromBackground already starts analytics, clears the backgrounded flag and sets
     * relaunch on; the block below repeats the first two and then passes the current time in
     * milliseconds to the session resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        restartFromBackground();
        setClickListeners();
        setConfiguration();
        getActivity().setTheme(R.style.ADSNACAppTheme);
        if (SessionExtenderHelper.sessionAlertDialog != null) {
            SessionExtenderHelper.sessionAlertDialog.show();
        }
        if (plugin != null) {
            mAnalytics.start();
            plugin.setBackgrounded(false);
            plugin.handleSessionOnResume(new Date().getTime());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        relativeLayoutFragmentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Integer.toString(containerHeight);
            }
        });
        // getDimension returns pixels as a float and the cast truncates, so 45.6 px becomes 45.
        certificateCardHeight = (int) getResources().getDimension(R.dimen.adsnac_certificate_card_height);
        certificateCardMargin = (int) getResources().getDimension(R.dimen.adsnac_certificate_card_margin_left_right);
        digitalCardMargin = (int) getResources().getDimension(R.dimen.adsnac_digital_card_margin_left_right);
        // Stays hidden until animateDigitalCard or showCardContainer is called.
        hideCardContainer();
        // Registration comes before Ready is posted, so anything reacting to Ready finds this
        // fragment and the child container id already set.
        fragmentController.setContainerFragment(this);
        fragmentController.setChildContainerId(R.id.adsnac_fragment_container);
        bus.post(new Ready());
    }

    /**
     * Injects again, refreshes the action bar if one can be found and reapplies configuration only
     * when the views exist, since background is set only in onCreateView.
     */
    public void refreshConfiguration() {
        Injector.inject(this);
        if (getActionBar() != null)
            getActionBar().refreshActionBar();
        if (background != null)
            setConfiguration();
    }

    /**
     * When resuming from background, restarts analytics and marks the plugin as no longer backgrounded
     */
    public void restartFromBackground() {
        if (plugin != null) {
            mAnalytics.start();
            plugin.setBackgrounded(false);
            fragmentController.setRelaunch(true);
        }
    }

    @Override
    public void setConfiguration() {
        super.setConfiguration();
        Injector.inject(this);
        if (configMapper.has("digitalCardPageBackground")) {
            setDigitalCardImages();
            background.setBackgroundColor(configMapper.get("digitalCardPageBackground").toColor());
            imageLoader.loadImage(configMapper.get("rewardCertificateImage").toString(), certificateCard);
        }
    }

    /**
     * Also called when image pre-caching succeeds, so the front image is set again after the image
     * arrives.
     */
    public void setDigitalCardImages() {
        digitalCard.setFrontImage(digitalCardProperties.getCardFrontImageUrl());
    }

    public void setSecureHomeFragment(SecureHome fragment) {
        secureHomeFragment = fragment;
    }

    public void showCardContainer() {
        cardContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Re-arms the bounce and hides the certificate card; INVISIBLE keeps its layout space, so its
     * y is still measured for the next bounce.
     */
    public void signInResumed() {
        plugin.setCertificateCardBounced(false);
        certificateCard.setVisibility(View.INVISIBLE);
    }

    public void slideBackOriginalPositionCertificate() {
        // Does nothing unless slideRewardsCertificateRightAndGoToMVCScreen ran since the last
        // slide back.
        if (!doCertificateCardAnimation) {
            return;
        }

        ObjectAnimator rewardsCertificatesSlideBackLeft = getCertificateCardSlideBackLeftAnimator();
        rewardsCertificatesSlideBackLeft.start();
        doCertificateCardAnimation = false;
    }

    /**
     * Plays three animations together for DURATION_BACK_MS: the digital card back to its recorded
     * x, the certificate card back to its recorded y, and the certificate card shrink.
     */
    public void slideBackOriginalPositionDigitalCard() {
        if (!doDigitalCardAnimation) {
            return;
        }

        PropertyValuesHolder digitalCardSlideBackLeftPropertyX = PropertyValuesHolder.ofFloat("x", digitalCard.getX(), digitalCardPreviousPositionX);
        ObjectAnimator digitalCardSlideBackLeft = ObjectAnimator.ofPropertyValuesHolder(digitalCard, digitalCardSlideBackLeftPropertyX);

        PropertyValuesHolder rewardsCertificatesSlideBackUPropertyY = PropertyValuesHolder.ofFloat("y", certificateCard.getY(), certificatePreviousPositionY);
        ObjectAnimator rewardsCertificatesGoBackU = ObjectAnimator.ofPropertyValuesHolder(certificateCard, rewardsCertificatesSlideBackUPropertyY);

        AnimatorSet shrinkDigitalCardAnimatorSet = new AnimatorSet();
        ValueAnimator shrinkRewardsCertificatesCardAnimator = getCertificateCardShrinkAnimator();
        shrinkDigitalCardAnimatorSet.play(digitalCardSlideBackLeft).with(rewardsCertificatesGoBackU).with(shrinkRewardsCertificatesCardAnimator);
        shrinkDigitalCardAnimatorSet.setDuration(DURATION_BACK_MS);
        shrinkDigitalCardAnimatorSet.start();
        doDigitalCardAnimation = false;
    }

    /**
     * Positions are recorded before the animators are built; the three then play together for
     * DURATION_MS, and the listener routes to the next screen when they end.
     */
    public void slideDigitalCardLeftAndGoToRewardCertificates() {
        doDigitalCardAnimation = true;
        digitalCardPreviousPositionX = digitalCard.getX();
        certificatePreviousPositionY = certificateCard.getY();
        ObjectAnimator digitalCardSlideOutLeft = getDigitalCardAnimator();
        ObjectAnimator rewardsCertificatesSlideDownY = getCertificateCardSlideDownAnimator();
        ValueAnimator expandRewardsCertificatesCardAnimator = getCertificateCardExpandAnimator();

        AnimatorSet expandDigitalCardAnimatorSet = new AnimatorSet();
        expandDigitalCardAnimatorSet.addListener(new DigitalCardAnimationListener());
        expandDigitalCardAnimatorSet.play(digitalCardSlideOutLeft).with(expandRewardsCertificatesCardAnimator).with(rewardsCertificatesSlideDownY);
        expandDigitalCardAnimatorSet.setDuration(DURATION_MS);
        expandDigitalCardAnimatorSet.start();
    }

    /**
     * Records both coordinates first, since the slide-back animator returns the card to them.
     */
    public void slideRewardsCertificateRightAndGoToMVCScreen() {
        doCertificateCardAnimation = true;
        certificatePreviousPositionX = certificateCard.getX();
        certificatePreviousPositionY = certificateCard.getY();
        ObjectAnimator rewardsCertificateCard = getCertificateCardSlideOutRightAnimator();
        rewardsCertificateCard.addListener(new CertificateCardAnimationListener());
        rewardsCertificateCard.start();
    }

    /**
     * Bus event posted once onViewCreated has registered this fragment with fragmentController.
     */
    public static class Ready {
    }

    /**
     * Routes to MOBILE_VIRTUAL_CARD with a horizontal slide and SHOULD_EXIT_NAC false once the
     * certificate card slide ends; Android also calls onAnimationEnd after a cancel, so a
     * cancelled slide still routes.
     */
    public class CertificateCardAnimationListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            RouteChangeRequest route = new RouteChangeRequest(WorkflowRegistry.MOBILE_VIRTUAL_CARD, TransitionType.SLIDE_HORIZONTAL)
                    .withProperty("SHOULD_EXIT_NAC", false);
            bus.post(route);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationStart(Animator animation) {
        }
    }

    /**
     * Same route as the certificate listener, also flagging that rewards certificates are
     * available, posted when the digital card animation set ends.
     */
    public class DigitalCardAnimationListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            RouteChangeRequest route = new RouteChangeRequest(WorkflowRegistry.MOBILE_VIRTUAL_CARD, TransitionType.SLIDE_HORIZONTAL)
                    .withProperty("SHOULD_EXIT_NAC", false);
            route.withProperty("REWARDS_CERTIFICATES_ARE_AVAILABLE", true);
            bus.post(route);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }
    }
}
