/*
 * Custom top bar for the account-center screens. It shows an animated title, a left back or cancel
 * control, right icon and text buttons, an optional tab strip and a two- or three-step progress
 * indicator. The constructors inject collaborators, inflate the layout and apply colours read from
 * ConfigMapper, and skip all of this in the layout editor. The view listens on the event bus only
 * while it is attached to a window, where it reacts to stepper and logout events. Two flags let
 * hideCancel restore exactly the buttons that showCancel hid. The stepper is rebuilt in place by
 * removing the indicator views and adding new ones under the same ids.
 */
package com.galdavan.accountcenter.ui.view;

import ads.com.squareup.otto.Bus;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentActivity;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.CancelDownstreamProcessingRequest;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.HideProgressStepperEvent;
import com.galdavan.accountcenter.bus.StepProgressIndicatorStepComplete;
import com.galdavan.accountcenter.bus.StepProgressIndicatorStepStarting;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.model.request.login.logout.OAuthLogoutRequest;
import com.galdavan.accountcenter.ui.SignInManager;
import com.galdavan.accountcenter.ui.view.progressindicator.BaseStepIndicatorView;
import com.galdavan.accountcenter.ui.view.progressindicator.ThreeStepIndicatorView;
import com.galdavan.accountcenter.ui.view.progressindicator.TwoStepIndicatorView;
import com.galdavan.accountcenter.ui.view.tabbar.ADSPagerSlidingTabStrip;
import com.galdavan.accountcenter.utility.FragmentUtility;
import com.galdavan.accountcenter.utility.Utility;


public class ActionBarView extends RelativeLayout {

    /**
     * Delay in milliseconds that stepAnimationComplete passes to handler.postDelayed before
     * hideCanvas hides the stepper.
     */
    public int hideDelay = 60;
    /**
     * Height of the progress image, captured in getActionBarLayoutForStepper just before that
     * image is removed. It stays 0 until a stepper has been set up, and it reads 0 if the image
     * had not been laid out yet.
     */
    public int stepperHeight;

    /**
     * Duration in milliseconds of both the fade-in and the fade-out title animations.
     */
    private static final long FADE_DURATION = 300;

    /**
     * Set by hideLeftAndRightButtonForCancel only when it actually hid a visible button.
     * hideCancel therefore restores just those buttons, and buttons that were already gone stay
     * gone.
     */
    boolean isLeftBackButtonHideForShowingCancel = false;
    boolean isRightBackButtonHideForShowingCancel = false;

    private RelativeLayout tabContainer;

    private ADSPagerSlidingTabStrip tabLayout;

    private Context context;

    private ImageButton leftButton;

    private ImageButton rightButton;

    private Button rightTextButton;

    private Button rightTextButtonButOne;

    private ImageButton cancelButton;

    private ADSTextView cancelTextView;

    private TextSwitcher title;

    private ImageView background;

    private ImageView progressImageView;

    private BaseStepIndicatorView stepper;

    /**
     * Chooses which config key refreshActionBar uses for the title colour; setConfiguration does
     * not look at it.
     */
    private boolean isTransparent;

    /**
     * Last listener given to the left control, including the one showCancel attaches;
     * getLeftListener returns it.
     */
    private LeftButtonOnClickListener leftListener;

    /**
     * These drawables are loaded once in initializeView and recoloured in place by setColor;
     * setArrowColor tints the arrow on its own.
     */
    private Drawable arrow;

    private Drawable email;

    private Drawable cancel;

    /**
     * Last colour passed to setColor, returned by getTextColor.
     */
    private int textColor;

    @Inject protected ADSNACPlugin plugin;
    @Inject protected ConfigMapper configMapper;
    @Inject protected Bus bus;
    @Inject protected Handler handler;
    @Inject protected SignInManager signInManager;
    @Inject protected FragmentUtility fragmentUtility;

    /**
     * The isInEditMode guard skips injection, inflation and config reads, so the layout editor
     * renders only the bare RelativeLayout.
     */
    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) initializeActionBar(context);
    }

    public ActionBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) initializeActionBar(context);
    }

    /**
     * addRule sets one rule per verb, so setting END_OF and RIGHT_OF here replaces any earlier
     * anchor the title had for those verbs, such as the left-button anchor.
     */
    private void changeTitleParamsWithCancelImage() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        layoutParams.addRule(RelativeLayout.END_OF, R.id.adsnac_actionbar_iv_cancel);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.adsnac_actionbar_iv_cancel);
        title.setLayoutParams(layoutParams);
    }

    private void changeTitleParamsWithCancelText() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        layoutParams.addRule(RelativeLayout.END_OF, R.id.adsnac_actionbar_tv_cancel);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.adsnac_actionbar_tv_cancel);
        title.setLayoutParams(layoutParams);
        // Only the text-cancel variant adds left padding to the title. It is not reset here; a
        // later hideBackButton or setLeftListener call overwrites it.
        title.setPadding((int) getResources().getDimension(R.dimen.ads_pin_toggle_padding_left), 0, 0, 0);
    }

    private void changeTitleParamsWithLeftButton() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        layoutParams.addRule(RelativeLayout.END_OF, R.id.adsnac_actionbar_ib_left);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.adsnac_actionbar_ib_left);
        title.setLayoutParams(layoutParams);
    }

    private void hideLeftAndRightButtonForCancel() {
        if (leftButton.getVisibility() == View.VISIBLE) {
            leftButton.setVisibility(View.GONE);
            isLeftBackButtonHideForShowingCancel = true;
        }
        if (rightButton.getVisibility() == View.VISIBLE) {
            rightButton.setVisibility(View.GONE);
            isRightBackButtonHideForShowingCancel = true;
        }
    }

    /**
     * Order matters: initializeView injects the collaborators and looks up the child views, and
     * setConfiguration then colours those views using configMapper.
     */
    private void initializeActionBar(Context context) {
        this.context = context;
        initializeView();
        setConfiguration();
    }

    public boolean canDismiss() {
        // True only when the plugin has a dismissal handler set.
        return plugin.getDismissalHandler() != null;
    }

    public void configureMarginsAndPaddingForStepProgressIndicator(View viewToPad) {
        // The progress image is made visible first. The given view's top padding then becomes the
        // stepper height plus the wide vertical margin. While stepperHeight is still 0, only the
        // margin applies.
        showProgressIndicator();

        int paddingTop = stepperHeight + Utility.dpToPx(getResources().getInteger(R.integer.adsnac_vertical_margin_wide));

        viewToPad.setPadding(viewToPad.getPaddingLeft(), paddingTop, viewToPad.getPaddingRight(),
                viewToPad.getPaddingBottom());
    }

    public void destroyProgressIndicator() {
        // Only drops the reference and leaves the stepper view in its parent.
        // hideProgressIndicator, stepAnimationBegin and hideCanvas all skip their work while it is
        // null.
        stepper = null;
    }

    public void disableLeftButton() {
        setLeftListener(new LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the click; the button does nothing
            }
        });
    }

    public BaseStepIndicatorView get2StepProgressIndicator() {

        // The current stepper is reused only if it is already a two-step view. Otherwise a new
        // two-step stepper is built and swapped in; for example, a three-step stepper set up
        // earlier gets replaced.
        if (stepper != null && stepper instanceof TwoStepIndicatorView) {
            return stepper;
        } else {
            setupTwoStepStepper();
            return stepper;
        }

    }

    public BaseStepIndicatorView get3StepProgressIndicator() {

        if (stepper != null && stepper instanceof ThreeStepIndicatorView) {
            return stepper;
        } else {
            setupThreeStepStepper();
            return stepper;
        }

    }

    public RelativeLayout getActionBarLayoutForStepper() {
        // Looks up whatever views currently hold the indicator ids. After a previous setup these
        // are the views that setupStepperImageAndMargins added, so swapping steppers can be
        // repeated.
        RelativeLayout stepperProgressBar = (RelativeLayout) findViewById(R.id.adsnac_stepper_progress);

        // The height is read before the image is removed, because removal takes it out of the
        // layout.
        stepperHeight = findViewById(R.id.adsnac_progress_indicator_image).getHeight();

        stepperProgressBar.removeView(findViewById(R.id.adsnac_progress_indicator_image));
        stepperProgressBar.removeView(findViewById(R.id.adsnac_progress_indicator));
        return stepperProgressBar;
    }

    public int getBackgroundColor() {
        // Works only while the background image's background is a ColorDrawable, which
        // setBackgroundColor installs.
        return ((ColorDrawable) background.getBackground()).getColor();
    }

    public ImageButton getLeftButton() {
        return leftButton;
    }

    public LeftButtonOnClickListener getLeftListener() {
        return leftListener;
    }

    public Button getRightButOneTextButton() {
        return rightTextButtonButOne;
    }

    public ImageButton getRightButton() {
        return rightButton;
    }

    public Button getRightTextButton() {
        return rightTextButton;
    }

    public BaseStepIndicatorView getStepIndicator() {
        return stepper;
    }

    public ADSPagerSlidingTabStrip getTabLayout() {
        return tabLayout;
    }

    public int getTextColor() {
        return textColor;
    }

    public TextSwitcher getTitle() {
        return title;
    }

    public void hide() {
        hideNoAnim();
    }

    /**
     * Keeps the positioning of views in the action bar so dependent views do not change positions.
     */
    public void hideActionBarKeepingTheSpacing() {
        setVisibility(View.INVISIBLE);
    }

    public void hideBackButton() {
        // The title gets the horizontal margin as left padding to fill the space the arrow no
        // longer takes.
        title.setPadding((int) getResources().getDimension(R.dimen.adsnac_horizontal_margin), 0, 0, 0);
        leftButton.setVisibility(View.GONE);
    }

    public void hideCancel() {
        if (isLeftBackButtonHideForShowingCancel) { // If back arrow was hidden when showed cancel, we
                                                    // show it now.
            leftButton.setVisibility(View.VISIBLE);
            isLeftBackButtonHideForShowingCancel = false;
        }
        if (isRightBackButtonHideForShowingCancel) { // If right button was hidden when showed cancel, we
                                                     // show it now.
            rightButton.setVisibility(View.VISIBLE);
            isRightBackButtonHideForShowingCancel = false;
        }
        // Re-anchors the title to the left button whether or not that button is visible, which
        // undoes the cancel anchor set by showCancel.
        changeTitleParamsWithLeftButton();
        // Both cancel variants are hidden, since showCancel may have shown either one.
        cancelTextView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }

    public void hideNoAnim() {
        setVisibility(View.GONE);
    }

    public void hideProgressIndicator() {
        if (stepper != null) {
            // Checked for null because destroyProgressIndicator can clear stepper; the progress
            // image is hidden together with it.
            progressImageView.setVisibility(View.INVISIBLE);
            stepper.setVisibility(View.INVISIBLE);
        }
    }

    public void hideRightButOneTextButton() {
        rightTextButtonButOne.setVisibility(View.GONE);
    }

    public void hideRightTextButton() {
        rightTextButton.setVisibility(View.GONE);
    }

    public void hideStepperView() {
        View stepperProgressBar = findViewById(R.id.adsnac_stepper_progress);
        stepperProgressBar.setVisibility(View.GONE);
    }

    /**
     * Tab mode and title mode are exclusive: showTabView and hideTabView switch the title against
     * both tab views.
     */
    public void hideTabView() {
        title.setVisibility(View.VISIBLE);
        tabContainer.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
    }

    public void initializeView() {
        // Injection must come before bus registration on attach and before configMapper is read below.
        Injector.inject(this);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into this view, so the layout's children become children of the bar and the
        // findViewById calls below find them.
        inflater.inflate(R.layout.ads_view_actionbar, this);

        title = (TextSwitcher) findViewById(R.id.adsnac_actionbar_tv_title);

        // The title fades in with acceleration and out with deceleration, both over FADE_DURATION.
        Animation in = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        in.setDuration(FADE_DURATION);
        in.setInterpolator(context, android.R.anim.accelerate_interpolator);
        Animation out = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        out.setDuration(FADE_DURATION);
        out.setInterpolator(context, android.R.anim.decelerate_interpolator);

        title.setInAnimation(in);
        title.setOutAnimation(out);

        leftButton = (ImageButton) findViewById(R.id.adsnac_actionbar_ib_left);
        rightButton = (ImageButton) findViewById(R.id.adsnac_actionbar_ib_right);
        background = (ImageView) findViewById(R.id.adsnac_actionbar_iv_background);
        background.setClickable(true); // This absorbs clicks behind it.
        progressImageView = (ImageView) findViewById(R.id.adsnac_progress_indicator_image);
        // These two are the inflated indicator views that getActionBarLayoutForStepper later
        // removes and replaces.
        stepper = (BaseStepIndicatorView) findViewById(R.id.adsnac_progress_indicator);
        cancelTextView = (ADSTextView) findViewById(R.id.adsnac_actionbar_tv_cancel);
        cancelButton = (ImageButton) findViewById(R.id.adsnac_actionbar_iv_cancel);
        tabContainer = (RelativeLayout) findViewById(R.id.adsnac_actionbar_tab_container);
        tabLayout = (ADSPagerSlidingTabStrip) findViewById(R.id.adsnac_actionbar_tab_view_tab_layout);
        rightTextButton = (Button) findViewById(R.id.adsnac_actionbar_ib_text_button_right);
        rightTextButtonButOne = (Button) findViewById(R.id.adsnac_actionbar_ib_text_button_right_but_one);

        arrow = getResources().getDrawable(R.drawable.adsnac_back_arrow);
        email = getResources().getDrawable(R.drawable.ads_email);
        cancel = getResources().getDrawable(R.drawable.ads_ic_close);
        // Each text button gets a selector built from transparent and the form hint colour; the 80
        // is passed through to makeSelector unchanged.
        rightTextButton.setBackground(FragmentUtility.makeSelector(Color.TRANSPARENT, configMapper.get("formHintTextColor").toColor(), 80));
        rightTextButtonButOne.setBackground(FragmentUtility.makeSelector(Color.TRANSPARENT, configMapper.get("formHintTextColor").toColor(), 80));

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The edit-mode guard matches the constructors, which skip injection there, so bus would
        // be null. Registering only while attached means bus events reach the bar only while it is
        // on screen.
        if (!isInEditMode()) bus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the superclass detaches, the reverse of the order in
        // onAttachedToWindow.
        if (!isInEditMode()) bus.unregister(this);
        super.onDetachedFromWindow();
    }

    public boolean isTransparent() {
        return isTransparent;
    }

    @Subscribe
    public void onHideProgressStepperEvent(HideProgressStepperEvent event) {
        hideProgressIndicator();
    }

    @Subscribe
    public void onLogoutRequest(OAuthLogoutRequest request) {
        // On logout the tab strip is removed and the title is shown instead.
        hideTabView();
    }

    public void refreshActionBar() {
        // Injection runs again so the config fields are set by the injector before the colour keys
        // are read. The title key depends on isTransparent: true picks titleBarNoBackgroundColor,
        // false picks titleBarColor.
        Injector.inject(this);
        int titleColor = isTransparent() ? configMapper.get("titleBarNoBackgroundColor").toColor
                () : configMapper.get(
                "titleBarColor").toColor();
        setColor(titleColor);
        int backgroundColor = configMapper.get("titleBarBackground").toColor();
        setBackgroundColor(backgroundColor);
    }

    public void setArrowColor(int color) {
        // SRC_ATOP tints the arrow with the colour's RGB, and setAlpha carries over the colour's
        // own alpha. For example, 0x80FFFFFF gives a white arrow at alpha 128, about half
        // transparent.
        arrow.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        arrow.setAlpha(Color.alpha(color));
    }

    public void setBackgroundAlpha(float alpha) {
        background.setAlpha(alpha);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overrides View's version so the colour goes onto the background image rather than the
        // bar itself; getBackgroundColor reads it back from there.
        background.setBackgroundColor(color);
    }

    public void setColor(int color) {
        textColor = color;
        // The TextSwitcher holds the two TextViews made by the factory set in setConfiguration, so
        // that factory must be set before this runs. Both views are coloured so that the next
        // title keeps the colour too.
        TextView prevTitle = (TextView) title.getChildAt(0);
        TextView nextTitle = (TextView) title.getChildAt(1);
        prevTitle.setTextColor(color);
        nextTitle.setTextColor(color);

        setArrowColor(color);
        leftButton.setImageDrawable(arrow);
        // Regardless of button's usage, we reset both left and right buttons to their associated
        // images
        email.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        email.setAlpha(Color.alpha(color));
        rightButton.setImageDrawable(email);
        cancel.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        cancel.setAlpha(Color.alpha(color));
        cancelButton.setImageDrawable(cancel);

        // Ends with hideCancel, so any colour change also removes a shown cancel control and
        // restores the buttons it hid.
        hideCancel();
    }

    public void setConfiguration() {
        // Each title TextView is aligned to the start, centred vertically and 20sp tall.
        title.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView myText = new TextView(context);
                myText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                myText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                return myText;
            }
        });
        // Always uses titleBarColor, unlike refreshActionBar, which checks isTransparent.
        int color = configMapper.get("titleBarColor").toColor();
        setColor(color);
        int backgroundColor = configMapper.get("titleBarBackground").toColor();
        setBackgroundColor(backgroundColor);
    }

    // Sets the title without animating
    public void setCurrentTitleText(String title) {
        this.title.setCurrentText(title);
    }

    public void setIsTransparent(boolean isTransparent) {
        this.isTransparent = isTransparent;
    }

    public void setLeftListener(LeftButtonOnClickListener leftListener, boolean forceShowBackButton) {
        // Callers pass whether the back button is to be hidden (shouldHideBackButton): here the
        // listener is stored and attached, but the back button is hidden and the title keeps its
        // left margin.
        if (forceShowBackButton == true && leftListener != null) {
            this.leftListener = leftListener;
            leftButton.setOnClickListener(leftListener);
            title.setPadding((int) getResources().getDimension(R.dimen.adsnac_horizontal_margin), 0, 0, 0);
            leftButton.setVisibility(View.GONE);
        } else {
            // Every other case, including a null listener, goes to the one-argument overload,
            // which hides the back button when the listener is null.
            setLeftListener(leftListener);
        }
    }

    public void setLeftListener(LeftButtonOnClickListener leftListener) {
        this.leftListener = leftListener;
        leftButton.setOnClickListener(leftListener);
        // A null listener means there is no back button: hideBackButton hides it and pads the
        // title. Otherwise the padding is cleared because the visible arrow takes that space.
        if (leftListener == null) {
            hideBackButton();
        } else {
            title.setPadding(0, 0, 0, 0);
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    public void setRightButOneButtonOnClickListener(OnClickListener OnClickListener) {
        rightTextButtonButOne.setOnClickListener(OnClickListener);
    }

    public void setRightButOneButtonText(String text) {
        rightTextButtonButOne.setText(text);
    }

    public void setRightButtonOnClickListener(OnClickListener OnClickListener) {
        rightTextButton.setOnClickListener(OnClickListener);
    }

    public void setRightButtonText(String text) {
        rightTextButton.setText(text);
    }

    public void setRightListener(OnClickListener onClickListener) {
        rightButton.setOnClickListener(onClickListener);
        if (onClickListener == null) {
            // Follows the same rule as the left button: with no listener, the icon is hidden.
            rightButton.setVisibility(GONE);
        } else {
            rightButton.setVisibility(VISIBLE);
        }
    }

    public void setTextButtonColors(int color) {
        rightTextButton.setTextColor(color);
        rightTextButtonButOne.setTextColor(color);
    }

    public void setTitle(String title) {
        // The fade animation runs only when the text differs from the current view's text. Equal
        // text, or null, is set without the fade, so repeating a title does not flash it.
        if (title != null && !title.equals(((TextView) this.title.getCurrentView()).getText()
                .toString())) this.title.setText(title);
        else this.title.setCurrentText(title);
    }

    /**
     * Replaces only the reference. The switcher found in initializeView stays in the layout, and
     * later colour and title calls act on the new one.
     */
    public void setTitle(TextSwitcher title) {
        this.title = title;
    }

    // Add functionality so you don't need to associated left listener in fragment
    public void setUpLeftListenerForDismissal(final FragmentActivity activity, boolean forceShowBackButton) {
        setLeftListener(new LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a dismissal request for the given activity on the bus, then hides the
                // keyboard through the clicked view.
                bus.post(new DismissalRequest(activity));
                fragmentUtility.hideKeyboard(v);
            }
        }, forceShowBackButton);
    }

    // Add functionality so you don't need to associated left listener in fragment
    public void setUpLeftListenerToCancelDownstreamProcessing() {
        setLeftListener(new LeftButtonOnClickListener() {
            @Override
            public void onClick(View v) {
                // The click first cancels downstream work, then signs out, then unblocks the
                // screen through the plugin's fragment controller.
                bus.post(new CancelDownstreamProcessingRequest());
                signInManager.signOut();
                plugin.getFragmentController().unblockScreen();

            }
        });
    }

    public void setupStepperImageAndMargins(RelativeLayout stepperProgressBar) {

        // A new image view is created each time because the previous one was removed. Both views
        // get the indicator ids back so later lookups by id find them.
        progressImageView = new ImageView(getContext());

        stepper.setId(R.id.adsnac_progress_indicator);
        progressImageView.setId(R.id.adsnac_progress_indicator_image);

        stepperProgressBar.addView(progressImageView);
        stepperProgressBar.addView(stepper);

        // Both views share one params object: full width, 36 dp tall, centred horizontally and 15
        // dp from the top, so the image and the stepper cover the same area.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utility.dpToPx(36));
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.topMargin = Utility.dpToPx(15);

        progressImageView.setLayoutParams(layoutParams);
        stepper.setLayoutParams(layoutParams);
    }

    public void setupThreeStepStepper() {
        // The old indicator views are removed before the new stepper is created; the new stepper
        // is then added back under the same id.
        RelativeLayout stepperProgressBar = getActionBarLayoutForStepper();

        stepper = new ThreeStepIndicatorView(getContext());

        setupStepperImageAndMargins(stepperProgressBar);
    }

    public void setupTwoStepStepper() {
        RelativeLayout stepperProgressBar = getActionBarLayoutForStepper();

        stepper = new TwoStepIndicatorView(getContext());

        setupStepperImageAndMargins(stepperProgressBar);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Unlike setLeftListener, this stores the listener and attaches it to the left button even
     * though that button is then hidden. The same listener also goes on whichever cancel control
     * is shown.
     */
    public void showCancel(LeftButtonOnClickListener onClick, boolean isCharacterCancel) {
        this.leftListener = onClick;
        leftButton.setOnClickListener(onClick);

        hideLeftAndRightButtonForCancel();
        // The image variant sets the cancel button to 48 dp square; the text variant keeps its
        // layout and pads the title instead.
        if (!isCharacterCancel) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
            layoutParams.width = Utility.dpToPx(48);
            layoutParams.height = Utility.dpToPx(48);
            cancelButton.setLayoutParams(layoutParams);

            cancelButton.setVisibility(View.VISIBLE);
            changeTitleParamsWithCancelImage();
            cancelButton.setOnClickListener(onClick);
        } else {
            cancelTextView.setVisibility(View.VISIBLE);
            changeTitleParamsWithCancelText();
            cancelTextView.setOnClickListener(onClick);
        }
    }

    public void showProgressIndicator() {
        progressImageView.setVisibility(View.VISIBLE);
    }

    public void showRightButOneTextButton() {
        rightTextButtonButOne.setVisibility(View.VISIBLE);
    }

    public void showRightTextButton() {
        rightTextButton.setVisibility(View.VISIBLE);
    }

    public void showStepperView() {
        View stepperProgressBar = findViewById(R.id.adsnac_stepper_progress);
        stepperProgressBar.setVisibility(View.VISIBLE);
    }

    public void showTabView() {
        title.setVisibility(View.GONE);
        tabContainer.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void stepAnimationBegin(StepProgressIndicatorStepStarting event) {
        // Skipped while stepper is null after destroyProgressIndicator; otherwise the live stepper
        // and the image are shown together.
        if (stepper != null) {
            stepper.setVisibility(View.VISIBLE);
            progressImageView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void stepAnimationComplete(StepProgressIndicatorStepComplete event) {
        // The finished step's bitmap is shown at once, and the live stepper is hidden hideDelay ms
        // later, so the static image stays in its place.
        progressImageView.setImageBitmap(event.getBitmap());
        progressImageView.setVisibility(View.VISIBLE);
        handler.postDelayed(hideCanvas, hideDelay);
    }

    /**
     * Base listener type for the left control; isHandled returns true unless a subclass overrides
     * it.
     */
    public abstract static class LeftButtonOnClickListener implements OnClickListener {
        public boolean isHandled() {
            return true;
        }
    }

    /**
     * Posted from stepAnimationComplete. It checks stepper when it runs, because
     * destroyProgressIndicator may have cleared it during the delay.
     */
    Runnable hideCanvas = new Runnable() {
        @Override
        public void run() {
            if (stepper != null) {
                stepper.setVisibility(View.INVISIBLE);
            }
        }
    };
}
