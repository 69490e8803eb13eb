package com.galdavan.accountcenter.rewards;

/**
 * Posted when the rewards certificates have been (re)loaded, or failed to load.
 */
public class RewardsCertificateDataUpdatedEvent {
}
