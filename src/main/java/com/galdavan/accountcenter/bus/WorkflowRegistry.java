/*
 * Maps each navigation destination to a human-readable label and to the Workflow subclass that
 * builds it. WorkflowRouter takes the destination from a RouteChangeRequest, reads
 * getWorkflowClass and creates an instance reflectively with newInstance, so every class listed
 * here needs an accessible no-argument constructor. toString returns the label rather than the
 * constant name. The nested Constants class holds string keys for parameters carried on route
 * requests.
 */
package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.ui.ForgetPasswordWorkflow;
import com.galdavan.accountcenter.ui.Workflow;
import com.galdavan.accountcenter.ui.accountactivity.CreditSummaryWorkflow;
import com.galdavan.accountcenter.ui.accountactivity.ScrollingCalendarWorkflow;
import com.galdavan.accountcenter.ui.accountactivity.StatementSummaryWorkflow;
import com.galdavan.accountcenter.ui.accountactivity.TransactionFilterWorkflow;
import com.galdavan.accountcenter.ui.accountactivity.TransactionHistoryWorkflow;
import com.galdavan.accountcenter.ui.creditlimitincrease.CreditLimitIncreaseWorkflow;
import com.galdavan.accountcenter.ui.digitalcard.DigitalCardWorkflow;
import com.galdavan.accountcenter.ui.link.CompleteLinkAccountsWorkflow;
import com.galdavan.accountcenter.ui.link.LinkAccountsWorkflow;
import com.galdavan.accountcenter.ui.link.LinkSuccessWorkflow;
import com.galdavan.accountcenter.ui.mvc.MVCWorkflow;
import com.galdavan.accountcenter.ui.mvcenrollment.MvcEnrollmentWorkflow;
import com.galdavan.accountcenter.ui.payments.MakeAPaymentWorkflow;
import com.galdavan.accountcenter.ui.payments.PaymentOverviewWorkflow;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationWorkflow;
import com.galdavan.accountcenter.ui.register.RegistrationWorkflow;
import com.galdavan.accountcenter.ui.rewards.RewardsCertificateWorkflow;
import com.galdavan.accountcenter.ui.rewards.RewardsOverviewWorkflow;
import com.galdavan.accountcenter.ui.securehome.ConfiguredHomeWorkflow;
import com.galdavan.accountcenter.ui.securehome.SecureHomeWorkflow;
import com.galdavan.accountcenter.ui.settings.SettingsWorkFlow;
import com.galdavan.accountcenter.ui.ssosignin.SSOSignInWorkflow;
import com.galdavan.accountcenter.ui.unlink.UnlinkAccountsWorkflow;
import com.galdavan.accountcenter.ui.view.ForceResetPasswordWorkflow;

/**
 * Each constant pairs a label with a workflow class. Because toString is overridden, logging or
 * string concatenation shows the label, such as "Make A Payment", so code that needs the constant
 * name must call name().
 */
public enum WorkflowRegistry {
    COMPLETE_LINK_ACCOUNTS("Complete Link Accounts", CompleteLinkAccountsWorkflow.class),
    CONFIGURED_HOME("Configured Home", ConfiguredHomeWorkflow.class),
    CREDIT_LIMIT_INCREASE("Credit Limit Increase", CreditLimitIncreaseWorkflow.class),
    CREDIT_SUMMARY("Credit Summary", CreditSummaryWorkflow.class),
    DIGITAL_CARD("Digital Card", DigitalCardWorkflow.class),
    FILTER("Filter", TransactionFilterWorkflow.class),
    FORGOT_PASSWORD("Forgot Password", ForgetPasswordWorkflow.class),
    FORCE_RESET_PASSWORD("Force Reset Password", ForceResetPasswordWorkflow.class),
    LINK_ACCOUNTS("Link Accounts", LinkAccountsWorkflow.class),
    LINK_SUCCESS("Link Success", LinkSuccessWorkflow.class),
    MAKE_A_PAYMENT("Make A Payment", MakeAPaymentWorkflow.class),
    MOBILE_VIRTUAL_CARD("Mobile Virtual Card", MVCWorkflow.class),
    MVC_ENROLLMENT("MVC Enrollment", MvcEnrollmentWorkflow.class),
    PAYMENT_OVERVIEW("Payment Overview", PaymentOverviewWorkflow.class),
    PIN_AUTHENTICATION("Pin Authentication", PinAuthenticationWorkflow.class),
    REGISTRATION("Registration", RegistrationWorkflow.class),
    REWARDS_CERTIFICATE("Rewards Certificate", RewardsCertificateWorkflow.class),
    REWARDS_OVERVIEW("Rewards Overview", RewardsOverviewWorkflow.class),
    SCROLLING_CALENDAR("Scrolling Calendar", ScrollingCalendarWorkflow.class),
    SECURE_HOME("Secure Home", SecureHomeWorkflow.class),
    SETTINGS("Settings", SettingsWorkFlow.class),
    SSO_SIGN_IN("SSO Sign In", SSOSignInWorkflow.class),
    STATEMENT_SUMMARY("Statement Summary", StatementSummaryWorkflow.class),
    TRANSACTION_HISTORY("Transaction History", TransactionHistoryWorkflow.class),
    UNLINK_ACCOUNTS("Unlink Accounts", UnlinkAccountsWorkflow.class);

    /**
     * Both fields are private and set only by the constructor, so they keep the values given in
     * the constant list for the life of the process.
     */
    private String displayName;
    private Class<? extends Workflow> workflowClass;

    /**
     * Enum constructors run once per constant when the enum class is initialised; any class
     * referenced below must therefore be loadable at that point.
     */
    WorkflowRegistry(String displayName, Class<? extends Workflow> workflowClass) {
        this.displayName = displayName;
        this.workflowClass = workflowClass;
    }

    /**
     * The router calls newInstance on this class, so a class without a public no-argument
     * constructor fails there with an exception wrapped in a RuntimeException.
     */
    public Class<? extends Workflow> getWorkflowClass() {
        return workflowClass;
    }

    @Override
    public String toString() {
        // Returns the label, such as "SSO Sign In" for SSO_SIGN_IN.
        return displayName;
    }

    /**
     * Constants used to pass parameters into workflows via route requests.
     */
    public static class Constants {
        /**
         * Lookups match on these values, not on the constant names. ANIMATE and OFFLINE have
         * lowercase values, and the values must stay distinct so that two parameters never share a
         * key.
         */
        public static final String FROM_SETTINGS_PAGE = "FROM_SETTINGS_PAGE";
        public static final String FROM_CONFIGURED_HOME = "FROM_CONFIGURED_HOME";
        public static final String REGISTRATION = "REGISTRATION";
        public static final String SETTINGS_TITLE = "SETTINGS_TITLE";
        public static final String SETTINGS_NAME = "SETTINGS_NAME";
        public static final String ANIMATE = "animate";
        public static final String OFFLINE = "offline";
        public static final String REWARDS_CERTIFICATES_ARE_AVAILABLE = "REWARDS_CERTIFICATES_ARE_AVAILABLE";
        public static final String MVC_REGISTRATION_FLAG = "MVC_REGISTRATION_FLAG";
        /**
         * This value differs from WorkflowRouter.EXIT_NAC ("EXIT_NAC"), the marker the router
         * keeps on its previous-screen stack; the two are not interchangeable.
         */
        public static final String SHOULD_EXIT_NAC = "SHOULD_EXIT_NAC";
        /**
         * The router reads WorkflowRouter.PREVIOUS_KEY ("PREVIOUS") when recording the previous
         * screen, not this key.
         */
        public static final String PREVIOUS_WORKFLOW = "PREVIOUS_WORKFLOW";
    }

}
