/*
 * Base class for frame layouts that can play a tap animation before passing clicks on. Outside
 * edit mode each constructor injects dependencies, and the attribute-taking constructors also read
 * the boolean tappable attribute. setOnClickListener wraps the caller's listener, so a tap either
 * goes to TapAnimator with the subclass's background view and the configured tap colour, or goes
 * straight to the listener.
 */
package com.galdavan.accountcenter.ui.view;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.ui.animation.TapAnimator;

public abstract class TappableAnimationView extends FrameLayout {

	@Inject protected ADSNACPlugin plugin;
	@Inject protected ConfigMapper configMapper;
	@Inject protected Bus bus;
	@Inject TapAnimator tapAnimator;
	@Inject protected IAnalytics mAnalytics;
	
	protected boolean tappableAttributeValue;

	/**
	 * This constructor reads no attributes, so tappableAttributeValue stays false unless a
	 * subclass overrides shouldAnimateTapState.
	 */
	public TappableAnimationView(Context context) {
		super(context);
		
		if (!isInEditMode()) {
			initialize();
		}
	}

	public TappableAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if (!isInEditMode()) {
			initialize(attrs);
		}
	}

	public TappableAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		if (!isInEditMode()) {
			initialize(attrs);
		}
	}
	 /**
	  * Injection has to come first, because obtaining the styled attributes goes through the
	  * injected plugin's application.
	  */
	 private void initialize(AttributeSet attrs) {
		initialize();

		TypedArray a = plugin.getApplication().obtainStyledAttributes(attrs, R.styleable.TappableAnimationView);
		// The attribute defaults to false when it is absent from the XML.
		tappableAttributeValue = a.getBoolean(R.styleable.TappableAnimationView_tappable, false);
		a.recycle();
	}

	private void initialize() {
		Injector.inject(this);
	}

	private int getTapStateColor() {
		// Read from config on every tap instead of being cached, so a config change affects the
		// next tap.
		return configMapper.get("tapStateColor").toColor();
	}

	@Override
	public void setOnClickListener(final View.OnClickListener listener) {
		// The original listener is handed to TapAnimator along with the view, so calling it is
		// left to the animator in the animated case; a null listener clears click handling
		// entirely.
		if (listener != null)
			super.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					if (shouldAnimateTapState()) {
						tapAnimator.animate(v, getBackgroundView(), getTapStateColor(), listener);
					} else {
						listener.onClick(v);
					}
				}
			});
		else
			super.setOnClickListener(null);
	}

	public abstract View getBackgroundView();

	/**
	 * Subclasses may override this to decide per tap instead of using the XML attribute.
	 */
	public boolean shouldAnimateTapState() {
		return tappableAttributeValue;
	}
}
