/*
 * Shows password strength as up to four coloured bars with a caption, driven by a TextWatcher on
 * the password field. Each text change is matched against four tiers of regular expressions,
 * checked from very strong down to weak, and the first match maps to a score of 25, 50, 75 or 100.
 * The score is turned into a bar count, caption and colour, and the bars then grow, shrink or
 * recolour, either at once or through two sequential animator sets. Bar views, colours and
 * captions exist only after setConfiguration runs, and the regex tiers are read from config when
 * the view is constructed.
 */
package com.galdavan.accountcenter.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

public class StrengthIndicatorView extends ADSLinearLayout implements TextWatcher {

	private static final String TAG = "StrengthIndicatorView";

	private Context mContext;

	// strength levels
	protected String[] strengthLevel = { "weak", "medium", "strong", "very_strong" };

	// number of bars
	private static final int NUM_BARS = 4;
	/**
	 * Holds the four bar views in left-to-right order; it is filled only by configureBars, so it
	 * is null until setConfiguration has run.
	 */
	protected View[] bars;

	// colors of the bars
	protected String[] barColors;
	/**
	 * Index 0 is the empty-state colour and indexes 1 to 4 match bar counts; entries missing from
	 * the config stay null.
	 */
	protected String noBarColor, oneBarColor, twoBarColor, threeBarColor, fourBarColor;

	protected String[] indicatorText;
	/**
	 * Captions for levels 0 to 4, parsed the same way as the colours.
	 */
	protected String noBarText, oneBarText, twoBarText, threeBarText, fourBarText;

	// how many bars are currently displayed
	protected int currentNumberOfBarsDisplayed;
	// color of the bars currently displayed
	protected int currentColorOfBarsDisplayed;

	protected AnimatorSet scaleAnimatorSet;
	protected List<Animator> scaleAnimatorList;
	protected AnimatorSet colorAnimatorSet;
	protected List<Animator> colorAnimatorList;
	/**
	 * Duration in milliseconds of each single grow, shrink or colour animator; because each set
	 * plays in sequence, a change of three bars takes about 300 ms.
	 */
	private final int ANIMATION_SPEED = 100;

	// the view which displays if the password is weak/medium/strong/very
	// strong
	protected TextView indicatorTextView;

	/**
	 * Compared case-insensitively in onTextChanged: a password that contains the username is
	 * always scored as weak, whatever the regex tiers say.
	 */
	protected String currentPassword;
	protected String currentUsername;

	// the regular expressions used to determine the strength level of the
	// password
	protected String[] weakConditionsRegexArray;
	/**
	 * Each tier array holds alternatives split from one config string on "://:"; a password
	 * reaches that tier if any one alternative matches.
	 */
	protected String[] mediumConditionsRegexArray;
	protected String[] strongConditionsRegexArray;
	protected String[] veryStrongConditionsRegexArray;

	/**
	 * When false, bars are set to their final scale and colour directly and no animators are
	 * queued.
	 */
	private boolean animationEnabled;

	/**
	 * This textview is filled in with a hint about password strength and is made
	 * visible/invisible based on if the strength indicator view is visible/invisible
	 */
	private TextView hintTextView;
	/**
	 * The unsplit config strings are kept so the getters below can return them as configured.
	 */
	private String weakConditionsRegex;
	private String mediumConditionsRegex;
	private String strongConditionsRegex;
	private String veryStrongConditionsRegex;

	public StrengthIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Inflates the layout and reads the regex tiers; bar colours and captions are left for
		// setConfiguration.
		init(context);
	}

	/**
	 * Looks up the four bar views and parses a comma-separated list of five colours; the starting
	 * display colour is the level-0 entry.
	 */
	private void configureBars(String barColorString) {
		bars = new View[NUM_BARS];
		bars[0] = findViewById(R.id.bar1);
		bars[1] = findViewById(R.id.bar2);
		bars[2] = findViewById(R.id.bar3);
		bars[3] = findViewById(R.id.bar4);

		// parsing the values read from the config
		barColors = barColorString.split(",");

		try {
			noBarColor = barColors[0].trim();
			oneBarColor = barColors[1].trim();
			twoBarColor = barColors[2].trim();
			threeBarColor = barColors[3].trim();
			// With only three config entries, for example, the first three fields are set and the
			// exception skips the rest, leaving threeBarColor and fourBarColor null.
			fourBarColor = barColors[4].trim();
		} catch (IndexOutOfBoundsException ex) {
			// indexOutOfBoundsException may be thrown, because the config may
			// not contain all the color values
			// In case you receive this error, just ignore it and make sure to
			// check on the other end if the elements in the list are not null
		}

		currentColorOfBarsDisplayed = Utility.parseColor(noBarColor);
	}

	/**
	 * Builds the hint view in code rather than from the layout, with its text taken from config or
	 * the built-in default; it starts GONE to match the indicator, which is also GONE after
	 * configureLayout.
	 */
	private void configureHintTextView() {
		hintTextView = new TextView(mContext);
		hintTextView.setText(configMapper.get("strengthIndicatorHintText").toString("Hint: For a stronger password, use 12 characters and a special character"));
		hintTextView.setTextSize(14.0f);
		hintTextView.setTextColor(Utility.parseColor("#000000"));
		hintTextView.setId(super.setUniqueID("hint_text_view", 0, getContext(),"DEFAULT"));
		hintTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
		hintTextView.setVisibility(View.GONE);
		LinearLayout.LayoutParams hintViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		hintViewParams.topMargin = (int) getResources().getDimension(R.dimen.adsnac_vertical_margin_half);
		hintViewParams.leftMargin = (int) getResources().getDimension(R.dimen.adsnac_horizontal_margin_quarter);
		hintViewParams.leftMargin = (int) getResources().getDimension(R.dimen.adsnac_horizontal_margin_quarter);
		hintTextView.setLayoutParams(hintViewParams);
	}

	/**
	 * Fills the parent's width with half vertical and quarter horizontal margins; the view starts
	 * GONE and only onTextChanged's username branch makes it visible here.
	 */
	private void configureLayout() {
		ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = (int) getResources().getDimension(R.dimen.adsnac_vertical_margin_half);
		layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.adsnac_vertical_margin_half);
		layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.adsnac_horizontal_margin_quarter);
		layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.adsnac_horizontal_margin_quarter);
		setLayoutParams(layoutParams);
		setOrientation(VERTICAL);
		setVisibility(View.GONE);
	}

	/**
	 * Reads each tier from config, falling back to built-in patterns. For example, the default
	 * weak tier has two alternatives: a length of one to seven characters, or a password that
	 * lacks a lowercase letter, an uppercase letter or a digit.
	 */
	private void configureStrengthConditionsRegexArrays() {

		weakConditionsRegex = configMapper.get("strengthIndicatorWeakPasswordRegEx").toString(
				"(^.{1,7}$) ://: (^(((?![a-z]).)*|((?![A-Z]).)*|((?![0-9]).)*)$)");
		weakConditionsRegexArray = weakConditionsRegex.split("://:");

		mediumConditionsRegex = configMapper.get("strengthIndicatorMediumPasswordRegEx").toString(
				"(^((?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).{8})) ://: "
						+ "(^((?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[\\x21-\\x2F\\x3A-\\x40\\x5B-\\x60\\x7B-\\x7E]).{8,9})$) ://: "
						+ "(^(?=.*([a-z]))(?=.*([A-Z]))(?=.*[0-9])((?!.*[\\x21-\\x2F\\x3A-\\x40\\x5B-\\x60\\x7B-\\x7E]))(.{9,12})$)");
		mediumConditionsRegexArray = mediumConditionsRegex.split("://:");

		strongConditionsRegex = configMapper.get("strengthIndicatorStrongPasswordRegEx").toString(
				"(^(?=.*([a-z]))(?=.*([A-Z]))(?=.*[0-9])((?!.*[\\x21-\\x2F\\x3A-\\x40\\x5B-\\x60\\x7B-\\x7E]))(.{13,})$)");
		strongConditionsRegexArray = strongConditionsRegex.split("://:");

		veryStrongConditionsRegex = configMapper.get("strengthIndicatorVeryStrongPasswordRegEx").toString(
				"(^(?=.*([a-z]))(?=.*([A-Z]))(?=.*[0-9])(?=.*[\\x21-\\x2F\\x3A-\\x40\\x5B-\\x60\\x7B-\\x7E])(.{10,})$)");
		veryStrongConditionsRegexArray = veryStrongConditionsRegex.split("://:");

	}

	/**
	 * Splits the caption list on commas; like configureBars, any captions beyond the config's last
	 * entry stay null.
	 */
	private void configureText(String indicatorTextString) {
		/*
		 * indicatorText is String array which stores text to be displayed at the top of progress bar at each level. The
		 * 1st text element is for level0, i.e. when password is empty, level1 text is for "weak", level2 text is for
		 * "medium", level3 text is for "strong", level4 text is for "very strong"
		 */
		indicatorText = indicatorTextString.split(",");
		try {
			noBarText = indicatorText[0].trim();
			oneBarText = indicatorText[1].trim();
			twoBarText = indicatorText[2].trim();
			threeBarText = indicatorText[3].trim();
			fourBarText = indicatorText[4].trim();
		} catch (IndexOutOfBoundsException ex) {
			// indexOutOfBoundsException may be thrown, because the config may
			// not contain all the text values
			// In case you receive this error, just ignore it and make sure to
			// check on the other end if the elements in the list are not null
		}

	}

	// animates the bar's horizontal scale from its current value to full width
	private ValueAnimator getGrowScaleAnimator(View view) {
		// Setting the pivot to the left edge makes scaleX grow from the left, so a bar fills
		// toward the right.
		view.clearAnimation();
		view.setPivotX(0);
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), 1f);
		objectAnimator.setDuration(ANIMATION_SPEED);
		return objectAnimator;
	}

	// animates the bar's background from its current color to the given color
	private ValueAnimator getHighlightAnimator(final View view, int toColor) {
		// Starts from the bar's present colour so that a recolour blends from what is on screen;
		// ArgbEvaluator interpolates each colour channel.
		int currentColor = getCurrentBackgroundColor(view);
		ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), currentColor, toColor);
		colorAnimation.setDuration(ANIMATION_SPEED);
		colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				// ValueAnimator does not set any property itself, so each frame's colour is
				// applied here.
				view.setBackgroundColor((Integer) animator.getAnimatedValue());
			}
		});
		return colorAnimation;
	}

	// animates the bar's horizontal scale from its current value down to zero
	private ValueAnimator getShrinkScaleAnimator(View view) {
		// Starting from getScaleX lets a bar that was stopped mid-grow collapse from where it was.
		view.clearAnimation();
		view.setPivotX(0);
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), 0f);
		objectAnimator.setDuration(ANIMATION_SPEED);
		return objectAnimator;
	}

	/**
	 * Called only when the new level is above the current one. The scale animators go to bars that
	 * are newly shown, and every bar up to the level gets a colour animator so that existing bars
	 * take the new colour. Going from 1 to 3, bars 1 and 2 grow while bars 0 to 2 are recoloured.
	 */
	private void growIndicator(int color, int indicatorLevel) {
		for (int i = 0; i < indicatorLevel; i++) {
			// setting a unique id for the bar that carries the strength level
			// (in textual format) being displayed.
			bars[i].setId(setIdForStrengthIndicator("strength_indicator", i, getContext(), strengthLevel[indicatorLevel - 1]));

			if (i >= currentNumberOfBarsDisplayed && animationEnabled) {
				ValueAnimator animator = getGrowScaleAnimator(bars[i]);
				scaleAnimatorList.add(animator);
			}
			if (!animationEnabled) {
				bars[i].setScaleX(1.0f);
				bars[i].setBackgroundColor(color);
			}
			if (animationEnabled) {
				ValueAnimator animator = getHighlightAnimator(bars[i], color);
				colorAnimatorList.add(animator);
			}
		}
	}

	/**
	 * If the inflater service is unavailable nothing is set up, so indicatorTextView and the regex
	 * arrays stay null.
	 */
	private void init(Context context) {
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (null != inflater) {
			inflater.inflate(R.layout.ads_strength_indicator_view, this, true);
			indicatorTextView = (TextView) findViewById(R.id.indicatorTextView);
			configureLayout();
			initializeAnimatorLists();
			configureStrengthConditionsRegexArrays();
			currentNumberOfBarsDisplayed = 0;
			animationEnabled = true;
		}

	}

	private void initializeAnimatorLists() {
		scaleAnimatorList = new ArrayList<Animator>();
		colorAnimatorList = new ArrayList<Animator>();
		scaleAnimatorSet = new AnimatorSet();
		colorAnimatorSet = new AnimatorSet();
	}

	/**
	 * The two sets start together, while within each set the animators run one after another, so
	 * the bars change one at a time in the order they were queued.
	 */
	private void playAnimation() {
		scaleAnimatorSet.playSequentially(scaleAnimatorList);
		colorAnimatorSet.playSequentially(colorAnimatorList);
		scaleAnimatorSet.start();
		colorAnimatorSet.start();
	}

	/**
	 * Ending the old sets jumps any running animation to its final values, so the next scale and
	 * colour animators start from settled values. New sets are created because playSequentially
	 * adds to a set's existing children, and a reused set would replay old animators.
	 */
	private void sanitizeAnimation() {
		colorAnimatorSet.end();
		scaleAnimatorSet.end();
		colorAnimatorSet = new AnimatorSet();
		scaleAnimatorSet = new AnimatorSet();
		scaleAnimatorList.clear();
		colorAnimatorList.clear();
	}

	/**
	 * Walks down from the highest lit bar, so the shrink animators collapse bars from right to
	 * left. From 4 to 2, bars 3 and 2 shrink, while all four are recoloured to the new colour,
	 * including the bars that are shrinking.
	 */
	private void shrinkIndicator(int color, int indicatorLevel) {
		for (int i = currentNumberOfBarsDisplayed - 1; i >= 0; i--) {
			if (i >= indicatorLevel) {
				// shrink
				if (animationEnabled) {
					ValueAnimator animator = getShrinkScaleAnimator(bars[i]);
					scaleAnimatorList.add(animator);
				} else {
					// Without animation, bars above the new level keep full width but take the
					// empty-state colour, so they look unlit instead of hidden.
					bars[i].setScaleX(1.0f);
					bars[i].setBackgroundColor(Utility.parseColor(noBarColor));
				}
			} else {
				if (!animationEnabled) {
					bars[i].setScaleX(1.0f);
					bars[i].setBackgroundColor(color);
				}
			}
			if (animationEnabled) {
				ValueAnimator animator = getHighlightAnimator(bars[i], color);
				colorAnimatorList.add(animator);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Maps a score to a level by integer division by 25: 0 to 24 gives 0, 60 gives 2, 100 gives 4,
	 * and 125 or any negative score falls to the default, level 0. Nothing is redrawn when the bar
	 * count is unchanged, so a score that changes only within one level leaves the caption
	 * untouched.
	 */
	public void displayStrength(int indicatorLevel) {
		String text;
		String color;
		switch (indicatorLevel / 25) {
		case 1:
			text = oneBarText;
			color = oneBarColor;
			indicatorLevel = 1;
			break;
		case 2:
			text = twoBarText;
			color = twoBarColor;
			indicatorLevel = 2;
			break;
		case 3:
			text = threeBarText;
			color = threeBarColor;
			indicatorLevel = 3;
			break;
		case 4:
			text = fourBarText;
			color = fourBarColor;
			indicatorLevel = 4;
			break;
		default:
			text = noBarText;
			color = noBarColor;
			indicatorLevel = 0;
		}
		if(currentNumberOfBarsDisplayed != indicatorLevel){
			displayStrength(indicatorLevel, text, color);
		}
	}

	/**
	 * Unlike the score overload, this always runs, even at the current level; in that case only
	 * the caption changes and no animators are queued. State is updated before the animation
	 * plays, so a call made during an animation compares against the new target.
	 */
	public void displayStrength(int indicatorLevel, String text, String colorString) {
		sanitizeAnimation();
		int color = Utility.parseColor(colorString);

		indicatorTextView.setText(text);

		if (indicatorLevel > currentNumberOfBarsDisplayed) {
			// grow
			growIndicator(color, indicatorLevel);
		} else if (indicatorLevel < currentNumberOfBarsDisplayed) {
			// shrink
			shrinkIndicator(color, indicatorLevel);
		}

		currentNumberOfBarsDisplayed = indicatorLevel;
		currentColorOfBarsDisplayed = color;

		if (animationEnabled) {
			playAnimation();
		}
	}

	public int getCurrentBackgroundColor(View view) {
		// Fallback for bars whose background is not a plain ColorDrawable, such as a bar still
		// showing its layout background before any recolour.
		int defaultColorValue = Utility.parseColor(noBarColor);

		Drawable buttonDrawable = view.getBackground();
		if (buttonDrawable instanceof ColorDrawable) {
			return ((ColorDrawable) buttonDrawable).getColor();
		} else {
			return defaultColorValue;
		}
	}

	public int getCurrentNumberOfBarsDisplayed() {
		return currentNumberOfBarsDisplayed;
	}


	/**
	 * Gets the hint text view, creating it on first use. This view comes hidden, and its visibility follows the
	 * visibility of the strength indicator view.
	 * @return the hint textview
	 */
	public View getHintTextView() {
		if (hintTextView == null){
			configureHintTextView();
		}
		return hintTextView;
	}

	public String getMediumConditionsRegex() {
		return mediumConditionsRegex;
	}

	public String getStrongConditionsRegex() {
		return strongConditionsRegex;
	}

	public String getVeryStrongConditionsRegex() {
		return veryStrongConditionsRegex;
	}

	/**
	 * Declares the two styleable attributes this view reads, each paired with the config key used
	 * as its default.
	 */
	@Override
	public ViewConfiguration getViewConfiguration(AttributeSet attributes) {
		return ViewConfiguration.Builder.createViewConfiguration(attributes, R.styleable.StrengthIndicatorView)
				.withAttributeKeyAndDefault(R.styleable.StrengthIndicatorView_strengthIndicatorBarColor, "strengthIndicatorBarColor")
				.withAttributeKeyAndDefault(R.styleable.StrengthIndicatorView_strengthIndicatorText, "strengthIndicatorText").build();
	}

	public String getWeakConditionsRegex() {
		return weakConditionsRegex;
	}

	/**
	 * An empty password resets to level 0. Otherwise the tiers are checked strongest first and the
	 * first match wins, so a password matching both the strong and medium patterns shows three
	 * bars. If no tier matches, the display is left as it was.
	 */
	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// Check strength indicator
		if (text == null || text.length() == 0) {
			displayStrength(0);
		} else {
			currentPassword = text.toString();
			if (!StringUtility.isNullOrEmpty(currentUsername) && currentPassword.toLowerCase(Locale.US)
					.contains(currentUsername.toLowerCase(Locale.US))) {
				if (this.getVisibility() != View.VISIBLE)
					this.setVisibility(View.VISIBLE);
				// A score of 25 gives one bar, the weak level.
				displayStrength(25);
			} else {
				int veryStrong = 100;
				int strong = 75;
				int medium = 50;
				int weak = 25;

				for (String conditionsRegex : veryStrongConditionsRegexArray) {
					if (textMatchesRegex(currentPassword, conditionsRegex)) {
						displayStrength(veryStrong);
						return;
					}
				}
				for (String conditionsRegex : strongConditionsRegexArray) {
					if (textMatchesRegex(currentPassword, conditionsRegex)) {
						displayStrength(strong);
						return;
					}
				}
				for (String conditionsRegex : mediumConditionsRegexArray) {
					if (textMatchesRegex(currentPassword, conditionsRegex)) {
						displayStrength(medium);
						return;
					}
				}

				for (String conditionsRegex : weakConditionsRegexArray) {
					if (textMatchesRegex(currentPassword, conditionsRegex)) {
						displayStrength(weak);
						return;
					}
				}
			}
		}
	}


	/**
	 * Affects only later changes; bars that are already shown keep their current state.
	 */
	public void setAnimationEnabled(boolean value) {
		animationEnabled = value;
	}

	@Override
	public void setConfiguration(Map<Integer, String> attributeMap) {

		Integer strengthIndicatorBarColorAttributeId = R.styleable.StrengthIndicatorView_strengthIndicatorBarColor;
		String strengthIndicatorBarColorAttributeKey = attributeMap.get(strengthIndicatorBarColorAttributeId);
		strengthIndicatorBarColorAttributeKey = strengthIndicatorBarColorAttributeKey != null ? strengthIndicatorBarColorAttributeKey : "strengthIndicatorBarColor";
		// The attribute map may name a different config key; if it has none, the default key is
		// used, and getFallbackStyle resolves the value with the default key as its fallback.
		String strengthIndicatorBarColor = getFallbackStyle(strengthIndicatorBarColorAttributeKey, "strengthIndicatorBarColor");

		// Must run before any non-zero strength is shown, since it is what fills the bars array.
		configureBars(strengthIndicatorBarColor);

		Integer strengthIndicatorTextAttributeId = R.styleable.StrengthIndicatorView_strengthIndicatorText;
		String strengthIndicatorTextAttributeKey = attributeMap.get(strengthIndicatorTextAttributeId);
		strengthIndicatorTextAttributeKey = strengthIndicatorTextAttributeKey != null ? strengthIndicatorTextAttributeKey : "strengthIndicatorText";
		String strengthIndicatorText = getFallbackStyle(strengthIndicatorTextAttributeKey, "strengthIndicatorText");

		configureText(strengthIndicatorText);
	}

	public void setUsername(String string, String text) {
		currentUsername = string;
		// Re-scores the current text straight away, so a username change can drop a matching
		// password to weak.
		onTextChanged(text, 0, 0, 0);
	}

	@Override
	public void setVisibility(int visibility) {
		//Set the hint text view's visibility to match the strength indicator view's
		if (hintTextView != null){
			hintTextView.setVisibility(visibility);
		}
		super.setVisibility(visibility);
	}

	public boolean textMatchesRegex(String text, String regex) {
		try {
			// String.matches needs the whole password to match. Trimming removes the spaces left
			// around each "://:" separator after the split.
			return text.matches(regex.trim());
		} catch (PatternSyntaxException e) {// if syntax goes wrong with regex
			e.printStackTrace();
			// A malformed pattern counts as a non-match, so its tier is simply skipped.
			return false;
		}
	}

	/**
	 * True only for exactly five entries: level 0 plus one per bar. String.split drops trailing
	 * empty strings, so "a,b,c,d," counts as four.
	 */
	public boolean validateIfAllColorAreSet(String colorsString) {
		String[] values = colorsString.split(",");
		return values.length == (NUM_BARS + 1);
	}

	public boolean validateIfAllTextValuesAreSet(String text) {
		String[] values = text.split(",");
		return values.length == (NUM_BARS + 1);
	}
}
