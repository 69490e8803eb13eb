package com.galdavan.accountcenter.utility;

/**
 * Constants for configuration-fetched values.
 */
public class FunctionConfigurationConstants
{
    /** Key to access the pay online cutoff hour from json */
    public static final String PAYMENT_CUT_OFF_HOUR = "paymentCutOffHour";

    /** Key to access the pay online time zone from json */
    public static final String PAYMENT_TIME_ZONE = "paymentTimeZone";

    /**
     * Key to show or hide digital card. Set to true, then digital side will be displayed.
     * Set to false, then physical card side will be displayed.
     */
    public static final String SHOW_MVC_DIGITAL_CARD = "showMvcDigitalCard";

    /** Include serial number with Barcode.
     * A) false: Send barcode data only with loyaltyNumber.
     * B) true: Send barcode data with loyaltyNumber concat with serial Number
     * example: loyaltyNo=1234567890 and serialno=80555 then barcode data is
     * a) 1234567890
     * b) 123456789080555
     *
     */
    public static final String MVC_BARCODE_INCLUDE_LOI = "MVCBarcodeIncludeLOI";

    /**
     * Constant for the barcode type key to be used to pull the configuration value.
     */
    public static final String NATIVE_BARCODE_TYPE = "nativeBarcodeType";
    /**
     * Configuration key for the barcode type used on certificates, as opposed to
     * NATIVE_BARCODE_TYPE for the card.
     */
    public static final String NATIVE_CERTIFICATE_BARCODE_TYPE = "nativeCertificateBarcodeType";

    /**
     * Constant for the key to be used to retrieve the value of the switch for omniture events from core configuration
     */
    public static final String NATIVE_OMNITURE_SWITCH = "nativeOmnitureSwitch";

    /**
     * Flag used to determine whether a user to redirect user from the MVC activity to the digital card activity.
     */
    public static final String NATIVE_REDIRECT_TO_DIGITAL_CARD = "nativeRedirectToDigitalCard";

    /**
     * Key Used to get App update enablement from Server
     */
    public static final String NAC_APP_UPDATE_ENABLED = "enableNACAppUpdate";
    /**
     * Key Used to get session length from Server
     */
    public static final String NATIVE_SESSION_LENGTH = "nativeSessionLength";

    /**
     * Key Used to get Reminder length from Server
     */
    public static final String NATIVE_REMINDER_LENGTH  = "nativeReminderLength";

    /**
     * Base URLs read from configuration for the OAuth and web endpoints.
     */
    public static final String NATIVE_OAUTH_BASE_URL = "nativeOAuthBaseUrl";
    public static final String NATIVE_WEB_BASE_URL = "nativeWebBaseUrl";
    /**
     * Configuration key for the certificate pinning kill switch, plus the timeout applied when
     * offline.
     */
    public static final String CERTIFICATE_PINNING_KILLED = "nativeCertPinningKillSwitch";
    public static final String NATIVE_OFFLINE_TIMEOUT = "nativeOfflineTimeout";

    /**
     * Configuration keys switching card, account number and barcode display separately for the
     * online and offline states, plus the apply and register entry points.
     */
    public static final String NATIVE_NET_NEW_INDICATOR = "nativeNetNewIndicator";
    public static final String NATIVE_ENABLE_CARD_PAGE = "nativeEnableCardPage";
    public static final String NATIVE_ENABLE_ACCT_NUM_OFFLINE = "nativeEnableAcctNumOffline";
    public static final String NATIVE_ENABLE_ACCT_NUM_ONLINE = "nativeEnableAcctNumOnline";
    public static final String NATIVE_ENABLE_BARCODE_OFFLINE = "nativeEnableBarcodeOffline";
    public static final String NATIVE_ENABLE_BARCODE_ONLINE = "nativeEnableBarcodeOnline";
    public static final String NATIVE_ENABLE_APPLY = "nativeEnableApply";
    public static final String NATIVE_ENABLE_REGISTER = "nativeEnableRegister";
    /**
     * Certificate keys. The spellings "Rewrds" and "Prest" are part of the key strings and must
     * match the configuration exactly.
     */
    public static final String NATIVE_SHOW_CERTIFICATE_BARCODE = "nativeShowCertificateBarcode";
    public static final String NATIVE_ENABLE_CERT_PRESENTMENT = "nativeEnableCertPresentment";
    public static final String NATIVE_ENABLE_REWRDS_CERT_PREST_PIN = "nativeEnableRewrdsCertPrestPin";
    public static final String NATIVE_CERT_LIST_SHOW_REDEEMED = "nativeCertListShowRedeemed";

    // Feature enablement.
    public static final String ENABLE_PAPERLESS_STATEMENTS = "enablePaperlessStatements";
    /**
     * Configuration keys for optional features; each string must match the key in the fetched
     * configuration exactly.
     */
    public static final String ENABLE_CREDIT_LIMIT_INCREASE = "enableCreditLimitIncrease";

    // Cached Config Properties
    public static final String APP_UPDATE_TO_NAC_VERSION = "appUpdateToNacVersion";
    /**
     * Keys for configuration values kept in the cache, looked up by the same strings.
     */
    public static final String IS_REWARDS_ENABLED = "isRewardsEnabled";
    public static final String NAC_CREDIT_LIMIT_INCREASE_ENABLED = "nacCreditLimitIncreaseEnabled";
    public static final String COMENITY_SERVICE_DOMAIN = "comenityServiceDomain";
    public static final String CLIENT_NAME = "clientName";
    public static final String CLIENT_EMAIL_ID = "clientEmailId";
    public static final String NATIVE_ANDROID_PIN_ENABLED = "nativeAndroidPinEnabled";
    public static final String IS_SINGLE_SIGN_ON_ENABLED = "isSingleSignOnEnabled";

    /**
     * Configuration key that turns on the display of pending transactions.
     */
    public static final String ENABLE_VIEW_PENDING_TRANSACTIONS = "enableViewPendingTransactions";
}
