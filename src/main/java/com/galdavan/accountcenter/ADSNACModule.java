/*
 * Builds the SDK's Dagger 1 object graph from the single plugin instance passed to the
 * constructor. Networking is a chain of providers: an OkHttpClient with a cookie jar, hostname
 * checks, the authorization interceptor and a TLS socket factory is wrapped as a Retrofit Client.
 * Rest client providers combine that Client with base URLs chosen from the Environment and with
 * error handlers; their adapters create the API interfaces, which the singleton services wrap.
 * Configuration maps are reloaded through Configurator on each injection. Scoped providers share
 * the plugin, Bus, token storage and ConfigMapper, and the pin preference and theme wrapper are
 * null before an activity is attached.
 */
package com.galdavan.accountcenter;

import ads.com.google.gson.Gson;
import ads.com.squareup.otto.Bus;
import ads.com.squareup.picasso.Picasso;
import ads.dagger.Module;
import ads.dagger.Provides;
import ads.javax.inject.Inject;
import ads.javax.inject.Named;
import ads.javax.inject.Singleton;
import ads.okhttp3.JavaNetCookieJar;
import ads.okhttp3.OkHttpClient;
import ads.retrofit.ErrorHandler;
import ads.retrofit.RequestInterceptor;
import ads.retrofit.RetrofitError;
import ads.retrofit.client.Client;
import ads.retrofit.client.Response;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;

import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

import com.galdavan.accountcenter.accountactivity.StatementsManager;
import com.galdavan.accountcenter.accountactivity.TransactionsManager;
import com.galdavan.accountcenter.analytics.ADSEventDispatcher;
import com.galdavan.accountcenter.analytics.ADSEventLogger;
import com.galdavan.accountcenter.analytics.AdobeAnalytics;
import com.galdavan.accountcenter.analytics.BaseFirebaseUrl;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.PostFromAnyThreadBus;
import com.galdavan.accountcenter.bus.WorkflowRouter;
import com.galdavan.accountcenter.configuration.ConfigurationManager;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.log.ADSFirebaseLogger;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.model.ContentMap;
import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.configuration.model.FunctionalMap;
import com.galdavan.accountcenter.configuration.model.StyleMap;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;
import com.galdavan.accountcenter.configuration.settings.BaseOAuthServiceUrl;
import com.galdavan.accountcenter.configuration.settings.DeviceToken;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.core.GlobalBusListener;
import com.galdavan.accountcenter.core.logging.Logger;
import com.galdavan.accountcenter.core.provider.ADSFirebaseRestClientProvider;
import com.galdavan.accountcenter.core.provider.ConfigurationRestClientProvider;
import com.galdavan.accountcenter.core.provider.OAuthRestClientProvider;
import com.galdavan.accountcenter.json.ADSNACGsonBuilder;
import com.galdavan.accountcenter.model.SpinnerListData;
import com.galdavan.accountcenter.network.ADSNACSSLSocketFactory;
import com.galdavan.accountcenter.network.AuthTokenRetriever;
import com.galdavan.accountcenter.network.AuthorizationInterceptor;
import com.galdavan.accountcenter.network.CertificatePinningValidation;
import com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback;
import com.galdavan.accountcenter.network.errorhandler.ErrorDigester;
import com.galdavan.accountcenter.network.errorhandler.KillSwitchErrorHandler;
import com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter;
import com.galdavan.accountcenter.network.exception.CertPinningException;
import com.galdavan.accountcenter.network.exception.KillSwitchException;
import com.galdavan.accountcenter.network.exception.NetworkException;
import com.galdavan.accountcenter.network.exception.UnauthorizedException;
import com.galdavan.accountcenter.network.model.Entry.LoginRequestEntry;
import com.galdavan.accountcenter.network.model.Entry.SimpleEntry;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.RequestRegistry;
import com.galdavan.accountcenter.network.model.request.account.statements.StatementsRequest;
import com.galdavan.accountcenter.network.model.request.account.transactions.OAuthTransactionsRequest;
import com.galdavan.accountcenter.network.model.request.account.transactions.TransactionsRequest;
import com.galdavan.accountcenter.network.model.request.login.getaccountdata.GetAccountDataRequest;
import com.galdavan.accountcenter.network.model.request.login.getaccountdata.OAuthGetAccountDataRequest;
import com.galdavan.accountcenter.network.model.request.login.login.LoginRequest;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate.GetRewardsCertificateRequest;
import com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions.GetRewardsTransactionsRequest;
import com.galdavan.accountcenter.network.services.ConfigurationAPI;
import com.galdavan.accountcenter.network.services.ConfigurationService;
import com.galdavan.accountcenter.network.services.CrashLogAPI;
import com.galdavan.accountcenter.network.services.CrashLogService;
import com.galdavan.accountcenter.network.services.RewardsCertificatesCallback;
import com.galdavan.accountcenter.network.services.RewardsTransactionsCallback;
import com.galdavan.accountcenter.network.services.oauth.AccessTokenStorage;
import com.galdavan.accountcenter.network.services.oauth.InMemoryTokenStorage;
import com.galdavan.accountcenter.network.services.oauth.OAuthTokenAPI;
import com.galdavan.accountcenter.network.services.oauth.OAuthTokenService;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;
import com.galdavan.accountcenter.rewards.RewardsTransactionManager;
import com.galdavan.accountcenter.security.PBKDF2SHA256KeyProvider;
import com.galdavan.accountcenter.services.SessionExtenderHelper;
import com.galdavan.accountcenter.services.barcode.BarcodeManager;
import com.galdavan.accountcenter.services.barcode.LoadBarcodeTask;
import com.galdavan.accountcenter.settings.PinAuthenticationSetting;
import com.galdavan.accountcenter.settings.SettingsManager;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.ADSTouchCaptureLayer;
import com.galdavan.accountcenter.ui.AuthTokenRetrieverCallback;
import com.galdavan.accountcenter.ui.CachedImageLoader;
import com.galdavan.accountcenter.ui.ConfigurationReloadView;
import com.galdavan.accountcenter.ui.ContainerFragment;
import com.galdavan.accountcenter.ui.ContainerFragmentProvider;
import com.galdavan.accountcenter.ui.DigitalCardProperties;
import com.galdavan.accountcenter.ui.ForgetPasswordWorkflow;
import com.galdavan.accountcenter.ui.FragmentController;
import com.galdavan.accountcenter.ui.GliderLoader;
import com.galdavan.accountcenter.ui.ImageLoader;
import com.galdavan.accountcenter.ui.LoadingFragment;
import com.galdavan.accountcenter.ui.RefreshTokenManager;
import com.galdavan.accountcenter.ui.SecureWorkflow;
import com.galdavan.accountcenter.ui.SignInManager;
import com.galdavan.accountcenter.ui.accountactivity.CreditSummaryWorkflow;
import com.galdavan.accountcenter.ui.accountactivity.FilterFragmentPredefinedDateRangesAdapter;
import com.galdavan.accountcenter.ui.accountactivity.ScrollingCalendarFragment;
import com.galdavan.accountcenter.ui.accountactivity.ScrollingCalendarWorkflow;
import com.galdavan.accountcenter.ui.accountactivity.StatementContentCallback;
import com.galdavan.accountcenter.ui.accountactivity.StatementListAdapter;
import com.galdavan.accountcenter.ui.accountactivity.StatementPdfHelper;
import com.galdavan.accountcenter.ui.accountactivity.StatementSummaryWorkflow;
import com.galdavan.accountcenter.ui.accountactivity.TransactionFilterFragment;
import com.galdavan.accountcenter.ui.accountactivity.TransactionFilterWorkflow;
import com.galdavan.accountcenter.ui.accountactivity.TransactionHistoryAdapter;
import com.galdavan.accountcenter.ui.accountactivity.TransactionHistoryFragment;
import com.galdavan.accountcenter.ui.accountactivity.TransactionHistoryWorkflow;
import com.galdavan.accountcenter.ui.animation.AnimateDialAnimationListener;
import com.galdavan.accountcenter.ui.animation.TapAnimator;
import com.galdavan.accountcenter.ui.appupdate.AppUpdateFragment;
import com.galdavan.accountcenter.ui.appupdate.AppUpdateManager;
import com.galdavan.accountcenter.ui.common.GenericWebViewFragment;
import com.galdavan.accountcenter.ui.common.TierLevelMessageBuilder;
import com.galdavan.accountcenter.ui.common.WebViewLoader;
import com.galdavan.accountcenter.ui.creditlimitincrease.ApprovedCreditLimitIncreaseFragment;
import com.galdavan.accountcenter.ui.creditlimitincrease.CreditLimitIncreaseManager;
import com.galdavan.accountcenter.ui.creditlimitincrease.CreditLimitIncreaseWorkflow;
import com.galdavan.accountcenter.ui.creditlimitincrease.DisapprovedCreditLimitIncreaseFragment;
import com.galdavan.accountcenter.ui.creditlimitincrease.RequestCreditLimitIncreaseFragment;
import com.galdavan.accountcenter.ui.digitalcard.DigitalCardWorkflow;
import com.galdavan.accountcenter.ui.link.CompleteLinkAccountsWorkflow;
import com.galdavan.accountcenter.ui.link.LinkAccountsSuccessFragment;
import com.galdavan.accountcenter.ui.link.LinkAccountsWorkflow;
import com.galdavan.accountcenter.ui.link.LinkNagFragment;
import com.galdavan.accountcenter.ui.link.LinkSuccessWorkflow;
import com.galdavan.accountcenter.ui.mvc.MVCDigitalCardAccessManager;
import com.galdavan.accountcenter.ui.mvc.MVCFragment;
import com.galdavan.accountcenter.ui.mvc.MVCSlidePageFragment;
import com.galdavan.accountcenter.ui.mvc.MVCWorkflow;
import com.galdavan.accountcenter.ui.mvcenrollment.MvcEnrollmentFragment;
import com.galdavan.accountcenter.ui.mvcenrollment.MvcEnrollmentWorkflow;
import com.galdavan.accountcenter.ui.payments.MakeAPaymentWorkflow;
import com.galdavan.accountcenter.ui.payments.PaymentDetailFragment;
import com.galdavan.accountcenter.ui.payments.PaymentFragment;
import com.galdavan.accountcenter.ui.payments.PaymentOverviewFragment;
import com.galdavan.accountcenter.ui.payments.PaymentOverviewWorkflow;
import com.galdavan.accountcenter.ui.payments.PaymentsOverviewListsAdapter;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager;
import com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationWorkflow;
import com.galdavan.accountcenter.ui.register.PaperlessEnrollmentAgreement;
import com.galdavan.accountcenter.ui.register.RegistrationAccountDetailsFragment;
import com.galdavan.accountcenter.ui.register.RegistrationCreateAccountFragment;
import com.galdavan.accountcenter.ui.register.RegistrationWorkflow;
import com.galdavan.accountcenter.ui.rewards.MVCSlidePagerAdapter;
import com.galdavan.accountcenter.ui.rewards.RedeemedCertificateListFragment;
import com.galdavan.accountcenter.ui.rewards.RewardsActivityAdapter;
import com.galdavan.accountcenter.ui.rewards.RewardsActivityDetailFragment;
import com.galdavan.accountcenter.ui.rewards.RewardsCertificateWorkflow;
import com.galdavan.accountcenter.ui.rewards.RewardsOverviewWorkflow;
import com.galdavan.accountcenter.ui.rewards.RewardsTermsFragment;
import com.galdavan.accountcenter.ui.securehome.ConfiguredHomeWorkflow;
import com.galdavan.accountcenter.ui.securehome.DigitalCardButtonView;
import com.galdavan.accountcenter.ui.securehome.SecureHomeFragmentProvider;
import com.galdavan.accountcenter.ui.securehome.SecureHomeWorkflow;
import com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment;
import com.galdavan.accountcenter.ui.settings.BooleanPreference;
import com.galdavan.accountcenter.ui.settings.SettingsFragment;
import com.galdavan.accountcenter.ui.settings.SettingsWorkFlow;
import com.galdavan.accountcenter.ui.signin.EULAFragment;
import com.galdavan.accountcenter.ui.signin.ForgotUsernameFragment;
import com.galdavan.accountcenter.ui.signin.InitiateOOBFragment;
import com.galdavan.accountcenter.ui.signin.ResetPasswordFragment;
import com.galdavan.accountcenter.ui.signin.SignInFragment;
import com.galdavan.accountcenter.ui.signin.VerifyOOBFragment;
import com.galdavan.accountcenter.ui.signin.VerifyUsernameFragment;
import com.galdavan.accountcenter.ui.ssosignin.SSOSignInFragment;
import com.galdavan.accountcenter.ui.ssosignin.SSOSignInWorkflow;
import com.galdavan.accountcenter.ui.unlink.UnlinkAccountsWorkflow;
import com.galdavan.accountcenter.ui.view.ADSAnimatedDialView;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSButtonView;
import com.galdavan.accountcenter.ui.view.ADSFormDropdown;
import com.galdavan.accountcenter.ui.view.ADSFormEditText;
import com.galdavan.accountcenter.ui.view.ADSFormFieldButton;
import com.galdavan.accountcenter.ui.view.ADSImageView;
import com.galdavan.accountcenter.ui.view.ADSKeyPadImageButtonView;
import com.galdavan.accountcenter.ui.view.ADSLinearLayout;
import com.galdavan.accountcenter.ui.view.ADSLoginPinKeyPadView;
import com.galdavan.accountcenter.ui.view.ADSMultiSelectionDropdown;
import com.galdavan.accountcenter.ui.view.ADSMultiSelectorSpinner;
import com.galdavan.accountcenter.ui.view.ADSMultiSelectorSpinnerAdapter;
import com.galdavan.accountcenter.ui.view.ADSPaymentsOverviewScheduledList;
import com.galdavan.accountcenter.ui.view.ADSRelativeLayout;
import com.galdavan.accountcenter.ui.view.ADSRulesIndicatorView;
import com.galdavan.accountcenter.ui.view.ADSTextView;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;
import com.galdavan.accountcenter.ui.view.ADSWebView;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.BlockscreenView;
import com.galdavan.accountcenter.ui.view.ConfirmTaskView;
import com.galdavan.accountcenter.ui.view.DigitalCardView;
import com.galdavan.accountcenter.ui.view.FooterView;
import com.galdavan.accountcenter.ui.view.ForceResetPasswordWorkflow;
import com.galdavan.accountcenter.ui.view.ListButtonValueView;
import com.galdavan.accountcenter.ui.view.ListRowSelectableView;
import com.galdavan.accountcenter.ui.view.ListRowView;
import com.galdavan.accountcenter.ui.view.NetworkErrorView;
import com.galdavan.accountcenter.ui.view.SnackbarAlertView;
import com.galdavan.accountcenter.ui.view.StrengthIndicatorView;
import com.galdavan.accountcenter.ui.view.TextViewHeadline;
import com.galdavan.accountcenter.ui.view.Transaction.TransactionBarView;
import com.galdavan.accountcenter.ui.view.Transaction.TransactionSearchBarView;
import com.galdavan.accountcenter.ui.view.UsernamePasswordView;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.accountcenter.ui.view.payments.PaymentAddBankAccountView;
import com.galdavan.accountcenter.ui.view.payments.PaymentAmountView;
import com.galdavan.accountcenter.ui.view.payments.PaymentBankAccountView;
import com.galdavan.accountcenter.ui.view.payments.PaymentBaseView;
import com.galdavan.accountcenter.ui.view.payments.PaymentDateView;
import com.galdavan.accountcenter.ui.view.payments.PaymentHelpView;
import com.galdavan.accountcenter.ui.view.payments.PaymentOtherAmountView;
import com.galdavan.accountcenter.ui.view.payments.PaymentOverviewView;
import com.galdavan.accountcenter.ui.view.payments.PaymentReceiptView;
import com.galdavan.accountcenter.ui.view.payments.PaymentReviewView;
import com.galdavan.accountcenter.ui.view.progressindicator.BaseStepIndicatorView;
import com.galdavan.accountcenter.ui.view.progressindicator.ThreeStepIndicatorView;
import com.galdavan.accountcenter.ui.view.progressindicator.TwoStepIndicatorView;
import com.galdavan.accountcenter.ui.view.registration.RegistrationWithAccountView;
import com.galdavan.accountcenter.ui.view.scrollview.SecureHomeScrollView;
import com.galdavan.accountcenter.ui.view.tabbar.ADSPagerSlidingTabStrip;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.AvailableCreditListItemView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.CreditLimitIncreaseListItemView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.MakeAPaymentListItemView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.PaymentsRowListItemView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.RewardsListItemView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.RewardsPointsDialView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.RewardsPointsView;
import com.galdavan.accountcenter.ui.view.tiledsecurehome.RewardsTextPointsView;
import com.galdavan.accountcenter.utility.ActionsPaymentsUtility;
import com.galdavan.accountcenter.utility.DateUtility;
import com.galdavan.accountcenter.utility.ExceptionHandler;
import com.galdavan.accountcenter.utility.FragmentUtility;
import com.galdavan.accountcenter.utility.HttpServiceUtility;
import com.galdavan.accountcenter.utility.ITimeStampProvider;
import com.galdavan.accountcenter.utility.NetworkUtility;
import com.galdavan.accountcenter.utility.PaymentsDataCache;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.accountcenter.utility.Utility;
import com.galdavan.client.api.Environment;


import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;

import androidx.appcompat.view.ContextThemeWrapper;

import ads.com.jakewharton.retrofit.Ok3Client;

@Module(injects = {
        AccessTokenStorage.class,
        ActionBarView.class,
        ActionsPaymentsUtility.class,
        AdobeAnalytics.class,
        ADSAnimatedDialView.class,
        ADSButtonStickyView.class,
        ADSButtonView.class,
        ADSEventDispatcher.class,
        ADSEventLogger.class,
        ADSFirebaseLogger.class,
        ADSFormDropdown.class,
        ADSFormEditText.class,
        ADSFormFieldButton.class,
        ADSImageView.class,
        ADSKeyPadImageButtonView.class,
        ADSLinearLayout.class,
        ADSLoginPinKeyPadView.class,
        ADSMultiSelectionDropdown.class,
        ADSMultiSelectorSpinner.class,
        ADSMultiSelectorSpinnerAdapter.class,
        ADSNACFragment.class,
        ADSNACPlugin.class,
        ADSPagerSlidingTabStrip.class,
        ADSPaymentsOverviewScheduledList.class,
        ADSRelativeLayout.class,
        ADSRulesIndicatorView.class,
        ADSTextView.class,
        ADSTextViewLink.class,
        ADSTouchCaptureLayer.class,
        ADSWebView.class,
        AnimateDialAnimationListener.class,
        ApplicationConfigurationHelper.class,
        ApprovedCreditLimitIncreaseFragment.class,
        AppUpdateManager.class,
        AppUpdateFragment.class,
        AuthTokenRetriever.class,
        AuthTokenRetrieverCallback.class,
        AvailableCreditListItemView.class,
        BaseFirebaseUrl.class,
        BaseOAuthServiceUrl.class,
        BaseStepIndicatorView.class,
        BlockscreenView.class,
        Bus.class,
        CachedImageLoader.class,
        CertificatePinningValidation.class,
        CompleteLinkAccountsWorkflow.AuthTokenRetrieverCallback.class,
        CompleteLinkAccountsWorkflow.class,
        CompleteLinkAccountsWorkflow.Presenter.class,
        ConfigMapper.class,
        ConfigurableViewRegistry.class,
        ConfigurationManager.class,
        ConfigurationReloadView.class,
        ConfigurationService.class,
        Configurator.class,
        ConfiguredHomeWorkflow.class,
        ConfirmTaskView.class,
        ContainerFragment.class,
        ContainerFragmentProvider.class,
        ContentMap.class,
        CrashLogAPI.class,
        CrashLogService.class,
        CreditLimitIncreaseListItemView.class,
        CreditLimitIncreaseManager.class,
        CreditLimitIncreaseWorkflow.class,
        CreditSummaryWorkflow.class,
        DigitalCardButtonView.class,
        DigitalCardProperties.class,
        DigitalCardView.class,
        DigitalCardWorkflow.class,
        DigitalCardWorkflow.DigitalCardWorkflowPresenter.class,
        DisapprovedCreditLimitIncreaseFragment.class,
        ErrorDigester.class,
        EULAFragment.class,
        FilterFragmentPredefinedDateRangesAdapter.class,
        FooterView.class,
        ForceResetPasswordWorkflow.class,
        ForgetPasswordWorkflow.class,
        ForgotUsernameFragment.class,
        FragmentUtility.class,
        GenericWebViewFragment.class,
        GlobalBusListener.class,
        HttpServiceUtility.class,
        ImageLoader.class,
        Initializer.class,
        InitiateOOBFragment.class,
        LinkAccountsSuccessFragment.class,
        LinkAccountsWorkflow.class,
        LinkNagFragment.class,
        LinkSuccessWorkflow.class,
        ListButtonValueView.class,
        ListRowSelectableView.class,
        ListRowView.class,
        LoadBarcodeTask.class,
        LoadingFragment.class,
        MakeAPaymentListItemView.class,
        MakeAPaymentWorkflow.class,
        MvcEnrollmentFragment.class,
        MvcEnrollmentWorkflow.class,
        MVCFragment.class,
        MVCSlidePageFragment.class,
        MVCSlidePagerAdapter.class,
        MVCWorkflow.class,
        NetworkErrorPresenter.class,
        NetworkErrorView.class,
        OAuthRestClientProvider.class,
        OAuthTokenAPI.class,
        OAuthTokenService.class,
        OAuthTokenService.ForgotUserNameResponseHandler.class,
        OAuthTokenService.LoginResponseHandler.class,
        OAuthTokenService.FederatedLoginResponseHandler.class,
        OAuthTokenService.RegisterComputerResponseHandler.class,
        OAuthTokenService.RevokeHandler.class,
        OAuthTokenService.RewardResponseHandler.class,
        OAuthTokenService.StatementsResponseHandler.class,
        OAuthTokenService.TransactionsResponseHandler.class,
        OAuthTokenService.ValidateAccountHandler.class,
        PaperlessEnrollmentAgreement.class,
        PaymentAddBankAccountView.class,
        PaymentAmountView.class,
        PaymentBankAccountView.class,
        PaymentBaseView.class,
        PaymentDateView.class,
        PaymentDetailFragment.class,
        PaymentFragment.class,
        PaymentHelpView.class,
        PaymentOtherAmountView.class,
        PaymentOverviewFragment.class,
        PaymentOverviewView.class,
        PaymentOverviewWorkflow.class,
        PaymentReceiptView.class,
        PaymentReviewView.class,
        PaymentsDataCache.class,
        PaymentsOverviewListsAdapter.class,
        PaymentsRowListItemView.class,
        Picasso.Builder.class,
        PinAuthenticationManager.class,
        PinAuthenticationSetting.class,
        PinAuthenticationWorkflow.class,
        PluginManagers.class,
        PluginServices.class,
        RedeemedCertificateListFragment.class,
        RefreshTokenManager.class,
        MVCDigitalCardAccessManager.class,
        RegistrationAccountDetailsFragment.class,
        RegistrationCreateAccountFragment.class,
        RegistrationWithAccountView.class,
        RegistrationWorkflow.class,
        RequestCreditLimitIncreaseFragment.class,
        RequestFactory.class,
        RequestRegistry.class,
        ResetPasswordFragment.class,
        RewardsActivityAdapter.class,
        RewardsActivityDetailFragment.class,
        RewardsCertificatesCallback.class,
        RewardsCertificatesManager.class,
        RewardsCertificateWorkflow.class,
        RewardsListItemView.class,
        RewardsOverviewWorkflow.class,
        RewardsPointsDialView.class,
        RewardsPointsView.class,
        RewardsTermsFragment.class,
        RewardsTextPointsView.class,
        RewardsTransactionManager.class,
        RewardsTransactionsCallback.class,
        ScrollingCalendarFragment.class,
        ScrollingCalendarWorkflow.class,
        SecureHomeFragmentProvider.class,
        SecureHomeScrollView.class,
        SecureHomeWorkflow.class,
        SecureHomeWorkflow.SecureHomeWorkflowPresenter.class,
        SecureWorkflow.class,
        SecureWorkflow.Presenter.class,
        SessionExtenderHelper.class,
        SettingsFragment.class,
        SettingsManager.class,
        SettingsWorkFlow.class,
        SignInFragment.class,
        SignInManager.class,
        SnackbarAlertView.class,
        SpinnerListData.class,
        SSOSignInFragment.class,
        SSOSignInWorkflow.class,
        StatementContentCallback.class,
        StatementListAdapter.class,
        StatementPdfHelper.class,
        StatementsManager.class,
        StatementSummaryWorkflow.class,
        StrengthIndicatorView.class,
        TextViewHeadline.class,
        ThreeStepIndicatorView.class,
        TierLevelMessageBuilder.class,
        TiledSecureHomeFragment.class,
        TransactionBarView.class,
        TransactionFilterFragment.class,
        TransactionFilterWorkflow.class,
        TransactionHistoryAdapter.class,
        TransactionHistoryFragment.class,
        TransactionHistoryWorkflow.class,
        TransactionSearchBarView.class,
        TransactionsManager.class,
        TwoStepIndicatorView.class,
        TypedErrorHandlingCallback.class,
        UnlinkAccountsWorkflow.class,
        UserConfigurationManager.class,
        UsernamePasswordView.class,
        ValidationEditText.class,
        VerifyOOBFragment.class,
        VerifyUsernameFragment.class,
        ViewConfiguration.class,
        ViewConfigurator.class,
        WebViewLoader.class,
        WorkflowRouter.class,
}, library = true, complete = false, staticInjections = Configurator.class)
public class ADSNACModule {

    /**
     * Setting (a system property) that points the SDK at other configuration and OAuth hosts than
     * the environment's: one server that answers both, such as a stand-in.
     */
    public static final String BASE_CONFIG_URL_SETTING = "galdavan.baseConfigUrl";

    //region private fields
    @Inject
    protected ConfigMapper configMapper;

    // The plugin that owns this graph. Several providers read it directly, and providePlugin hands
    // the same object to anything that asks for ADSNACPlugin, so both routes see one instance.
    private ADSNACPlugin mPlugin;
    //endregion

    //region ctor
    public ADSNACModule(ADSNACPlugin plugin) {
        // The module keeps the plugin for its lifetime, so application, key, environment and user
        // are read from it at the moment each provider runs, not when the module is built.
        mPlugin = plugin;
    }
    //endregion

    //region Providers
    @Provides
    public SessionExtenderHelper provideSessionExtenderHelper() {
        // Unscoped, so each injection site gets its own SessionExtenderHelper.
        return new SessionExtenderHelper();
    }

    // Scoped as a singleton, so the plugin is set once on the single RefreshTokenManager, and
    // every consumer shares that token-refresh state.
    @Provides
    @Singleton
    public RefreshTokenManager provideRefreshTokenManager() {
        RefreshTokenManager refreshTokenManager = new RefreshTokenManager();
        refreshTokenManager.setPlugin(mPlugin);
        return refreshTokenManager;
    }

    // Picks the crash-log endpoint. A null environment and the STAGE, QA and DEV environments all
    // use the URL ending in -Dev. Any other environment keeps the first URL. For example,
    // Environment.QA gives the -Dev URL, and a null environment (no plugin environment yet) does
    // too. The BASE_CONFIG_URL_SETTING override is not applied here.
    @Provides
    public BaseFirebaseUrl provideBaseFirebaseUrl(Environment environment) {
        String serviceUrl = "https://crashlogs.example/crashLogs";
        if (environment == null || environment == Environment.STAGE || environment == Environment.QA || environment == Environment.DEV) {
            serviceUrl = "https://crashlogs.example/crashLogs-Dev";
        }
        return new BaseFirebaseUrl(serviceUrl);
    }

    // Chooses the OAuth host in three steps. Example traces: with a null environment or DEV, the
    // else branch sets the sit URL. With QA and a ConfigMapper that has nativeOAuthBaseUrl, that
    // configured value is used. With QA or STAGE and no such key, the uat URL is used. With any
    // other environment and no key, the first URL stays. In every case a non-null system property
    // under BASE_CONFIG_URL_SETTING replaces the result last.
    @Provides
    public BaseOAuthServiceUrl providesBaseOAuthServiceUrl(Environment environment, ConfigMapper configMapper) {
        String serviceUrl = "https://api.example";
        if (environment != null && environment != Environment.DEV) {
            // Only non-DEV environments consult the remote configuration key, so DEV and a null
            // environment ignore nativeOAuthBaseUrl even when it is present.
            if (configMapper.has("nativeOAuthBaseUrl")) {
                serviceUrl = configMapper.get("nativeOAuthBaseUrl").toString();
            } else if (environment == Environment.QA || environment == Environment.STAGE) {
                serviceUrl = "https://apiuat.example";
            }
        } else {
            serviceUrl = "https://apisit.example";
        }
        // Runs after the environment logic so the override wins over any configured or built-in
        // host. The property is read twice, and the second read supplies the value.
        if (System.getProperty(BASE_CONFIG_URL_SETTING) != null) {
            serviceUrl = System.getProperty(BASE_CONFIG_URL_SETTING);
        }
        return new BaseOAuthServiceUrl(serviceUrl);
    }

    // Maps the environment to the configuration host. A null environment or QA gives the uat URL,
    // STAGE the stage URL and DEV the dev URL. Any other environment keeps the first URL. The same
    // system property that overrides the OAuth host then overrides this one, so a single setting
    // points both services at one server.
    @Provides
    public BaseConfigUrl provideBaseConfigUrl(Environment environment) {
        String serviceUrl = "https://mlsconfig.example";

        // A missing environment is treated like QA
        if (environment == null || environment == Environment.QA) {
            serviceUrl = "https://mlsconfiguat.example/";
        } else if (environment == Environment.STAGE) {
            serviceUrl = "https://mlsconfigstage.example/";
        } else if (environment == Environment.DEV) {
            serviceUrl = "https://mlsconfigdev.example/";
        }
        // Checked after the environment mapping so it overrides every branch, including the
        // null-environment case.
        if (System.getProperty(BASE_CONFIG_URL_SETTING) != null) {
            serviceUrl = System.getProperty(BASE_CONFIG_URL_SETTING);
        }

        return new BaseConfigUrl(serviceUrl);
    }

    // One GliderLoader shared by the whole graph.
    @Provides
    @Singleton
    public GliderLoader provideGliderLoader() {
        return new GliderLoader();
    }

    // The parameter Bus is the singleton from provideBus, so the PluginServices holder and the
    // rest of the graph post to and listen on one bus.
    @Provides
    @Singleton
    public PluginServices provideFunctionalDependantSingletons(Bus bus) {
        return new PluginServices(bus);
    }

    // A single ConfigMapper built around the plugin. The OAuth URL provider, the authorization
    // interceptor, the OkHttpClient's hostname verifier and several managers all read
    // configuration from this instance.
    @Provides
    @Singleton
    public ConfigMapper provideConfigMapper() {
        return new ConfigMapper(mPlugin);
    }

    // Singleton, so the OkHttpClient (also a singleton) holds the same interceptor that sees
    // tokens written to the shared AccessTokenStorage.
    @Provides
    @Singleton
    public AuthorizationInterceptor providesAuthorizationInterceptor(ConfigMapper mapper, AccessTokenStorage accessTokenStorage) {
        return new AuthorizationInterceptor(mapper, accessTokenStorage, mPlugin);
    }

    // Unscoped, so each injection gets a fresh Calendar set to the current time in the default
    // zone and locale, not a shared clock.
    @Provides
    public Calendar provideCalendar() {
        return Calendar.getInstance();
    }

    // Single UserConfigurationManager for the graph.
    @Provides
    @Singleton
    public UserConfigurationManager provideUserConfiguration() {
        return new UserConfigurationManager();
    }

    // Not scoped, so each injection calls Configurator.LoadConfiguration again with the plugin's
    // current application, key and environment. The same holds for the style, functional,
    // functional map, application configuration and device token providers below.
    @Provides
    public ContentMap provideContentMap() {
        return Configurator.LoadConfiguration(mPlugin.getApplication(), mPlugin.getADSKey(), mPlugin.getEnvironment(), ContentMap.class);
    }

    @Provides
    public StyleMap provideStyleMap() {
        return Configurator.LoadConfiguration(mPlugin.getApplication(), mPlugin.getADSKey(), mPlugin.getEnvironment(), StyleMap.class);
    }

    @Provides
    public Functional provideFunctional() {
        return Configurator.LoadConfiguration(mPlugin.getApplication(), mPlugin.getADSKey(), mPlugin.getEnvironment(), Functional.class);
    }

    // Builds the settings list from the Pin preference only, so the list always has one element.
    // provideSettingsManager consumes it, and because that manager is a singleton the list is
    // built once, at the time the manager is first created.
    @Provides
    public List<Preference> provideUserSettingsPreference(@Named("Pin") Preference pin) {
        final List<Preference> settingsList = new ArrayList<>();
        settingsList.add(pin);
        return settingsList;
    }

    // Unlike the other configuration providers, this one uses the injected Environment. That
    // Environment comes from provideEnvironment, so it is the same value the plugin returns.
    @Provides
    public DeviceToken providesDeviceIdentifierToken(Environment environment) {
        return Configurator.LoadConfiguration(mPlugin.getApplication(), mPlugin.getADSKey(), environment, DeviceToken.class);
    }

    // The logger handed to all three rest client providers. Its log method has an empty body, so
    // messages passed to it are discarded.
    @Provides
    public Logger provideLogger() {
        return new Logger() {
            @Override
            public void log(String message) {
            }
        };
    }

    // Unscoped, and Handler's no-argument constructor binds to the looper of the thread doing the
    // injection. On the main thread it posts to the UI thread. On a thread without a Looper the
    // constructor throws a RuntimeException.
    @Provides
    public Handler provideHandler() {
        return new Handler();
    }

    // The FragmentController receives the singleton ContainerFragmentProvider, so fragments it
    // manages and anything else injecting that provider see the same container.
    @Provides
    @Singleton
    public FragmentController provideFragmentController(ContainerFragmentProvider containerFragmentProvider) {
        return new FragmentController(containerFragmentProvider);
    }

    @Provides
    @Singleton
    public ConfigurationManager provideConfigurationManager() {
        return new ConfigurationManager();
    }

    // Singleton manager for credit-limit increases. It is built from the shared bus, plugin,
    // analytics and ConfigMapper, and provideSettingsManager also depends on it, so both see one
    // state.
    @Provides
    @Singleton
    public CreditLimitIncreaseManager provideCreditLimitIncreaseManager(Bus bus, ADSNACPlugin plugin, IAnalytics analytics, ConfigMapper mapper) {
        return new CreditLimitIncreaseManager(bus, plugin, analytics, mapper);
    }

    // Single AppUpdateManager that reads from the shared ConfigMapper and reports through the
    // shared analytics instance.
    @Provides
    @Singleton
    public AppUpdateManager provideAppUpdateManager(ADSNACPlugin plugin, IAnalytics analytics, ConfigMapper mapper) {
        return new AppUpdateManager(plugin, analytics, mapper);
    }

    // One ContainerFragmentProvider, shared with provideFragmentController.
    @Provides
    @Singleton
    public ContainerFragmentProvider provideContainerFragmentProviderSingletons() {
        return new ContainerFragmentProvider();
    }

    // One registry of configurable views, so views registered anywhere are visible to the single
    // ViewConfigurator.
    @Provides
    @Singleton
    public ConfigurableViewRegistry provideConfigurableViewRegistry() {
        return new ConfigurableViewRegistry();
    }

    @Provides
    @Singleton
    public CachedImageLoader provideCachedImageLoader() {
        return new CachedImageLoader();
    }

    @Provides
    @Singleton
    public ViewConfigurator provideViewConfigurator() {
        return new ViewConfigurator();
    }

    // Reloaded on each injection, like the other configuration maps.
    @Provides
    public ApplicationConfiguration provideApplicationConfiguration() {
        return Configurator.LoadConfiguration(mPlugin.getApplication(), mPlugin.getADSKey(), mPlugin.getEnvironment(), ApplicationConfiguration.class);
    }

    // Singleton helper built from the module's plugin plus the shared bus, FragmentController,
    // ConfigMapper and analytics. The injected instances are the scoped ones defined in this
    // module.
    @Provides
    @Singleton
    public ApplicationConfigurationHelper provideApplicationConfigurationHelper(final Bus bus, final FragmentController fragmentController, final ConfigMapper mapper, final IAnalytics analytics) {
        return new ApplicationConfigurationHelper(mPlugin, bus, fragmentController, mapper, analytics);
    }

    // Reads the environment each time it is injected, so a change in the plugin's environment is
    // picked up by later URL providers. Providers that are already built keep the URL they were
    // given.
    @Provides
    public Environment provideEnvironment() {
        return mPlugin.getEnvironment();
    }

    // One Gson built by ADSNACGsonBuilder, shared by all three rest client providers, so every API
    // uses the same serialization rules.
    @Provides
    @Singleton
    public Gson provideGson() {
        return ADSNACGsonBuilder.BuildGson();
    }

    // Building this singleton pulls in the settings list, then the Pin preference, then the
    // ContextThemeWrapper, then the activity attached at that moment. If no activity is attached
    // at first injection, the list it keeps holds the null Pin preference from then on.
    @Provides
    @Singleton
    public SettingsManager provideSettingsManager(ADSNACPlugin plugin, ConfigMapper configMapper, List<Preference> settings, CreditLimitIncreaseManager creditLimitIncreaseManager) {
        return new SettingsManager(plugin, configMapper, settings, creditLimitIncreaseManager);
    }

    @Provides
    @Singleton
    public TransactionsManager provideTransactionsManager() {
        return new TransactionsManager();
    }

    @Provides
    @Singleton
    public StatementsManager provideStatementsManager() {
        return new StatementsManager();
    }

    // Injection sites receive null while the plugin has no user, so they must check the request
    // before using it. With a user, the RequestFactory builds it through the RequestRegistry
    // mappings.
    @Provides
    public StatementsRequest provideStatementDataRequest(final RequestFactory factory) {
        if (mPlugin.getUser() == null) {
            return null;
        }

        return factory.create(StatementsRequest.class);
    }

    // A factory is provided because a StatementPdfHelper needs a Context that is only known at
    // call time. Each createInstance call builds a new helper for the given context.
    @Provides
    public StatementPdfHelper.Factory provideStatementPdfHelperFactory() {
        return new StatementPdfHelper.Factory() {
            @Override
            public StatementPdfHelper createInstance(Context context) {
                return new StatementPdfHelper(context);
            }
        };
    }

    // Single payments cache shared by every consumer of PaymentsDataCache, so data stored by one
    // screen is visible to the others.
    @Provides
    @Singleton
    public PaymentsDataCache providePaymentsDataCache() {
        return new PaymentsDataCache();
    }

    // Singleton event logger bound to the plugin's application context.
    @Provides
    @Singleton
    public ADSEventLogger provideEventLogger() {
        return new ADSEventLogger(mPlugin.getApplication());
    }

    // Unscoped, so each injection builds a new ADSFirebaseLogger with its own new
    // HttpServiceUtility, not the one from provideHttpServiceUtility.
    @Provides
    public ADSFirebaseLogger provideADSFirebaseLogger() {
        return new ADSFirebaseLogger(mPlugin, new HttpServiceUtility());
    }

    @Provides
    public FunctionalMap provideFunctionalMap() {
        return Configurator.LoadConfiguration(mPlugin.getApplication(), mPlugin.getADSKey(), mPlugin.getEnvironment(), FunctionalMap.class);
    }

    // The preference is built only when an activity-backed theme wrapper exists. It is keyed
    // "settingsPIN", and clicking it starts the pin workflow of the injected
    // PinAuthenticationSetting.
    @Provides
    @Named("Pin")
    public Preference providePinPreference(final PinAuthenticationSetting pinAuthenticationSetting, ContextThemeWrapper contentSlot) {
        // When no ContextThemeWrapper is available, the "Pin" preference is null.
        // provideUserSettingsPreference then adds that null to the settings list.
        if (contentSlot == null) {
            return null;
        }
        // The default style attribute comes from getDefaultAttrForPreferenceFragment, so the
        // preference is styled by the support library's preferenceStyle when the theme defines it,
        // and by the platform style otherwise.
        final Preference preference = new BooleanPreference(contentSlot, null, getDefaultAttrForPreferenceFragment(contentSlot), pinAuthenticationSetting);
        preference.setKey("settingsPIN");
        preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                pinAuthenticationSetting.startWorkFlow();
                // Returning false marks the click as not consumed, so the preference's normal
                // click handling still runs after the workflow is started.
                return false;
            }
        });

        return preference;
    }

    // One key-derivation provider for the graph.
    @Provides
    @Singleton
    public PBKDF2SHA256KeyProvider providePBKDF2SHA256KeyProvider() {
        return new PBKDF2SHA256KeyProvider();
    }

    // Single PinAuthenticationManager shared by the pin workflow, settings and any other consumer.
    @Provides
    @Singleton
    public PinAuthenticationManager providePinAuthenticationManager() {
        return new PinAuthenticationManager();
    }

    @Provides
    @Singleton
    public BarcodeManager provideBarCodeManager() {
        return new BarcodeManager();
    }

    // Singleton holder of the plugin's managers, created once on first request.
    @Provides
    @Singleton
    public PluginManagers provideEagerSingletons() {
        return new PluginManagers();
    }

    // Exposes the constructor's plugin as the graph's ADSNACPlugin binding, so
    // constructor-injected classes and provider parameters such as those of
    // provideCreditLimitIncreaseManager receive this same object.
    @Provides
    @Singleton
    public ADSNACPlugin providePlugin() {
        return mPlugin;
    }

    // Unscoped, so each injection gets a separate HttpServiceUtility.
    @Provides
    public HttpServiceUtility provideHttpServiceUtility() {
        return new HttpServiceUtility();
    }

    // A single provider object. The timestamp is computed on each getCurrentTime call, not at
    // provide time, so callers get the current moment formatted as ISO 8601.
    @Provides
    @Singleton
    public ITimeStampProvider timeStamp() {
        return new ITimeStampProvider() {
            @Override
            public String getCurrentTime() {
                return DateUtility.formatCurrentTimeAsIso8601();
            }
        };
    }

    @Provides
    public FragmentUtility provideFragmentUtility() {
        return new FragmentUtility();
    }

    @Provides
    @Singleton
    public Utility provideUtility() {
        return new Utility();
    }

    @Provides
    @Singleton
    public NetworkUtility provideNetworkUtility() {
        return new NetworkUtility();
    }

    // Returns null while no user is set on the plugin, like the statements request provider.
    // Consumers must handle that null.
    @Provides
    public GetRewardsTransactionsRequest provideGetRewardsTransactionsRequest(final RequestFactory factory) {
        if (mPlugin.getUser() == null) {
            return null;
        }

        return factory.create(GetRewardsTransactionsRequest.class);
    }

    // Same user check as the other request providers, with the certificate request type created by
    // the shared RequestFactory.
    @Provides
    public GetRewardsCertificateRequest provideGetRewardsCertificateRequest(final RequestFactory factory) {
        if (mPlugin.getUser() == null) {
            return null;
        }

        return factory.create(GetRewardsCertificateRequest.class);
    }

    // Scoped, so the Firebase rest adapter, although its provider is unscoped, is built only once
    // for the single CrashLogAPI.
    @Provides
    @Singleton
    public CrashLogAPI provideCrashLogAPI(ADSFirebaseRestClientProvider restClientProvider) {
        return restClientProvider.getRestAdapter().create(CrashLogAPI.class);
    }

    // Uses the KillSwitchErrorHandler and the shared RequestInterceptor, so crash-log calls send
    // the JSON and no-cache headers, and their 401 responses map to KillSwitchException.
    @Provides
    public ADSFirebaseRestClientProvider provideADSFirebaseRestClientProvider(BaseFirebaseUrl baseUrl, Client client, Gson gson, KillSwitchErrorHandler killswitchErrorHandler, RequestInterceptor requestInterceptor, Logger logger) {
        return new ADSFirebaseRestClientProvider(baseUrl, client, gson, killswitchErrorHandler, requestInterceptor, logger);
    }

    @Provides
    @Singleton
    public ActionsPaymentsUtility provideActionsUtility() {
        return new ActionsPaymentsUtility();
    }

    // Singleton crash-log service built from the single CrashLogAPI, the shared bus, the plugin
    // and the event logger.
    @Provides
    @Singleton
    public CrashLogService provideCrashLogService(final CrashLogAPI service, final Bus bus, final ADSEventLogger eventLogger) {
        return new CrashLogService(service, bus, mPlugin, eventLogger);
    }

    @Provides
    @Singleton
    public GlobalBusListener provideGlobalBusListener() {
        return new GlobalBusListener();
    }

    // The storage is bound to InMemoryTokenStorage and scoped, so the AuthorizationInterceptor and
    // OAuthTokenService get the same instance. A token saved by the service is the one the
    // interceptor reads.
    @Provides
    @Singleton
    public AccessTokenStorage provideAccessTokenStorage() {
        return new InMemoryTokenStorage();
    }

    // Unscoped, so the wrapper is rebuilt on each injection around the activity the plugin's
    // FragmentController reports at that moment.
    @Provides
    @SuppressLint("RestrictedApi")
    public ContextThemeWrapper provideContextThemeWrapper(ADSNACPlugin plugin) {
        // This method returns null when no activity is attached yet. It is built for each
        // injection, so it wraps the activity attached at that time.
        Context currentActivity = plugin.getFragmentController().getActivity();
        if (currentActivity == null) {
            return null;
        }
        // The activity theme's preferenceTheme attribute is resolved so the ContextThemeWrapper wraps the
        // activity with the preference theme's resource id.
        TypedValue preferenceTheme = new TypedValue();
        // With resolveRefs set to true, a preferenceTheme attribute that points to another
        // attribute is followed to a final value. If the theme lacks the attribute, resourceId
        // stays 0 and the wrapper is built with that value.
        currentActivity.getTheme()
                .resolveAttribute(androidx.preference.R.attr.preferenceTheme, preferenceTheme, true);
        return new ContextThemeWrapper(currentActivity, preferenceTheme.resourceId);
    }

    // The factory keeps the plugin and the singleton registry. The request providers above call
    // create on it only when a user is present.
    @Provides
    @Singleton
    public RequestFactory provideRequestFactor(final RequestRegistry requestRegistry) {
        return new RequestFactory(mPlugin, requestRegistry);
    }

    // A singleton, so the device token is loaded once, when the registry is first built, and is
    // captured in the LoginRequestEntry. Login requests use a dedicated entry. Account-data and
    // transaction requests map their base class to the OAuth subclass through SimpleEntry, so
    // asking the factory for TransactionsRequest yields the OAuth variant. Types not added here,
    // such as the statements and rewards requests, rely on the registry's behavior for
    // unregistered classes.
    @Provides
    @Singleton
    public RequestRegistry provideRequestRegistry(final DeviceToken deviceToken) {
        RequestRegistry requestRegistry = new RequestRegistry();
        // addEntry returns the registry, so the three registrations chain on one instance.
        requestRegistry.addEntry(LoginRequest.class, new LoginRequestEntry(deviceToken))
                .addEntry(GetAccountDataRequest.class, new SimpleEntry<>(GetAccountDataRequest.class, OAuthGetAccountDataRequest.class))
                .addEntry(TransactionsRequest.class, new SimpleEntry<>(TransactionsRequest.class, OAuthTransactionsRequest.class));
        return requestRegistry;
    }

    // A fresh NetworkErrorPresenter for each injection site.
    @Provides
    public NetworkErrorPresenter provideNetworkErrorPresenter() {
        return new NetworkErrorPresenter();
    }

    // Single rewards transaction manager shared across the rewards screens.
    @Provides
    @Singleton
    public RewardsTransactionManager provideRewardsTransactionManager() {
        return new RewardsTransactionManager();
    }

    // Single rewards certificates manager.
    @Provides
    @Singleton
    public RewardsCertificatesManager provideRewardsCertificatesManager() {
        return new RewardsCertificatesManager();
    }

    // Single digital-card access manager.
    @Provides
    @Singleton
    public MVCDigitalCardAccessManager provideMVCDigitalCardAccess() {
        return new MVCDigitalCardAccessManager();
    }

    // Like the PDF helper factory, this defers building the adapter until a FragmentManager is
    // known. Each call returns a new adapter bound to that manager.
    @Provides
    public MVCSlidePagerAdapter.Factory provideMVCSlidePagerAdapterFactory() {
        return new MVCSlidePagerAdapter.Factory() {
            @Override
            public MVCSlidePagerAdapter createInstance(FragmentManager fragmentManager) {
                return new MVCSlidePagerAdapter(fragmentManager);
            }
        };
    }

    @Provides
    @Singleton
    public SecureHomeFragmentProvider provideSecureHomeFragmentProvider() {
        return new SecureHomeFragmentProvider();
    }

    // One interceptor object. Retrofit calls intercept on each request, so every request through
    // an adapter that uses it gets these four headers. The configuration and crash-log clients use
    // it, and the OAuth client is built without it.
    @Provides
    @Singleton
    public RequestInterceptor provideRequestInterceptor() {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade requestFacade) {
                requestFacade.addHeader("Accept", "application/json");
                requestFacade.addHeader("Content-Type", "application/json");

                // Ask that responses are not cached
                requestFacade.addHeader("Cache-Control", "no-cache, no-store");
                // Legacy header
                requestFacade.addHeader("Pragma", "no-cache");
            }
        };
    }

    // Unscoped, so each consumer gets its own ErrorDigester.
    @Provides
    public ErrorDigester provideErrorDigestor() {
        return new ErrorDigester();
    }

    // The single HTTP client behind every Retrofit API, because provideClient wraps it once and
    // all rest client providers take that Client. The cookies, interceptor, hostname verifier and
    // timeouts set here therefore apply to OAuth, configuration and crash-log calls alike.
    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(AuthorizationInterceptor authorizationInterceptor, ConfigMapper configMapper) {
        // An in-memory CookieManager that accepts every cookie. Wrapped in JavaNetCookieJar, it
        // lets cookies set by one response go out on later requests to matching hosts for the life
        // of this singleton client.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect and read timeouts are 60000 ms each, that is 60 seconds, and the write timeout
        // keeps OkHttp's default.
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .hostnameVerifier(new CertificatePinningValidation(configMapper, builder));

        // Added as an application interceptor, so it runs once per call before OkHttp's own retry
        // and redirect handling, for every API sharing this client.
        builder.interceptors().add(authorizationInterceptor);

        try {
            // Asking for the AndroidOpenSSL provider by name throws if that provider is not
            // installed. Such failures, and any from init, go to the catch.
            SSLContext sslContext = SSLContext.getInstance("TLS", "AndroidOpenSSL");
            // Passing null key managers, trust managers and random source makes the context use
            // the platform defaults for all three.
            sslContext.init(null, null, null);
            builder.sslSocketFactory(new ADSNACSSLSocketFactory(sslContext.getSocketFactory()));
        } catch (Exception e) {
            // If the handler returns, the builder still has no custom socket factory, so the
            // client is built with OkHttp's default TLS setup.
            ExceptionHandler.handleException(e);
        }

        return builder.build();
    }

    // Unscoped, so each injection creates a separate SignInManager.
    @Provides
    public SignInManager provideSignInManager() {
        return new SignInManager();
    }

    // The error handler for the OAuth and configuration rest clients. The order of the checks
    // decides the exception type. A 401 from the token endpoint becomes KillSwitchException. A
    // peer-verification failure becomes CertPinningException. Other transport failures become
    // NetworkException. Any other 401 or 403 becomes UnauthorizedException. Everything else is
    // returned unchanged. For example, a 401 from an account URL skips the first check and ends as
    // UnauthorizedException.
    @Provides
    @Singleton
    public ErrorHandler provideErrorHandler() {
        return new ErrorHandler() {
            @Override
            public Throwable handleError(RetrofitError cause) {
                Response response = cause.getResponse();
                if (response != null && response.getStatus() == 401
                        && response.getUrl().contains("/api/oauth/as/token.oauth2")) {
                    return new KillSwitchException(cause);
                }
                // SSLPeerUnverifiedException is an IOException, which Retrofit reports as a
                // network error. This check must therefore come before isNetworkError, or pinning
                // failures would surface as NetworkException.
                if (cause.getCause() instanceof SSLPeerUnverifiedException) {
                    return new CertPinningException(cause);
                }
                if (cause.isNetworkError()) {
                    return new NetworkException(cause);
                }
                if (response != null && (response.getStatus() == 401 || response.getStatus() == 403)) {
                    return new UnauthorizedException(cause);
                }

                return cause;
            }
        };
    }

    // The crash-log client's handler. A transport failure becomes NetworkException. With a
    // response, any 401 becomes KillSwitchException, whatever the URL, and 403 becomes
    // UnauthorizedException. Other failures are returned as the original RetrofitError.
    @Provides
    @Singleton
    public KillSwitchErrorHandler provideUnauthorizedErrorHandler() {
        return new KillSwitchErrorHandler() {
            @Override
            public Throwable handleError(RetrofitError cause) {
                if (cause.isNetworkError()) {
                    return new NetworkException(cause);
                }

                Response response = cause.getResponse();
                if (response != null) {
                    if (response.getStatus() == 401) {
                        return new KillSwitchException(cause);
                    }
                    if (response.getStatus() == 403) {
                        return new UnauthorizedException(cause);
                    }
                }

                return cause;
            }
        };
    }

    // Binds the IAnalytics interface to the AdobeAnalytics instance obtained from getInstance, and
    // sets the plugin on it before anyone receives it.
    @Provides
    @Singleton
    public IAnalytics provideAnalytics() {
        AdobeAnalytics analytics = AdobeAnalytics.getInstance(mPlugin.getApplication());
        analytics.setPlugin(mPlugin);
        return analytics;
    }

    // The single event bus for the graph. Every provider that takes a Bus gets this same
    // PostFromAnyThreadBus.
    @Provides
    @Singleton
    public Bus provideBus() {
        return new PostFromAnyThreadBus();
    }

    // One Retrofit Client around the singleton OkHttpClient. The three rest client providers all
    // take it, so they share its interceptors and cookie store.
    @Provides
    @Singleton
    public Client provideClient(OkHttpClient client) {
        return new Ok3Client(client);
    }

    // One Picasso builder bound to the application context, shared by everything that injects it.
    @Provides
    @Singleton
    public Picasso.Builder providePicassoBuilder() {
        return new Picasso.Builder(mPlugin.getApplication());
    }

    // Single WorkflowRouter for the graph.
    @Provides
    @Singleton
    public WorkflowRouter provideWorkflowRouter() {
        return new WorkflowRouter();
    }

    // Scoped, so the unscoped OAuthRestClientProvider is built once here and its rest adapter
    // creates the single OAuthTokenAPI.
    @Provides
    @Singleton
    public OAuthTokenAPI provideOAuthTokenAPI(OAuthRestClientProvider restClientProvider) {
        return restClientProvider.getRestAdapter().create(OAuthTokenAPI.class);
    }

    // The service receives the same AccessTokenStorage as the AuthorizationInterceptor. Tokens it
    // stores are therefore added by the interceptor to later requests on the shared client.
    @Provides
    @Singleton
    public OAuthTokenService provideOAuthTokenService(OAuthTokenAPI api, AccessTokenStorage accessTokenStorage, Bus bus) {
        return new OAuthTokenService(api, accessTokenStorage, bus, mPlugin);
    }

    // The OAuth client gets the general ErrorHandler but no RequestInterceptor, so token calls are
    // sent without the JSON and no-cache headers added to configuration calls.
    @Provides
    public OAuthRestClientProvider provideOAuthRestClientProvider(BaseOAuthServiceUrl baseUrl, Client client, Gson gson, ErrorHandler errorHandler, Logger logger) {
        return new OAuthRestClientProvider(baseUrl, client, gson, errorHandler, logger);
    }

    // Single ImageLoader shared by the graph.
    @Provides
    @Singleton
    public ImageLoader providePicassoLoader() {
        return new ImageLoader();
    }

    // Not scoped, so each injection builds a new ConfigurationRestClientProvider and rest adapter.
    // The base URL is chosen again from the environment and system property at that time.
    @Provides
    public ConfigurationAPI provideConfigurationAPI(ConfigurationRestClientProvider restClientProvider) {
        return restClientProvider.getRestAdapter().create(ConfigurationAPI.class);
    }

    // Single ConfigurationService. It is built with no arguments, so any dependencies it has are
    // not passed in by this provider.
    @Provides
    @Singleton
    public ConfigurationService provideConfigurationService() {
        return new ConfigurationService();
    }

    // Combines the configuration base URL with the shared Client, Gson, general ErrorHandler and
    // header interceptor. This is the only rest client here that uses both the ErrorHandler and
    // the RequestInterceptor.
    @Provides
    public ConfigurationRestClientProvider provideConfigurationRestClientProvider(BaseConfigUrl baseUrl, Client client, Gson gson, ErrorHandler errorHandler, RequestInterceptor requestInterceptor, Logger logger) {
        return new ConfigurationRestClientProvider(baseUrl, client, gson, errorHandler, requestInterceptor, logger);
    }

    // One TapAnimator shared by the views that inject it.
    @Provides
    @Singleton
    public TapAnimator provideTapAnimator() {
        return new TapAnimator();
    }
    //endregion

    //region private methods
    @SuppressLint("RestrictedApi")
    private int getDefaultAttrForPreferenceFragment(ContextThemeWrapper context) {
        // getAttr returns the support library's preferenceStyle attribute when the wrapper's theme
        // resolves it, and otherwise returns the platform's android preferenceStyle attribute. For
        // example, a theme that sets only the platform attribute yields
        // android.R.attr.preferenceStyle.
        return androidx.core.content.res.TypedArrayUtils.getAttr(context,
                androidx.preference.R.attr.preferenceStyle, android.R.attr.preferenceStyle);
    }
    //endregion
}
