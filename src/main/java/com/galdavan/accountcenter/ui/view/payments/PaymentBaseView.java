/*
 * Base layout for the payment screens. Its constructors store the context and call initializeView,
 * which subclasses override to inflate their content, so that subclass code runs before the
 * subclass's own field initializers. The listener installed in setValues records the scroll
 * position. resetScroll uses that position as the start of an animated scroll to the top, and show
 * logs the page name through analytics.
 */
package com.galdavan.accountcenter.ui.view.payments;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.PaymentScrollViewChanged;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.model.PaymentTransaction;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;

public abstract class PaymentBaseView extends RelativeLayout {

	protected ADSButtonStickyView continueButton;
	@Inject	protected Bus bus;
	@Inject protected ADSNACPlugin plugin;
	@Inject	protected ConfigMapper configMapper;
	protected Context context;
	protected NestedScrollView scrollView;
	@Inject protected IAnalytics mAnalytics;

	/**
	 * Last scrollY seen by the listener from setValues; stays 0 if setValues was never called.
	 */
	int currentScrollViewScrollY = 0;
    /**
     * Set to false by setPageToBeTracked to skip analytics for a single show call, after which
     * show sets it back to true.
     */
    private boolean pageToBeTracked = true;

	private String pageName;

	public PaymentBaseView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initializePaymentView(context);
	}
	public PaymentBaseView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initializePaymentView(context);
	}

	public void initializePaymentView(Context context)
	{
		this.context = context;
		initializeView();
	}

	/**
	 * Injects the fields and registers on the bus; subclasses that override this must do both
	 * themselves.
	 */
	public void initializeView()
	{
		Injector.inject(this);
		bus.register(this);
	}
	public void resetScroll()
	{
		if (scrollView != null){
			// Example: at scrollY 300 the animator steps from 300 to 0 over 500 ms, and each step
			// scrolls the view to that value.
			ObjectAnimator scroll = ObjectAnimator.ofInt(scrollView, "scrollY", currentScrollViewScrollY, 0);
			scroll.setDuration(500);
			scroll.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int newYValue = (Integer) animation.getAnimatedValue();
					scrollView.scrollTo(0, newYValue);
				}
			});
			scroll.start();

		}
	}
	public void setPageName(String pageName)
	{
		this.pageName = pageName;
	}

	public void setPageToBeTracked (boolean pageToBeTracked){
			this.pageToBeTracked = pageToBeTracked;
	}
	public void setValues(PaymentTransaction transaction) {

		if (scrollView != null)
		{
			scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
				@Override
				public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
				{
					currentScrollViewScrollY = scrollY;
					// Forwards every scroll change on the bus, together with the scroll view.
					bus.post(new PaymentScrollViewChanged(scrollView, scrollX, scrollY, oldScrollX, oldScrollY));
				}
			});
		}
	}


	public ADSButtonStickyView getContinueButton() {
		return continueButton;
	}
	public void hide()
	{
		setVisibility(View.GONE);
	}
	public void show()
	{
		setVisibility(View.VISIBLE);
		setVisibility(View.VISIBLE);

		if (pageName != null && pageToBeTracked)
		{
			mAnalytics.trackState(pageName);
		}
        pageToBeTracked = true;
	}

}
