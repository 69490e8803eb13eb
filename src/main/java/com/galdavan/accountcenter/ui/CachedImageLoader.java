/*
 * Pre-caches three images for offline use: a spinner image whose URL comes from the base config
 * URL and a value read from the config mapper, and the card's front and back images. The
 * constructor injects its own fields, so cacheOfflineImages can be called right after new.
 */
package com.galdavan.accountcenter.ui;

import ads.javax.inject.Inject;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;
import com.galdavan.accountcenter.utility.Utility;

public class CachedImageLoader {
    @Inject
    protected GliderLoader gliderLoader;

    @Inject
    protected ImageLoader imageLoader;

    @Inject
    protected BaseConfigUrl baseConfigUrl;

    @Inject
    protected DigitalCardProperties digitalCardProperties;

    @Inject
    protected ADSNACPlugin plugin;

    @Inject
    protected ConfigMapper configMapper;

    public CachedImageLoader() {
        Injector.inject(this);
    }


    public void cacheOfflineImages(){
        // The spinner is cached through gliderLoader and both card images through imageLoader;
        // every call uses the application context taken from the plugin.
        gliderLoader.preCacheImage(plugin.getApplication().getApplicationContext(), Utility.getImageUrl(baseConfigUrl, configMapper.get("digitalCardDisplaySpinner").toString()));
        imageLoader.preCacheImage(plugin.getApplication().getApplicationContext(), digitalCardProperties.getCardFrontImageUrl());
        imageLoader.preCacheImage(plugin.getApplication().getApplicationContext(), digitalCardProperties.getCardBackImageUrl());
    }


}
