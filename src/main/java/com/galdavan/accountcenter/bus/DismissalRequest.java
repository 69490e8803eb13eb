package com.galdavan.accountcenter.bus;

import androidx.fragment.app.FragmentActivity;

/**
 * The one-argument constructor leaves onBackDestination null and clearBackStack false, so
 * subscribers must treat null as no destination.
 */
public class DismissalRequest {
	//
	// Private Data
	//
	private FragmentActivity activity;
	/**
	 * Null unless the three-argument constructor was used.
	 */
	private String onBackDestination;
	/**
	 * Defaults to false, so the back stack is kept unless a caller asks otherwise.
	 */
	private boolean clearBackStack;

	//
	// Constructor
	//
	
	/**
	 * Create a dismissal request
	 *
	 * @param activity The parent FragmentActivity
	 */
	public DismissalRequest(final FragmentActivity activity) {
		this.activity = activity;
	}

	/**
	 * Create a dismissal request with a back destination
	 *
	 * @param activity The parent FragmentActivity
	 * @param onBackDestination The destination to go to
	 * @param clearBackStack The value for if the back stack should be cleared or not
	 */
	public DismissalRequest(final FragmentActivity activity, final String onBackDestination, final boolean clearBackStack) {
		this.activity = activity;
		this.onBackDestination = onBackDestination;
		this.clearBackStack = clearBackStack;
	}

	//
	// Properties
	//
	 
	public FragmentActivity getActivity() {
		return activity;
	}

	public String getOnBackDestination() {
		return onBackDestination;
	}

	public boolean isClearBackStack() {
		return clearBackStack;
	}
}
