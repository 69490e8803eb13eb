/*
 * Bus event carrying one ADSNACFragment reference, set at construction and exposed only through a
 * getter.
 */
package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.ui.ADSNACFragment;

public class FragmentAnimationEndEvent {
	private ADSNACFragment fragment;
	
	public FragmentAnimationEndEvent(final ADSNACFragment fragment) {
		this.fragment = fragment;
	}
	
	public ADSNACFragment getFragment() {
		return fragment;
	}
}
