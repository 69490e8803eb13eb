package com.galdavan.accountcenter.bus;

import android.view.View;

/**
 * A class that represents a click listener being published into the bus as an event.
 *
 */
public class MvcClickListenerEvent {
	/**
	 * Non-final and null. It serves as a marker for asking that the click listener be cleared;
	 * reassigning it changes that meaning app-wide.
	 */
	public static View.OnClickListener REMOVE_CLICK_LISTENER = null;
	public View.OnClickListener mvcClickListener;

	public MvcClickListenerEvent(final View.OnClickListener mvcClickListener) {
		this.mvcClickListener = mvcClickListener;
	}
}
