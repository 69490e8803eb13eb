package com.galdavan.accountcenter.ui;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;
import com.galdavan.accountcenter.configuration.settings.User;
import com.galdavan.accountcenter.utility.Utility;

/**
 * Provides image urls and colors for the digital card.
 */
public class DigitalCardProperties {

    @Inject
    ADSNACPlugin plugin;

    @Inject
    BaseConfigUrl baseConfigUrl;

    @Inject
    Bus bus;

    @Inject
    protected ConfigMapper configMapper;

    public DigitalCardProperties() {
        // Injection happens in the constructor, so fields are usable right after new; the adapter
        // injects them a second time when it provides the instance.
        Injector.inject(this);
    }

    /**
     * Return url to image file containing front side image of card.
     *
     */
    public String getCardFrontImageUrl() {
        String nativeWebBaseUrl = configMapper.get("nativeWebBaseUrl").toString();
        String retailerName = configMapper.get("retailerName").toString();
        // The second argument picks the front (true) or back (false) side of the card.
        String partialFilePath = plugin.getFunctionalConfiguration().getCardImagePath(getImageKey(), true, false);
        return nativeWebBaseUrl + retailerName + partialFilePath;
    }

    /**
     * Return url to image file containing back side image of card.
     *
     */
    public String getCardBackImageUrl() {
        String nativeWebBaseUrl = configMapper.get("nativeWebBaseUrl").toString();
        String retailerName = configMapper.get("retailerName").toString();
        String partialFilePath = plugin.getFunctionalConfiguration().getCardImagePath(getImageKey(), false, false);
        return nativeWebBaseUrl + retailerName + partialFilePath;
    }

    /**
     * Extract the key for retrieving the image from the UserFlags object of
     * user's UserBusinessRules.
     *
     */
    public String getImageKey() {
        String imageKey;
        User user = plugin.getUser();
        ApplicationConfiguration applicationConfiguration = plugin.getApplicationConfiguration();

        if (user != null && user.getAccount() != null &&
                user.getAccount().getBusinessRules() != null &&
                user.getAccount().getBusinessRules().getUserFlags() != null) {
            // Reading the user's key also caches it in the application configuration and posts a
            // change event, so every caller of getImageKey can trigger a bus event.
            imageKey = user.getAccount().getBusinessRules().getUserFlags().getString("card-image");

            if (applicationConfiguration != null) {
                applicationConfiguration.setCardImageKey(imageKey);
                bus.post(new ApplicationConfigurationChanged(applicationConfiguration));
            }
        } else {
            imageKey = "card-image-default";
        }

        // If only the default key is known, use the cached key instead.
        if (imageKey.equals("card-image-default") &&
                applicationConfiguration != null &&
                applicationConfiguration.getCardImageKey() != null) {
            imageKey = applicationConfiguration.getCardImageKey();
        }

        return imageKey;
    }

    /**
     * Return the number color for the card image.
     *
     */
    public int getCardNumberColor() {
        // The color lookup uses the same key as the images, so number color matches the card
        // image.
        return Utility.parseColor(plugin.getFunctionalConfiguration().getCardNumberColor(getImageKey()));
    }

    /**
     * Return the image for the card spinner and animation.
     *
     */
    public String getCardSpinnerImageUrl() {
        return Utility.getImageUrl(baseConfigUrl, configMapper.get("digitalCardDisplaySpinner").toString());
    }
}
