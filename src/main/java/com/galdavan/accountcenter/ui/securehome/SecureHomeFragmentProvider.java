/*
 * Supplies the secure home fragment, always the tiled variant built with the caller's animate
 * flag. The constructor fills configMapper through Injector.inject.
 */
package com.galdavan.accountcenter.ui.securehome;

import ads.javax.inject.Inject;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

public class SecureHomeFragmentProvider {
	@Inject
	protected ConfigMapper configMapper;
	
	public SecureHomeFragmentProvider() {
		Injector.inject(this);
	}

    public SecureHomeBase get(Boolean offline, boolean animate){
        return TiledSecureHomeFragment.newInstance(animate);
    }
}
