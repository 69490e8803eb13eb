/*
 * Registers the @Provides methods of ADSNACModule with a Dagger 1 object graph and lists the types
 * that graph may member-inject. When the graph is built it calls getBindings with the module
 * instance, and each nested adapter is filed under its key string. The linker then calls attach on
 * each adapter to look up its dependency keys and reads getDependencies for validation. On request
 * it calls get, which passes the linked values in order to the module method. The linker caches
 * adapters flagged IS_SINGLETON so their method runs once, NOT_SINGLETON ones run it on every
 * injection, and all adapters share the one module instance.
 */
package com.galdavan.accountcenter;

import ads.dagger.internal.Binding;
import ads.dagger.internal.BindingsGroup;
import ads.dagger.internal.Linker;
import ads.dagger.internal.ModuleAdapter;
import ads.dagger.internal.ProvidesBinding;
import ads.javax.inject.Provider;

import java.util.Set;

/**
 * The Dagger 1 adapter of {@link ADSNACModule}, in the form dagger-compiler 1.2.x gives it: the
 * types the graph may inject, the static injection of Configurator, and one binding per
 * {@code @Provides} method. The module has no no-argument constructor, so the plugin passes its
 * own instance to the graph.
 */
public final class ADSNACModule$$ModuleAdapter extends ModuleAdapter<ADSNACModule> {
  private static final String[] INJECTS = {
      "members/com.galdavan.accountcenter.network.services.oauth.AccessTokenStorage",
      "members/com.galdavan.accountcenter.ui.view.ActionBarView",
      "members/com.galdavan.accountcenter.utility.ActionsPaymentsUtility",
      "members/com.galdavan.accountcenter.analytics.AdobeAnalytics",
      "members/com.galdavan.accountcenter.ui.view.ADSAnimatedDialView",
      "members/com.galdavan.accountcenter.ui.view.ADSButtonStickyView",
      "members/com.galdavan.accountcenter.ui.view.ADSButtonView",
      "members/com.galdavan.accountcenter.analytics.ADSEventDispatcher",
      "members/com.galdavan.accountcenter.analytics.ADSEventLogger",
      "members/com.galdavan.accountcenter.configuration.log.ADSFirebaseLogger",
      "members/com.galdavan.accountcenter.ui.view.ADSFormDropdown",
      "members/com.galdavan.accountcenter.ui.view.ADSFormEditText",
      "members/com.galdavan.accountcenter.ui.view.ADSFormFieldButton",
      "members/com.galdavan.accountcenter.ui.view.ADSImageView",
      "members/com.galdavan.accountcenter.ui.view.ADSKeyPadImageButtonView",
      "members/com.galdavan.accountcenter.ui.view.ADSLinearLayout",
      "members/com.galdavan.accountcenter.ui.view.ADSLoginPinKeyPadView",
      "members/com.galdavan.accountcenter.ui.view.ADSMultiSelectionDropdown",
      "members/com.galdavan.accountcenter.ui.view.ADSMultiSelectorSpinner",
      "members/com.galdavan.accountcenter.ui.view.ADSMultiSelectorSpinnerAdapter",
      "members/com.galdavan.accountcenter.ui.ADSNACFragment",
      "members/com.galdavan.accountcenter.ADSNACPlugin",
      "members/com.galdavan.accountcenter.ui.view.tabbar.ADSPagerSlidingTabStrip",
      "members/com.galdavan.accountcenter.ui.view.ADSPaymentsOverviewScheduledList",
      "members/com.galdavan.accountcenter.ui.view.ADSRelativeLayout",
      "members/com.galdavan.accountcenter.ui.view.ADSRulesIndicatorView",
      "members/com.galdavan.accountcenter.ui.view.ADSTextView",
      "members/com.galdavan.accountcenter.ui.view.ADSTextViewLink",
      "members/com.galdavan.accountcenter.ui.ADSTouchCaptureLayer",
      "members/com.galdavan.accountcenter.ui.view.ADSWebView",
      "members/com.galdavan.accountcenter.ui.animation.AnimateDialAnimationListener",
      "members/com.galdavan.accountcenter.ApplicationConfigurationHelper",
      "members/com.galdavan.accountcenter.ui.creditlimitincrease.ApprovedCreditLimitIncreaseFragment",
      "members/com.galdavan.accountcenter.ui.appupdate.AppUpdateManager",
      "members/com.galdavan.accountcenter.ui.appupdate.AppUpdateFragment",
      "members/com.galdavan.accountcenter.network.AuthTokenRetriever",
      "members/com.galdavan.accountcenter.ui.AuthTokenRetrieverCallback",
      "members/com.galdavan.accountcenter.ui.view.tiledsecurehome.AvailableCreditListItemView",
      "members/com.galdavan.accountcenter.analytics.BaseFirebaseUrl",
      "members/com.galdavan.accountcenter.configuration.settings.BaseOAuthServiceUrl",
      "members/com.galdavan.accountcenter.ui.view.progressindicator.BaseStepIndicatorView",
      "members/com.galdavan.accountcenter.ui.view.BlockscreenView",
      "members/ads.com.squareup.otto.Bus",
      "members/com.galdavan.accountcenter.ui.CachedImageLoader",
      "members/com.galdavan.accountcenter.network.CertificatePinningValidation",
      "members/com.galdavan.accountcenter.ui.link.CompleteLinkAccountsWorkflow$AuthTokenRetrieverCallback",
      "members/com.galdavan.accountcenter.ui.link.CompleteLinkAccountsWorkflow",
      "members/com.galdavan.accountcenter.ui.link.CompleteLinkAccountsWorkflow$Presenter",
      "members/com.galdavan.accountcenter.configuration.model.ConfigMapper",
      "members/com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry",
      "members/com.galdavan.accountcenter.configuration.ConfigurationManager",
      "members/com.galdavan.accountcenter.ui.ConfigurationReloadView",
      "members/com.galdavan.accountcenter.network.services.ConfigurationService",
      "members/com.galdavan.accountcenter.core.Configurator",
      "members/com.galdavan.accountcenter.ui.securehome.ConfiguredHomeWorkflow",
      "members/com.galdavan.accountcenter.ui.view.ConfirmTaskView",
      "members/com.galdavan.accountcenter.ui.ContainerFragment",
      "members/com.galdavan.accountcenter.ui.ContainerFragmentProvider",
      "members/com.galdavan.accountcenter.configuration.model.ContentMap",
      "members/com.galdavan.accountcenter.network.services.CrashLogAPI",
      "members/com.galdavan.accountcenter.network.services.CrashLogService",
      "members/com.galdavan.accountcenter.ui.view.tiledsecurehome.CreditLimitIncreaseListItemView",
      "members/com.galdavan.accountcenter.ui.creditlimitincrease.CreditLimitIncreaseManager",
      "members/com.galdavan.accountcenter.ui.creditlimitincrease.CreditLimitIncreaseWorkflow",
      "members/com.galdavan.accountcenter.ui.accountactivity.CreditSummaryWorkflow",
      "members/com.galdavan.accountcenter.ui.securehome.DigitalCardButtonView",
      "members/com.galdavan.accountcenter.ui.DigitalCardProperties",
      "members/com.galdavan.accountcenter.ui.view.DigitalCardView",
      "members/com.galdavan.accountcenter.ui.digitalcard.DigitalCardWorkflow",
      "members/com.galdavan.accountcenter.ui.digitalcard.DigitalCardWorkflow$DigitalCardWorkflowPresenter",
      "members/com.galdavan.accountcenter.ui.creditlimitincrease.DisapprovedCreditLimitIncreaseFragment",
      "members/com.galdavan.accountcenter.network.errorhandler.ErrorDigester",
      "members/com.galdavan.accountcenter.ui.signin.EULAFragment",
      "members/com.galdavan.accountcenter.ui.accountactivity.FilterFragmentPredefinedDateRangesAdapter",
      "members/com.galdavan.accountcenter.ui.view.FooterView",
      "members/com.galdavan.accountcenter.ui.view.ForceResetPasswordWorkflow",
      "members/com.galdavan.accountcenter.ui.ForgetPasswordWorkflow",
      "members/com.galdavan.accountcenter.ui.signin.ForgotUsernameFragment",
      "members/com.galdavan.accountcenter.utility.FragmentUtility",
      "members/com.galdavan.accountcenter.ui.common.GenericWebViewFragment",
      "members/com.galdavan.accountcenter.core.GlobalBusListener",
      "members/com.galdavan.accountcenter.utility.HttpServiceUtility",
      "members/com.galdavan.accountcenter.ui.ImageLoader",
      "members/com.galdavan.accountcenter.Initializer",
      "members/com.galdavan.accountcenter.ui.signin.InitiateOOBFragment",
      "members/com.galdavan.accountcenter.ui.link.LinkAccountsSuccessFragment",
      "members/com.galdavan.accountcenter.ui.link.LinkAccountsWorkflow",
      "members/com.galdavan.accountcenter.ui.link.LinkNagFragment",
      "members/com.galdavan.accountcenter.ui.link.LinkSuccessWorkflow",
      "members/com.galdavan.accountcenter.ui.view.ListButtonValueView",
      "members/com.galdavan.accountcenter.ui.view.ListRowSelectableView",
      "members/com.galdavan.accountcenter.ui.view.ListRowView",
      "members/com.galdavan.accountcenter.services.barcode.LoadBarcodeTask",
      "members/com.galdavan.accountcenter.ui.LoadingFragment",
      "members/com.galdavan.accountcenter.ui.view.tiledsecurehome.MakeAPaymentListItemView",
      "members/com.galdavan.accountcenter.ui.payments.MakeAPaymentWorkflow",
      "members/com.galdavan.accountcenter.ui.mvcenrollment.MvcEnrollmentFragment",
      "members/com.galdavan.accountcenter.ui.mvcenrollment.MvcEnrollmentWorkflow",
      "members/com.galdavan.accountcenter.ui.mvc.MVCFragment",
      "members/com.galdavan.accountcenter.ui.mvc.MVCSlidePageFragment",
      "members/com.galdavan.accountcenter.ui.rewards.MVCSlidePagerAdapter",
      "members/com.galdavan.accountcenter.ui.mvc.MVCWorkflow",
      "members/com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter",
      "members/com.galdavan.accountcenter.ui.view.NetworkErrorView",
      "members/com.galdavan.accountcenter.core.provider.OAuthRestClientProvider",
      "members/com.galdavan.accountcenter.network.services.oauth.OAuthTokenAPI",
      "members/com.galdavan.accountcenter.network.services.oauth.OAuthTokenService",
      "members/com.galdavan.accountcenter.network.services.oauth.OAuthTokenService$ForgotUserNameResponseHandler",
      "members/com.galdavan.accountcenter.network.services.oauth.OAuthTokenService$LoginResponseHandler",
      "members/com.galdavan.accountcenter.network.services.oauth.OAuthTokenService$FederatedLoginResponseHandler",
      "members/com.galdavan.accountcenter.network.services.oauth.OAuthTokenService$RegisterComputerResponseHandler",
      "members/com.galdavan.accountcenter.network.services.oauth.OAuthTokenService$RevokeHandler",
      "members/com.galdavan.accountcenter.network.services.oauth.OAuthTokenService$RewardResponseHandler",
      "members/com.galdavan.accountcenter.network.services.oauth.OAuthTokenService$StatementsResponseHandler",
      "members/com.galdavan.accountcenter.network.services.oauth.OAuthTokenService$TransactionsResponseHandler",
      "members/com.galdavan.accountcenter.network.services.oauth.OAuthTokenService$ValidateAccountHandler",
      "members/com.galdavan.accountcenter.ui.register.PaperlessEnrollmentAgreement",
      "members/com.galdavan.accountcenter.ui.view.payments.PaymentAddBankAccountView",
      "members/com.galdavan.accountcenter.ui.view.payments.PaymentAmountView",
      "members/com.galdavan.accountcenter.ui.view.payments.PaymentBankAccountView",
      "members/com.galdavan.accountcenter.ui.view.payments.PaymentBaseView",
      "members/com.galdavan.accountcenter.ui.view.payments.PaymentDateView",
      "members/com.galdavan.accountcenter.ui.payments.PaymentDetailFragment",
      "members/com.galdavan.accountcenter.ui.payments.PaymentFragment",
      "members/com.galdavan.accountcenter.ui.view.payments.PaymentHelpView",
      "members/com.galdavan.accountcenter.ui.view.payments.PaymentOtherAmountView",
      "members/com.galdavan.accountcenter.ui.payments.PaymentOverviewFragment",
      "members/com.galdavan.accountcenter.ui.view.payments.PaymentOverviewView",
      "members/com.galdavan.accountcenter.ui.payments.PaymentOverviewWorkflow",
      "members/com.galdavan.accountcenter.ui.view.payments.PaymentReceiptView",
      "members/com.galdavan.accountcenter.ui.view.payments.PaymentReviewView",
      "members/com.galdavan.accountcenter.utility.PaymentsDataCache",
      "members/com.galdavan.accountcenter.ui.payments.PaymentsOverviewListsAdapter",
      "members/com.galdavan.accountcenter.ui.view.tiledsecurehome.PaymentsRowListItemView",
      "members/ads.com.squareup.picasso.Picasso$Builder",
      "members/com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager",
      "members/com.galdavan.accountcenter.settings.PinAuthenticationSetting",
      "members/com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationWorkflow",
      "members/com.galdavan.accountcenter.PluginManagers",
      "members/com.galdavan.accountcenter.PluginServices",
      "members/com.galdavan.accountcenter.ui.rewards.RedeemedCertificateListFragment",
      "members/com.galdavan.accountcenter.ui.RefreshTokenManager",
      "members/com.galdavan.accountcenter.ui.mvc.MVCDigitalCardAccessManager",
      "members/com.galdavan.accountcenter.ui.register.RegistrationAccountDetailsFragment",
      "members/com.galdavan.accountcenter.ui.register.RegistrationCreateAccountFragment",
      "members/com.galdavan.accountcenter.ui.view.registration.RegistrationWithAccountView",
      "members/com.galdavan.accountcenter.ui.register.RegistrationWorkflow",
      "members/com.galdavan.accountcenter.ui.creditlimitincrease.RequestCreditLimitIncreaseFragment",
      "members/com.galdavan.accountcenter.network.model.RequestFactory",
      "members/com.galdavan.accountcenter.network.model.RequestRegistry",
      "members/com.galdavan.accountcenter.ui.signin.ResetPasswordFragment",
      "members/com.galdavan.accountcenter.ui.rewards.RewardsActivityAdapter",
      "members/com.galdavan.accountcenter.ui.rewards.RewardsActivityDetailFragment",
      "members/com.galdavan.accountcenter.network.services.RewardsCertificatesCallback",
      "members/com.galdavan.accountcenter.rewards.RewardsCertificatesManager",
      "members/com.galdavan.accountcenter.ui.rewards.RewardsCertificateWorkflow",
      "members/com.galdavan.accountcenter.ui.view.tiledsecurehome.RewardsListItemView",
      "members/com.galdavan.accountcenter.ui.rewards.RewardsOverviewWorkflow",
      "members/com.galdavan.accountcenter.ui.view.tiledsecurehome.RewardsPointsDialView",
      "members/com.galdavan.accountcenter.ui.view.tiledsecurehome.RewardsPointsView",
      "members/com.galdavan.accountcenter.ui.rewards.RewardsTermsFragment",
      "members/com.galdavan.accountcenter.ui.view.tiledsecurehome.RewardsTextPointsView",
      "members/com.galdavan.accountcenter.rewards.RewardsTransactionManager",
      "members/com.galdavan.accountcenter.network.services.RewardsTransactionsCallback",
      "members/com.galdavan.accountcenter.ui.accountactivity.ScrollingCalendarFragment",
      "members/com.galdavan.accountcenter.ui.accountactivity.ScrollingCalendarWorkflow",
      "members/com.galdavan.accountcenter.ui.securehome.SecureHomeFragmentProvider",
      "members/com.galdavan.accountcenter.ui.view.scrollview.SecureHomeScrollView",
      "members/com.galdavan.accountcenter.ui.securehome.SecureHomeWorkflow",
      "members/com.galdavan.accountcenter.ui.securehome.SecureHomeWorkflow$SecureHomeWorkflowPresenter",
      "members/com.galdavan.accountcenter.ui.SecureWorkflow",
      "members/com.galdavan.accountcenter.ui.SecureWorkflow$Presenter",
      "members/com.galdavan.accountcenter.services.SessionExtenderHelper",
      "members/com.galdavan.accountcenter.ui.settings.SettingsFragment",
      "members/com.galdavan.accountcenter.settings.SettingsManager",
      "members/com.galdavan.accountcenter.ui.settings.SettingsWorkFlow",
      "members/com.galdavan.accountcenter.ui.signin.SignInFragment",
      "members/com.galdavan.accountcenter.ui.SignInManager",
      "members/com.galdavan.accountcenter.ui.view.SnackbarAlertView",
      "members/com.galdavan.accountcenter.model.SpinnerListData",
      "members/com.galdavan.accountcenter.ui.ssosignin.SSOSignInFragment",
      "members/com.galdavan.accountcenter.ui.ssosignin.SSOSignInWorkflow",
      "members/com.galdavan.accountcenter.ui.accountactivity.StatementContentCallback",
      "members/com.galdavan.accountcenter.ui.accountactivity.StatementListAdapter",
      "members/com.galdavan.accountcenter.ui.accountactivity.StatementPdfHelper",
      "members/com.galdavan.accountcenter.accountactivity.StatementsManager",
      "members/com.galdavan.accountcenter.ui.accountactivity.StatementSummaryWorkflow",
      "members/com.galdavan.accountcenter.ui.view.StrengthIndicatorView",
      "members/com.galdavan.accountcenter.ui.view.TextViewHeadline",
      "members/com.galdavan.accountcenter.ui.view.progressindicator.ThreeStepIndicatorView",
      "members/com.galdavan.accountcenter.ui.common.TierLevelMessageBuilder",
      "members/com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment",
      "members/com.galdavan.accountcenter.ui.view.Transaction.TransactionBarView",
      "members/com.galdavan.accountcenter.ui.accountactivity.TransactionFilterFragment",
      "members/com.galdavan.accountcenter.ui.accountactivity.TransactionFilterWorkflow",
      "members/com.galdavan.accountcenter.ui.accountactivity.TransactionHistoryAdapter",
      "members/com.galdavan.accountcenter.ui.accountactivity.TransactionHistoryFragment",
      "members/com.galdavan.accountcenter.ui.accountactivity.TransactionHistoryWorkflow",
      "members/com.galdavan.accountcenter.ui.view.Transaction.TransactionSearchBarView",
      "members/com.galdavan.accountcenter.accountactivity.TransactionsManager",
      "members/com.galdavan.accountcenter.ui.view.progressindicator.TwoStepIndicatorView",
      "members/com.galdavan.accountcenter.network.callback.TypedErrorHandlingCallback",
      "members/com.galdavan.accountcenter.ui.unlink.UnlinkAccountsWorkflow",
      "members/com.galdavan.accountcenter.UserConfigurationManager",
      "members/com.galdavan.accountcenter.ui.view.UsernamePasswordView",
      "members/com.galdavan.accountcenter.ui.view.ValidationEditText",
      "members/com.galdavan.accountcenter.ui.signin.VerifyOOBFragment",
      "members/com.galdavan.accountcenter.ui.signin.VerifyUsernameFragment",
      "members/com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration",
      "members/com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator",
      "members/com.galdavan.accountcenter.ui.common.WebViewLoader",
      "members/com.galdavan.accountcenter.bus.WorkflowRouter",
  };
  private static final Class<?>[] STATIC_INJECTIONS = { com.galdavan.accountcenter.core.Configurator.class };
  /**
   * No modules are included, so a key requested below that no adapter here contributes has to come
   * from another module in the same graph or from a just-in-time binding.
   */
  private static final Class<?>[] INCLUDES = { };

  public ADSNACModule$$ModuleAdapter() {
    // The flags mean the module is not an override, is incomplete (ProvidePinPreference needs
    // PinAuthenticationSetting, which no adapter here provides), and is a library, so bindings
    // nobody injects are not reported as unused.
    super(ADSNACModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getBindings(BindingsGroup bindings, ADSNACModule module) {
    // Each line files one adapter under the exact key string that other adapters pass to
    // requestBinding. The strings are the only link, so a key changed here but not in the matching
    // requestBinding leaves that dependency unresolved when the graph links.
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.services.SessionExtenderHelper", new ProvideSessionExtenderHelperProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.ui.RefreshTokenManager", new ProvideRefreshTokenManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.analytics.BaseFirebaseUrl", new ProvideBaseFirebaseUrlProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.configuration.settings.BaseOAuthServiceUrl", new ProvidesBaseOAuthServiceUrlProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.configuration.settings.BaseConfigUrl", new ProvideBaseConfigUrlProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.ui.GliderLoader", new ProvideGliderLoaderProvidesAdapter(module));
    // The key is PluginServices but the method is provideFunctionalDependantSingletons; lookups
    // use only the key, so the method name is just descriptive.
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.PluginServices", new ProvideFunctionalDependantSingletonsProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", new ProvideConfigMapperProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.network.AuthorizationInterceptor", new ProvidesAuthorizationInterceptorProvidesAdapter(module));
    bindings.contributeProvidesBinding("java.util.Calendar", new ProvideCalendarProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.UserConfigurationManager", new ProvideUserConfigurationProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.configuration.model.ContentMap", new ProvideContentMapProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.configuration.model.StyleMap", new ProvideStyleMapProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.configuration.model.Functional", new ProvideFunctionalProvidesAdapter(module));
    // A parameterized key: only a request for exactly List<androidx.preference.Preference> matches
    // it.
    bindings.contributeProvidesBinding("java.util.List<androidx.preference.Preference>", new ProvideUserSettingsPreferenceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.configuration.settings.DeviceToken", new ProvidesDeviceIdentifierTokenProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.core.logging.Logger", new ProvideLoggerProvidesAdapter(module));
    bindings.contributeProvidesBinding("android.os.Handler", new ProvideHandlerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.ui.FragmentController", new ProvideFragmentControllerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.configuration.ConfigurationManager", new ProvideConfigurationManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.ui.creditlimitincrease.CreditLimitIncreaseManager", new ProvideCreditLimitIncreaseManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.ui.appupdate.AppUpdateManager", new ProvideAppUpdateManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.ui.ContainerFragmentProvider", new ProvideContainerFragmentProviderSingletonsProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry", new ProvideConfigurableViewRegistryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.ui.CachedImageLoader", new ProvideCachedImageLoaderProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator", new ProvideViewConfiguratorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.configuration.app.ApplicationConfiguration", new ProvideApplicationConfigurationProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.ApplicationConfigurationHelper", new ProvideApplicationConfigurationHelperProvidesAdapter(module));
    // Environment is the one key from com.galdavan.client.api; four URL and token adapters below
    // link to it.
    bindings.contributeProvidesBinding("com.galdavan.client.api.Environment", new ProvideEnvironmentProvidesAdapter(module));
    bindings.contributeProvidesBinding("ads.com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.settings.SettingsManager", new ProvideSettingsManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.accountactivity.TransactionsManager", new ProvideTransactionsManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.accountactivity.StatementsManager", new ProvideStatementsManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.network.model.request.account.statements.StatementsRequest", new ProvideStatementDataRequestProvidesAdapter(module));
    // The nested Factory type is keyed by its binary name with $, as its injection points will
    // request it.
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.ui.accountactivity.StatementPdfHelper$Factory", new ProvideStatementPdfHelperFactoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.utility.PaymentsDataCache", new ProvidePaymentsDataCacheProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.analytics.ADSEventLogger", new ProvideEventLoggerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.configuration.log.ADSFirebaseLogger", new ProvideADSFirebaseLoggerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.configuration.model.FunctionalMap", new ProvideFunctionalMapProvidesAdapter(module));
    // The @Named qualifier is part of the key, so this preference is kept apart from any
    // unqualified Preference binding.
    bindings.contributeProvidesBinding("@ads.javax.inject.Named(value=Pin)/androidx.preference.Preference", new ProvidePinPreferenceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.security.PBKDF2SHA256KeyProvider", new ProvidePBKDF2SHA256KeyProviderProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager", new ProvidePinAuthenticationManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.services.barcode.BarcodeManager", new ProvideBarCodeManagerProvidesAdapter(module));
    // PluginManagers comes from provideEagerSingletons; as with every other key here, the name of
    // the method does not matter to the lookup.
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.PluginManagers", new ProvideEagerSingletonsProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.ADSNACPlugin", new ProvidePluginProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.utility.HttpServiceUtility", new ProvideHttpServiceUtilityProvidesAdapter(module));
    // The only adapter whose class name has no Provide prefix, because its module method is named
    // timeStamp.
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.utility.ITimeStampProvider", new TimeStampProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.utility.FragmentUtility", new ProvideFragmentUtilityProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.utility.Utility", new ProvideUtilityProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.utility.NetworkUtility", new ProvideNetworkUtilityProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions.GetRewardsTransactionsRequest", new ProvideGetRewardsTransactionsRequestProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate.GetRewardsCertificateRequest", new ProvideGetRewardsCertificateRequestProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.network.services.CrashLogAPI", new ProvideCrashLogAPIProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.core.provider.ADSFirebaseRestClientProvider", new ProvideADSFirebaseRestClientProviderProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.utility.ActionsPaymentsUtility", new ProvideActionsUtilityProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.network.services.CrashLogService", new ProvideCrashLogServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.core.GlobalBusListener", new ProvideGlobalBusListenerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.network.services.oauth.AccessTokenStorage", new ProvideAccessTokenStorageProvidesAdapter(module));
    bindings.contributeProvidesBinding("androidx.appcompat.view.ContextThemeWrapper", new ProvideContextThemeWrapperProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.network.model.RequestFactory", new ProvideRequestFactorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.network.model.RequestRegistry", new ProvideRequestRegistryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter", new ProvideNetworkErrorPresenterProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.rewards.RewardsTransactionManager", new ProvideRewardsTransactionManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.rewards.RewardsCertificatesManager", new ProvideRewardsCertificatesManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.ui.mvc.MVCDigitalCardAccessManager", new ProvideMVCDigitalCardAccessProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.ui.rewards.MVCSlidePagerAdapter$Factory", new ProvideMVCSlidePagerAdapterFactoryProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.ui.securehome.SecureHomeFragmentProvider", new ProvideSecureHomeFragmentProviderProvidesAdapter(module));
    bindings.contributeProvidesBinding("ads.retrofit.RequestInterceptor", new ProvideRequestInterceptorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.network.errorhandler.ErrorDigester", new ProvideErrorDigestorProvidesAdapter(module));
    bindings.contributeProvidesBinding("ads.okhttp3.OkHttpClient", new ProvideOkHttpClientProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.ui.SignInManager", new ProvideSignInManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("ads.retrofit.ErrorHandler", new ProvideErrorHandlerProvidesAdapter(module));
    // KillSwitchErrorHandler is supplied by provideUnauthorizedErrorHandler;
    // ADSFirebaseRestClientProvider is its consumer in this module.
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.network.errorhandler.KillSwitchErrorHandler", new ProvideUnauthorizedErrorHandlerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.analytics.IAnalytics", new ProvideAnalyticsProvidesAdapter(module));
    bindings.contributeProvidesBinding("ads.com.squareup.otto.Bus", new ProvideBusProvidesAdapter(module));
    bindings.contributeProvidesBinding("ads.retrofit.client.Client", new ProvideClientProvidesAdapter(module));
    bindings.contributeProvidesBinding("ads.com.squareup.picasso.Picasso$Builder", new ProvidePicassoBuilderProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.bus.WorkflowRouter", new ProvideWorkflowRouterProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.network.services.oauth.OAuthTokenAPI", new ProvideOAuthTokenAPIProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.network.services.oauth.OAuthTokenService", new ProvideOAuthTokenServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.core.provider.OAuthRestClientProvider", new ProvideOAuthRestClientProviderProvidesAdapter(module));
    // ImageLoader is supplied by providePicassoLoader, which is separate from the Picasso$Builder
    // binding filed a few lines earlier.
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.ui.ImageLoader", new ProvidePicassoLoaderProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.network.services.ConfigurationAPI", new ProvideConfigurationAPIProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.network.services.ConfigurationService", new ProvideConfigurationServiceProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.core.provider.ConfigurationRestClientProvider", new ProvideConfigurationRestClientProviderProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.galdavan.accountcenter.ui.animation.TapAnimator", new ProvideTapAnimatorProvidesAdapter(module));
  }

  /** The binding of {@code SessionExtenderHelper} to {@link ADSNACModule#provideSessionExtenderHelper}. */
  public static final class ProvideSessionExtenderHelperProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.services.SessionExtenderHelper>
      implements Provider<com.galdavan.accountcenter.services.SessionExtenderHelper> {
    /**
     * The module instance given to getBindings. Every adapter holds the same one, and get calls
     * straight into it.
     */
    private final ADSNACModule module;

    public ProvideSessionExtenderHelperProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON: each injection of SessionExtenderHelper runs provideSessionExtenderHelper
      // again, so two classes that inject it hold two separate objects.
      super("com.galdavan.accountcenter.services.SessionExtenderHelper", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideSessionExtenderHelper");
      this.module = module;
      // The library flag spares this binding from the unused-binding check; every adapter below
      // sets it the same way.
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.services.SessionExtenderHelper get() {
      // There is no attach or getDependencies override because the module method takes no
      // arguments, so nothing has to be linked before get can run.
      return module.provideSessionExtenderHelper();
    }
  }

  /** The binding of {@code RefreshTokenManager} to {@link ADSNACModule#provideRefreshTokenManager}. */
  public static final class ProvideRefreshTokenManagerProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.ui.RefreshTokenManager>
      implements Provider<com.galdavan.accountcenter.ui.RefreshTokenManager> {
    private final ADSNACModule module;

    public ProvideRefreshTokenManagerProvidesAdapter(ADSNACModule module) {
      // IS_SINGLETON: the linker wraps this adapter, so provideRefreshTokenManager runs on the
      // first request and later injections share that result.
      super("com.galdavan.accountcenter.ui.RefreshTokenManager", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideRefreshTokenManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.ui.RefreshTokenManager get() {
      // Because of the singleton flag this runs once per graph, and what it returns is what every
      // injection of RefreshTokenManager receives.
      return module.provideRefreshTokenManager();
    }
  }

  /** The binding of {@code BaseFirebaseUrl} to {@link ADSNACModule#provideBaseFirebaseUrl}. */
  public static final class ProvideBaseFirebaseUrlProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.analytics.BaseFirebaseUrl>
      implements Provider<com.galdavan.accountcenter.analytics.BaseFirebaseUrl> {
    private final ADSNACModule module;
    /**
     * Set by attach and null until then, so get cannot run before the graph has linked this
     * binding.
     */
    private Binding<com.galdavan.client.api.Environment> environment;

    public ProvideBaseFirebaseUrlProvidesAdapter(ADSNACModule module) {
      // Neither this binding nor Environment is a singleton, so each injection calls
      // provideEnvironment and then provideBaseFirebaseUrl. Two injections therefore mean two
      // Environment and two BaseFirebaseUrl objects.
      super("com.galdavan.accountcenter.analytics.BaseFirebaseUrl", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideBaseFirebaseUrl");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Looks the dependency up by key string. ADSNACModule.class is named as the requirer if the
      // key cannot be resolved, and the class loader loads an adapter for keys no module provides.
      // The cast is unchecked, so a key naming a different type than the field would only fail
      // when get uses it.
      environment = (Binding<com.galdavan.client.api.Environment>) linker.requestBinding("com.galdavan.client.api.Environment", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports the single dependency for graph validation and cycle checks; the second set stays
      // empty because a @Provides method needs no member injection.
      getBindings.add(environment);
    }

    @Override
    public com.galdavan.accountcenter.analytics.BaseFirebaseUrl get() {
      // Environment is resolved through its binding at call time and passed as the method's only
      // argument.
      return module.provideBaseFirebaseUrl(environment.get());
    }
  }

  /** The binding of {@code BaseOAuthServiceUrl} to {@link ADSNACModule#providesBaseOAuthServiceUrl}. */
  public static final class ProvidesBaseOAuthServiceUrlProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.configuration.settings.BaseOAuthServiceUrl>
      implements Provider<com.galdavan.accountcenter.configuration.settings.BaseOAuthServiceUrl> {
    private final ADSNACModule module;
    private Binding<com.galdavan.client.api.Environment> environment;
    private Binding<com.galdavan.accountcenter.configuration.model.ConfigMapper> configMapper;

    public ProvidesBaseOAuthServiceUrlProvidesAdapter(ADSNACModule module) {
      // A new URL object per injection. Its direct consumer here, OAuthRestClientProvider, is not
      // a singleton either, but OAuthTokenAPI above it is, so on that path the URL is built only
      // when the API is first created.
      super("com.galdavan.accountcenter.configuration.settings.BaseOAuthServiceUrl", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "providesBaseOAuthServiceUrl");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Environment resolves to provideEnvironment in this module, so each get below receives a
      // fresh one.
      environment = (Binding<com.galdavan.client.api.Environment>) linker.requestBinding("com.galdavan.client.api.Environment", ADSNACModule.class, getClass().getClassLoader());
      // ConfigMapper resolves to the singleton provideConfigMapper, so every URL built here shares
      // one mapper.
      configMapper = (Binding<com.galdavan.accountcenter.configuration.model.ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(environment);
      // Added in the same order as attach requested them; the order does not matter to validation,
      // but get must keep the method's parameter order.
      getBindings.add(configMapper);
    }

    @Override
    public com.galdavan.accountcenter.configuration.settings.BaseOAuthServiceUrl get() {
      // Parameters in method order: the fresh Environment first, then the shared ConfigMapper.
      return module.providesBaseOAuthServiceUrl(environment.get(), configMapper.get());
    }
  }

  /** The binding of {@code BaseConfigUrl} to {@link ADSNACModule#provideBaseConfigUrl}. */
  public static final class ProvideBaseConfigUrlProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.configuration.settings.BaseConfigUrl>
      implements Provider<com.galdavan.accountcenter.configuration.settings.BaseConfigUrl> {
    private final ADSNACModule module;
    private Binding<com.galdavan.client.api.Environment> environment;

    public ProvideBaseConfigUrlProvidesAdapter(ADSNACModule module) {
      // Rebuilt on every request; ConfigurationRestClientProvider is the adapter here that links
      // to it.
      super("com.galdavan.accountcenter.configuration.settings.BaseConfigUrl", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideBaseConfigUrl");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Resolves to the non-singleton Environment adapter, like the two URL bindings above.
      environment = (Binding<com.galdavan.client.api.Environment>) linker.requestBinding("com.galdavan.client.api.Environment", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(environment);
    }

    @Override
    public com.galdavan.accountcenter.configuration.settings.BaseConfigUrl get() {
      // Same shape as the Firebase URL: one fresh Environment in, one new BaseConfigUrl out.
      return module.provideBaseConfigUrl(environment.get());
    }
  }

  /** The binding of {@code GliderLoader} to {@link ADSNACModule#provideGliderLoader}. */
  public static final class ProvideGliderLoaderProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.ui.GliderLoader>
      implements Provider<com.galdavan.accountcenter.ui.GliderLoader> {
    private final ADSNACModule module;

    public ProvideGliderLoaderProvidesAdapter(ADSNACModule module) {
      // Singleton with no dependencies. No adapter in this module requests GliderLoader, so it is
      // reached only from injection points elsewhere, and the library flag keeps it from being
      // reported if there are none.
      super("com.galdavan.accountcenter.ui.GliderLoader", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideGliderLoader");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.ui.GliderLoader get() {
      return module.provideGliderLoader();
    }
  }

  /** The binding of {@code PluginServices} to {@link ADSNACModule#provideFunctionalDependantSingletons}. */
  public static final class ProvideFunctionalDependantSingletonsProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.PluginServices>
      implements Provider<com.galdavan.accountcenter.PluginServices> {
    private final ADSNACModule module;
    private Binding<ads.com.squareup.otto.Bus> bus;

    public ProvideFunctionalDependantSingletonsProvidesAdapter(ADSNACModule module) {
      // Singleton: one PluginServices per graph.
      super("com.galdavan.accountcenter.PluginServices", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideFunctionalDependantSingletons");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Bus resolves to the singleton provideBus, so this object and the four other Bus consumers
      // below share one bus.
      bus = (Binding<ads.com.squareup.otto.Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bus);
    }

    @Override
    public com.galdavan.accountcenter.PluginServices get() {
      // Called once, with the graph's single Bus as its argument.
      return module.provideFunctionalDependantSingletons(bus.get());
    }
  }

  /** The binding of {@code ConfigMapper} to {@link ADSNACModule#provideConfigMapper}. */
  public static final class ProvideConfigMapperProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.configuration.model.ConfigMapper>
      implements Provider<com.galdavan.accountcenter.configuration.model.ConfigMapper> {
    private final ADSNACModule module;

    public ProvideConfigMapperProvidesAdapter(ADSNACModule module) {
      // Singleton with no arguments. Seven adapters in this module (both URL builders excepted,
      // only BaseOAuthServiceUrl) link to it: BaseOAuthServiceUrl, AuthorizationInterceptor,
      // CreditLimitIncreaseManager, AppUpdateManager, ApplicationConfigurationHelper,
      // SettingsManager and OkHttpClient, and all of them receive the same instance.
      super("com.galdavan.accountcenter.configuration.model.ConfigMapper", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideConfigMapper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.configuration.model.ConfigMapper get() {
      // No dependencies, so this can run before anything else in the graph is linked.
      return module.provideConfigMapper();
    }
  }

  /** The binding of {@code AuthorizationInterceptor} to {@link ADSNACModule#providesAuthorizationInterceptor}. */
  public static final class ProvidesAuthorizationInterceptorProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.network.AuthorizationInterceptor>
      implements Provider<com.galdavan.accountcenter.network.AuthorizationInterceptor> {
    private final ADSNACModule module;
    private Binding<com.galdavan.accountcenter.configuration.model.ConfigMapper> mapper;
    private Binding<com.galdavan.accountcenter.network.services.oauth.AccessTokenStorage> accessTokenStorage;

    public ProvidesAuthorizationInterceptorProvidesAdapter(ADSNACModule module) {
      // Singleton, built once; OkHttpClient, also a singleton, is its consumer in this module.
      super("com.galdavan.accountcenter.network.AuthorizationInterceptor", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "providesAuthorizationInterceptor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The mapper key matches ProvideConfigMapperProvidesAdapter, so this is the shared
      // ConfigMapper.
      mapper = (Binding<com.galdavan.accountcenter.configuration.model.ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", ADSNACModule.class, getClass().getClassLoader());
      // AccessTokenStorage is a singleton here, and OAuthTokenService is handed the same instance.
      accessTokenStorage = (Binding<com.galdavan.accountcenter.network.services.oauth.AccessTokenStorage>) linker.requestBinding("com.galdavan.accountcenter.network.services.oauth.AccessTokenStorage", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(mapper);
      getBindings.add(accessTokenStorage);
    }

    @Override
    public com.galdavan.accountcenter.network.AuthorizationInterceptor get() {
      // Arguments in method order: the mapper first, then the token storage.
      return module.providesAuthorizationInterceptor(mapper.get(), accessTokenStorage.get());
    }
  }

  /** The binding of {@code Calendar} to {@link ADSNACModule#provideCalendar}. */
  public static final class ProvideCalendarProvidesAdapter extends ProvidesBinding<java.util.Calendar>
      implements Provider<java.util.Calendar> {
    private final ADSNACModule module;

    public ProvideCalendarProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON: each injection receives the result of a fresh provideCalendar call, so a
      // Calendar held by one class is not the object another class holds.
      super("java.util.Calendar", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideCalendar");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public java.util.Calendar get() {
      // No state is kept in the adapter; whatever provideCalendar returns is handed on directly.
      return module.provideCalendar();
    }
  }

  /** The binding of {@code UserConfigurationManager} to {@link ADSNACModule#provideUserConfiguration}. */
  public static final class ProvideUserConfigurationProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.UserConfigurationManager>
      implements Provider<com.galdavan.accountcenter.UserConfigurationManager> {
    private final ADSNACModule module;

    public ProvideUserConfigurationProvidesAdapter(ADSNACModule module) {
      // Singleton. The same type also appears in INJECTS, which covers filling fields of an
      // existing instance and is separate from this binding, which supplies instances.
      super("com.galdavan.accountcenter.UserConfigurationManager", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideUserConfiguration");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.UserConfigurationManager get() {
      // Runs on the first request only; later injections get the cached manager.
      return module.provideUserConfiguration();
    }
  }

  /** The binding of {@code ContentMap} to {@link ADSNACModule#provideContentMap}. */
  public static final class ProvideContentMapProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.configuration.model.ContentMap>
      implements Provider<com.galdavan.accountcenter.configuration.model.ContentMap> {
    private final ADSNACModule module;

    public ProvideContentMapProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON: provideContentMap runs for every injection, so no ContentMap is shared
      // through the graph.
      super("com.galdavan.accountcenter.configuration.model.ContentMap", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideContentMap");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.configuration.model.ContentMap get() {
      // Handed on as is; with no dependencies there is nothing to link.
      return module.provideContentMap();
    }
  }

  /** The binding of {@code StyleMap} to {@link ADSNACModule#provideStyleMap}. */
  public static final class ProvideStyleMapProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.configuration.model.StyleMap>
      implements Provider<com.galdavan.accountcenter.configuration.model.StyleMap> {
    private final ADSNACModule module;

    public ProvideStyleMapProvidesAdapter(ADSNACModule module) {
      // Also rebuilt per injection, like ContentMap; no other adapter in this module requests
      // StyleMap.
      super("com.galdavan.accountcenter.configuration.model.StyleMap", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideStyleMap");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.configuration.model.StyleMap get() {
      // Called once per injection point that is being filled.
      return module.provideStyleMap();
    }
  }

  /** The binding of {@code Functional} to {@link ADSNACModule#provideFunctional}. */
  public static final class ProvideFunctionalProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.configuration.model.Functional>
      implements Provider<com.galdavan.accountcenter.configuration.model.Functional> {
    private final ADSNACModule module;

    public ProvideFunctionalProvidesAdapter(ADSNACModule module) {
      // A new Functional per request; FunctionalMap further down is a separate key with its own
      // method.
      super("com.galdavan.accountcenter.configuration.model.Functional", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideFunctional");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.configuration.model.Functional get() {
      // Takes no arguments, so this binding never waits on other keys during linking.
      return module.provideFunctional();
    }
  }

  /** The binding of {@code List<Preference>} to {@link ADSNACModule#provideUserSettingsPreference}. */
  public static final class ProvideUserSettingsPreferenceProvidesAdapter extends ProvidesBinding<java.util.List<androidx.preference.Preference>>
      implements Provider<java.util.List<androidx.preference.Preference>> {
    private final ADSNACModule module;
    private Binding<androidx.preference.Preference> pin;

    public ProvideUserSettingsPreferenceProvidesAdapter(ADSNACModule module) {
      // Only a request for exactly this parameterized type matches; a raw List or a List of
      // another element type is a different key.
      super("java.util.List<androidx.preference.Preference>", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideUserSettingsPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Because the qualifier is in the key string, this resolves to
      // ProvidePinPreferenceProvidesAdapter and never to an unqualified Preference binding.
      pin = (Binding<androidx.preference.Preference>) linker.requestBinding("@ads.javax.inject.Named(value=Pin)/androidx.preference.Preference", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The Pin preference brings its own dependencies, so validating this list also checks
      // PinAuthenticationSetting and ContextThemeWrapper.
      getBindings.add(pin);
    }

    @Override
    public java.util.List<androidx.preference.Preference> get() {
      // Neither this binding nor the Pin preference is a singleton, so each list request builds a
      // new Pin Preference as well. SettingsManager, a singleton, asks for the list once.
      return module.provideUserSettingsPreference(pin.get());
    }
  }

  /** The binding of {@code DeviceToken} to {@link ADSNACModule#providesDeviceIdentifierToken}. */
  public static final class ProvidesDeviceIdentifierTokenProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.configuration.settings.DeviceToken>
      implements Provider<com.galdavan.accountcenter.configuration.settings.DeviceToken> {
    private final ADSNACModule module;
    private Binding<com.galdavan.client.api.Environment> environment;

    public ProvidesDeviceIdentifierTokenProvidesAdapter(ADSNACModule module) {
      // Not a singleton. Its consumer here, RequestRegistry, is one, so on that path a DeviceToken
      // is made only when the registry is first created.
      super("com.galdavan.accountcenter.configuration.settings.DeviceToken", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "providesDeviceIdentifierToken");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The fourth adapter to link to the non-singleton Environment.
      environment = (Binding<com.galdavan.client.api.Environment>) linker.requestBinding("com.galdavan.client.api.Environment", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(environment);
    }

    @Override
    public com.galdavan.accountcenter.configuration.settings.DeviceToken get() {
      // A fresh Environment is resolved and passed in each time this runs.
      return module.providesDeviceIdentifierToken(environment.get());
    }
  }

  /** The binding of {@code Logger} to {@link ADSNACModule#provideLogger}. */
  public static final class ProvideLoggerProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.core.logging.Logger>
      implements Provider<com.galdavan.accountcenter.core.logging.Logger> {
    private final ADSNACModule module;

    public ProvideLoggerProvidesAdapter(ADSNACModule module) {
      // A new Logger per injection. The three rest-client providers each link to this key, so each
      // of them receives its own Logger.
      super("com.galdavan.accountcenter.core.logging.Logger", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideLogger");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.core.logging.Logger get() {
      // No arguments: whatever configuration the Logger has comes from inside the module method.
      return module.provideLogger();
    }
  }

  /** The binding of {@code Handler} to {@link ADSNACModule#provideHandler}. */
  public static final class ProvideHandlerProvidesAdapter extends ProvidesBinding<android.os.Handler>
      implements Provider<android.os.Handler> {
    private final ADSNACModule module;

    public ProvideHandlerProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON: each injection of android.os.Handler gets a new object from provideHandler.
      super("android.os.Handler", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public android.os.Handler get() {
      // Returned directly; which looper it uses is decided by the module method.
      return module.provideHandler();
    }
  }

  /** The binding of {@code FragmentController} to {@link ADSNACModule#provideFragmentController}. */
  public static final class ProvideFragmentControllerProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.ui.FragmentController>
      implements Provider<com.galdavan.accountcenter.ui.FragmentController> {
    private final ADSNACModule module;
    private Binding<com.galdavan.accountcenter.ui.ContainerFragmentProvider> containerFragmentProvider;

    public ProvideFragmentControllerProvidesAdapter(ADSNACModule module) {
      // Singleton. ApplicationConfigurationHelper links to it, so that helper and any other
      // injection point share one controller.
      super("com.galdavan.accountcenter.ui.FragmentController", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideFragmentController");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Resolves to the singleton ContainerFragmentProvider adapter further down.
      containerFragmentProvider = (Binding<com.galdavan.accountcenter.ui.ContainerFragmentProvider>) linker.requestBinding("com.galdavan.accountcenter.ui.ContainerFragmentProvider", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(containerFragmentProvider);
    }

    @Override
    public com.galdavan.accountcenter.ui.FragmentController get() {
      // The controller is built once, around the single container fragment provider.
      return module.provideFragmentController(containerFragmentProvider.get());
    }
  }

  /** The binding of {@code ConfigurationManager} to {@link ADSNACModule#provideConfigurationManager}. */
  public static final class ProvideConfigurationManagerProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.configuration.ConfigurationManager>
      implements Provider<com.galdavan.accountcenter.configuration.ConfigurationManager> {
    private final ADSNACModule module;

    public ProvideConfigurationManagerProvidesAdapter(ADSNACModule module) {
      // Singleton with no dependencies in the graph.
      super("com.galdavan.accountcenter.configuration.ConfigurationManager", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideConfigurationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.configuration.ConfigurationManager get() {
      // Cached after the first call, so every injection point sees one ConfigurationManager.
      return module.provideConfigurationManager();
    }
  }

  /** The binding of {@code CreditLimitIncreaseManager} to {@link ADSNACModule#provideCreditLimitIncreaseManager}. */
  public static final class ProvideCreditLimitIncreaseManagerProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.ui.creditlimitincrease.CreditLimitIncreaseManager>
      implements Provider<com.galdavan.accountcenter.ui.creditlimitincrease.CreditLimitIncreaseManager> {
    private final ADSNACModule module;
    /**
     * The graph's single Bus, resolved in attach.
     */
    private Binding<ads.com.squareup.otto.Bus> bus;
    private Binding<com.galdavan.accountcenter.ADSNACPlugin> plugin;
    private Binding<com.galdavan.accountcenter.analytics.IAnalytics> analytics;
    private Binding<com.galdavan.accountcenter.configuration.model.ConfigMapper> mapper;

    public ProvideCreditLimitIncreaseManagerProvidesAdapter(ADSNACModule module) {
      // Singleton. SettingsManager links to it, so settings and any direct injection share one
      // manager.
      super("com.galdavan.accountcenter.ui.creditlimitincrease.CreditLimitIncreaseManager", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideCreditLimitIncreaseManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // All four keys resolve to singletons in this module: Bus, ADSNACPlugin, IAnalytics and
      // ConfigMapper.
      bus = (Binding<ads.com.squareup.otto.Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", ADSNACModule.class, getClass().getClassLoader());
      plugin = (Binding<com.galdavan.accountcenter.ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", ADSNACModule.class, getClass().getClassLoader());
      analytics = (Binding<com.galdavan.accountcenter.analytics.IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", ADSNACModule.class, getClass().getClassLoader());
      mapper = (Binding<com.galdavan.accountcenter.configuration.model.ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bus);
      getBindings.add(plugin);
      getBindings.add(analytics);
      // All four are reported, so a missing or cyclic key among them is caught when the graph is
      // validated rather than at first use.
      getBindings.add(mapper);
    }

    @Override
    public com.galdavan.accountcenter.ui.creditlimitincrease.CreditLimitIncreaseManager get() {
      // Arguments in method order: bus, plugin, analytics, mapper. A change in the module's
      // parameter order has to be matched here.
      return module.provideCreditLimitIncreaseManager(bus.get(), plugin.get(), analytics.get(), mapper.get());
    }
  }

  /** The binding of {@code AppUpdateManager} to {@link ADSNACModule#provideAppUpdateManager}. */
  public static final class ProvideAppUpdateManagerProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.ui.appupdate.AppUpdateManager>
      implements Provider<com.galdavan.accountcenter.ui.appupdate.AppUpdateManager> {
    private final ADSNACModule module;
    private Binding<com.galdavan.accountcenter.ADSNACPlugin> plugin;
    private Binding<com.galdavan.accountcenter.analytics.IAnalytics> analytics;
    private Binding<com.galdavan.accountcenter.configuration.model.ConfigMapper> mapper;

    public ProvideAppUpdateManagerProvidesAdapter(ADSNACModule module) {
      // Singleton with the same dependencies as CreditLimitIncreaseManager except the Bus.
      super("com.galdavan.accountcenter.ui.appupdate.AppUpdateManager", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideAppUpdateManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Shares the one ADSNACPlugin with three other adapters here.
      plugin = (Binding<com.galdavan.accountcenter.ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", ADSNACModule.class, getClass().getClassLoader());
      analytics = (Binding<com.galdavan.accountcenter.analytics.IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", ADSNACModule.class, getClass().getClassLoader());
      mapper = (Binding<com.galdavan.accountcenter.configuration.model.ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(plugin);
      getBindings.add(analytics);
      // Three dependencies reported, matching the three requested in attach.
      getBindings.add(mapper);
    }

    @Override
    public com.galdavan.accountcenter.ui.appupdate.AppUpdateManager get() {
      // Arguments in method order: plugin, analytics, mapper.
      return module.provideAppUpdateManager(plugin.get(), analytics.get(), mapper.get());
    }
  }

  /** The binding of {@code ContainerFragmentProvider} to {@link ADSNACModule#provideContainerFragmentProviderSingletons}. */
  public static final class ProvideContainerFragmentProviderSingletonsProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.ui.ContainerFragmentProvider>
      implements Provider<com.galdavan.accountcenter.ui.ContainerFragmentProvider> {
    private final ADSNACModule module;

    public ProvideContainerFragmentProviderSingletonsProvidesAdapter(ADSNACModule module) {
      // Singleton; FragmentController's only dependency, so both hold the same provider.
      super("com.galdavan.accountcenter.ui.ContainerFragmentProvider", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideContainerFragmentProviderSingletons");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.ui.ContainerFragmentProvider get() {
      // No arguments, so this resolves before FragmentController, which depends on it.
      return module.provideContainerFragmentProviderSingletons();
    }
  }

  /** The binding of {@code ConfigurableViewRegistry} to {@link ADSNACModule#provideConfigurableViewRegistry}. */
  public static final class ProvideConfigurableViewRegistryProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry>
      implements Provider<com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry> {
    private final ADSNACModule module;

    public ProvideConfigurableViewRegistryProvidesAdapter(ADSNACModule module) {
      // Singleton with no dependencies; no other adapter in this module links to it.
      super("com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideConfigurableViewRegistry");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry get() {
      // Runs once, and every injection of the registry shares the result.
      return module.provideConfigurableViewRegistry();
    }
  }

  /** The binding of {@code CachedImageLoader} to {@link ADSNACModule#provideCachedImageLoader}. */
  public static final class ProvideCachedImageLoaderProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.ui.CachedImageLoader>
      implements Provider<com.galdavan.accountcenter.ui.CachedImageLoader> {
    private final ADSNACModule module;

    public ProvideCachedImageLoaderProvidesAdapter(ADSNACModule module) {
      // Singleton; CachedImageLoader also appears in INJECTS, where its own fields are filled
      // separately from this binding.
      super("com.galdavan.accountcenter.ui.CachedImageLoader", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideCachedImageLoader");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.ui.CachedImageLoader get() {
      // One loader per graph.
      return module.provideCachedImageLoader();
    }
  }

  /** The binding of {@code ViewConfigurator} to {@link ADSNACModule#provideViewConfigurator}. */
  public static final class ProvideViewConfiguratorProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator>
      implements Provider<com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator> {
    private final ADSNACModule module;

    public ProvideViewConfiguratorProvidesAdapter(ADSNACModule module) {
      // Singleton with no dependencies; the type also appears in INJECTS.
      super("com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideViewConfigurator");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator get() {
      // Called once, then cached by the linker.
      return module.provideViewConfigurator();
    }
  }

  /** The binding of {@code ApplicationConfiguration} to {@link ADSNACModule#provideApplicationConfiguration}. */
  public static final class ProvideApplicationConfigurationProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.configuration.app.ApplicationConfiguration>
      implements Provider<com.galdavan.accountcenter.configuration.app.ApplicationConfiguration> {
    private final ADSNACModule module;

    public ProvideApplicationConfigurationProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON: each injection of ApplicationConfiguration runs the module method again.
      super("com.galdavan.accountcenter.configuration.app.ApplicationConfiguration", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideApplicationConfiguration");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.configuration.app.ApplicationConfiguration get() {
      // No dependencies are linked for it, so the method builds its result from the module alone.
      return module.provideApplicationConfiguration();
    }
  }

  /** The binding of {@code ApplicationConfigurationHelper} to {@link ADSNACModule#provideApplicationConfigurationHelper}. */
  public static final class ProvideApplicationConfigurationHelperProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.ApplicationConfigurationHelper>
      implements Provider<com.galdavan.accountcenter.ApplicationConfigurationHelper> {
    private final ADSNACModule module;
    private Binding<ads.com.squareup.otto.Bus> bus;
    private Binding<com.galdavan.accountcenter.ui.FragmentController> fragmentController;
    private Binding<com.galdavan.accountcenter.configuration.model.ConfigMapper> mapper;
    private Binding<com.galdavan.accountcenter.analytics.IAnalytics> analytics;

    public ProvideApplicationConfigurationHelperProvidesAdapter(ADSNACModule module) {
      // Singleton with four dependencies. Linking it also pulls in FragmentController and, through
      // that, ContainerFragmentProvider.
      super("com.galdavan.accountcenter.ApplicationConfigurationHelper", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideApplicationConfigurationHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      bus = (Binding<ads.com.squareup.otto.Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", ADSNACModule.class, getClass().getClassLoader());
      // FragmentController in turn requests ContainerFragmentProvider, so this one lookup links
      // two levels.
      fragmentController = (Binding<com.galdavan.accountcenter.ui.FragmentController>) linker.requestBinding("com.galdavan.accountcenter.ui.FragmentController", ADSNACModule.class, getClass().getClassLoader());
      mapper = (Binding<com.galdavan.accountcenter.configuration.model.ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", ADSNACModule.class, getClass().getClassLoader());
      analytics = (Binding<com.galdavan.accountcenter.analytics.IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bus);
      getBindings.add(fragmentController);
      getBindings.add(mapper);
      // Reported in the same order as requested; all four resolve to singletons.
      getBindings.add(analytics);
    }

    @Override
    public com.galdavan.accountcenter.ApplicationConfigurationHelper get() {
      // Arguments in method order: bus, fragment controller, mapper, analytics.
      return module.provideApplicationConfigurationHelper(bus.get(), fragmentController.get(), mapper.get(), analytics.get());
    }
  }

  /** The binding of {@code Environment} to {@link ADSNACModule#provideEnvironment}. */
  public static final class ProvideEnvironmentProvidesAdapter extends ProvidesBinding<com.galdavan.client.api.Environment>
      implements Provider<com.galdavan.client.api.Environment> {
    private final ADSNACModule module;

    public ProvideEnvironmentProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON with no dependencies. Four adapters link to it (BaseFirebaseUrl,
      // BaseOAuthServiceUrl, BaseConfigUrl and DeviceToken), and each call of theirs gets a new
      // Environment.
      super("com.galdavan.client.api.Environment", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideEnvironment");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.client.api.Environment get() {
      // Nothing here stores the result; caching happens only in consumers that are singletons.
      return module.provideEnvironment();
    }
  }

  /** The binding of {@code Gson} to {@link ADSNACModule#provideGson}. */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<ads.com.google.gson.Gson>
      implements Provider<ads.com.google.gson.Gson> {
    private final ADSNACModule module;

    public ProvideGsonProvidesAdapter(ADSNACModule module) {
      // Singleton: the three rest-client providers share one Gson.
      super("ads.com.google.gson.Gson", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ads.com.google.gson.Gson get() {
      // Built on the first request and reused after that.
      return module.provideGson();
    }
  }

  /** The binding of {@code SettingsManager} to {@link ADSNACModule#provideSettingsManager}. */
  public static final class ProvideSettingsManagerProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.settings.SettingsManager>
      implements Provider<com.galdavan.accountcenter.settings.SettingsManager> {
    /**
     * The shared module instance, as in every adapter here.
     */
    private final ADSNACModule module;
    private Binding<com.galdavan.accountcenter.ADSNACPlugin> plugin;
    private Binding<com.galdavan.accountcenter.configuration.model.ConfigMapper> configMapper;
    /**
     * The preference list; its adapter is not a singleton, so this binding's one call builds the
     * list that the singleton manager keeps.
     */
    private Binding<java.util.List<androidx.preference.Preference>> settings;
    private Binding<com.galdavan.accountcenter.ui.creditlimitincrease.CreditLimitIncreaseManager> creditLimitIncreaseManager;

    public ProvideSettingsManagerProvidesAdapter(ADSNACModule module) {
      // Singleton. Linking it pulls in the plugin, the mapper, the preference list (and through it
      // the Pin preference, PinAuthenticationSetting and ContextThemeWrapper) and
      // CreditLimitIncreaseManager.
      super("com.galdavan.accountcenter.settings.SettingsManager", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideSettingsManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      plugin = (Binding<com.galdavan.accountcenter.ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", ADSNACModule.class, getClass().getClassLoader());
      configMapper = (Binding<com.galdavan.accountcenter.configuration.model.ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", ADSNACModule.class, getClass().getClassLoader());
      // Uses the parameterized key exactly as contributed in getBindings.
      settings = (Binding<java.util.List<androidx.preference.Preference>>) linker.requestBinding("java.util.List<androidx.preference.Preference>", ADSNACModule.class, getClass().getClassLoader());
      creditLimitIncreaseManager = (Binding<com.galdavan.accountcenter.ui.creditlimitincrease.CreditLimitIncreaseManager>) linker.requestBinding("com.galdavan.accountcenter.ui.creditlimitincrease.CreditLimitIncreaseManager", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(plugin);
      getBindings.add(configMapper);
      getBindings.add(settings);
      // These four direct dependencies are reported; their own dependencies are reported by their
      // own adapters.
      getBindings.add(creditLimitIncreaseManager);
    }

    @Override
    public com.galdavan.accountcenter.settings.SettingsManager get() {
      // Arguments in method order: plugin, config mapper, preference list, credit limit increase
      // manager.
      return module.provideSettingsManager(plugin.get(), configMapper.get(), settings.get(), creditLimitIncreaseManager.get());
    }
  }

  /** The binding of {@code TransactionsManager} to {@link ADSNACModule#provideTransactionsManager}. */
  public static final class ProvideTransactionsManagerProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.accountactivity.TransactionsManager>
      implements Provider<com.galdavan.accountcenter.accountactivity.TransactionsManager> {
    private final ADSNACModule module;

    public ProvideTransactionsManagerProvidesAdapter(ADSNACModule module) {
      // Singleton with no dependencies.
      super("com.galdavan.accountcenter.accountactivity.TransactionsManager", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideTransactionsManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.accountactivity.TransactionsManager get() {
      // One TransactionsManager per graph.
      return module.provideTransactionsManager();
    }
  }

  /** The binding of {@code StatementsManager} to {@link ADSNACModule#provideStatementsManager}. */
  public static final class ProvideStatementsManagerProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.accountactivity.StatementsManager>
      implements Provider<com.galdavan.accountcenter.accountactivity.StatementsManager> {
    private final ADSNACModule module;

    public ProvideStatementsManagerProvidesAdapter(ADSNACModule module) {
      // Singleton with no dependencies, like TransactionsManager.
      super("com.galdavan.accountcenter.accountactivity.StatementsManager", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideStatementsManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.accountactivity.StatementsManager get() {
      // Cached after the first call.
      return module.provideStatementsManager();
    }
  }

  /** The binding of {@code StatementsRequest} to {@link ADSNACModule#provideStatementDataRequest}. */
  public static final class ProvideStatementDataRequestProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.network.model.request.account.statements.StatementsRequest>
      implements Provider<com.galdavan.accountcenter.network.model.request.account.statements.StatementsRequest> {
    private final ADSNACModule module;
    private Binding<com.galdavan.accountcenter.network.model.RequestFactory> factory;

    public ProvideStatementDataRequestProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON: each injection gets a new StatementsRequest built from the one shared
      // RequestFactory.
      super("com.galdavan.accountcenter.network.model.request.account.statements.StatementsRequest", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideStatementDataRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // RequestFactory is a singleton, and linking it pulls in RequestRegistry and, through that,
      // DeviceToken.
      factory = (Binding<com.galdavan.accountcenter.network.model.RequestFactory>) linker.requestBinding("com.galdavan.accountcenter.network.model.RequestFactory", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(factory);
    }

    @Override
    public com.galdavan.accountcenter.network.model.request.account.statements.StatementsRequest get() {
      // The factory is resolved on every call, but being a singleton it is the same object each
      // time.
      return module.provideStatementDataRequest(factory.get());
    }
  }

  /** The binding of {@code StatementPdfHelper.Factory} to {@link ADSNACModule#provideStatementPdfHelperFactory}. */
  public static final class ProvideStatementPdfHelperFactoryProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.ui.accountactivity.StatementPdfHelper.Factory>
      implements Provider<com.galdavan.accountcenter.ui.accountactivity.StatementPdfHelper.Factory> {
    private final ADSNACModule module;

    public ProvideStatementPdfHelperFactoryProvidesAdapter(ADSNACModule module) {
      // The key uses the binary name with $ while the Java type is written with a dot; both refer
      // to the nested Factory.
      super("com.galdavan.accountcenter.ui.accountactivity.StatementPdfHelper$Factory", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideStatementPdfHelperFactory");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.ui.accountactivity.StatementPdfHelper.Factory get() {
      // A new factory per injection, since the binding is not a singleton.
      return module.provideStatementPdfHelperFactory();
    }
  }

  /** The binding of {@code PaymentsDataCache} to {@link ADSNACModule#providePaymentsDataCache}. */
  public static final class ProvidePaymentsDataCacheProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.utility.PaymentsDataCache>
      implements Provider<com.galdavan.accountcenter.utility.PaymentsDataCache> {
    private final ADSNACModule module;

    public ProvidePaymentsDataCacheProvidesAdapter(ADSNACModule module) {
      // Singleton, so all payment screens that inject it share one cache.
      super("com.galdavan.accountcenter.utility.PaymentsDataCache", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "providePaymentsDataCache");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.utility.PaymentsDataCache get() {
      // Built once per graph.
      return module.providePaymentsDataCache();
    }
  }

  /** The binding of {@code ADSEventLogger} to {@link ADSNACModule#provideEventLogger}. */
  public static final class ProvideEventLoggerProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.analytics.ADSEventLogger>
      implements Provider<com.galdavan.accountcenter.analytics.ADSEventLogger> {
    private final ADSNACModule module;

    public ProvideEventLoggerProvidesAdapter(ADSNACModule module) {
      // Singleton; CrashLogService links to it, so the crash service and direct injections share
      // one event logger.
      super("com.galdavan.accountcenter.analytics.ADSEventLogger", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideEventLogger");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.analytics.ADSEventLogger get() {
      // Takes no arguments.
      return module.provideEventLogger();
    }
  }

  /** The binding of {@code ADSFirebaseLogger} to {@link ADSNACModule#provideADSFirebaseLogger}. */
  public static final class ProvideADSFirebaseLoggerProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.configuration.log.ADSFirebaseLogger>
      implements Provider<com.galdavan.accountcenter.configuration.log.ADSFirebaseLogger> {
    private final ADSNACModule module;

    public ProvideADSFirebaseLoggerProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON, unlike ADSEventLogger above; each injection gets its own ADSFirebaseLogger.
      super("com.galdavan.accountcenter.configuration.log.ADSFirebaseLogger", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideADSFirebaseLogger");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.configuration.log.ADSFirebaseLogger get() {
      // A fresh result on every call.
      return module.provideADSFirebaseLogger();
    }
  }

  /** The binding of {@code FunctionalMap} to {@link ADSNACModule#provideFunctionalMap}. */
  public static final class ProvideFunctionalMapProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.configuration.model.FunctionalMap>
      implements Provider<com.galdavan.accountcenter.configuration.model.FunctionalMap> {
    private final ADSNACModule module;

    public ProvideFunctionalMapProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON: each request reruns provideFunctionalMap.
      super("com.galdavan.accountcenter.configuration.model.FunctionalMap", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideFunctionalMap");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.configuration.model.FunctionalMap get() {
      // No dependencies are linked.
      return module.provideFunctionalMap();
    }
  }

  /** The binding of {@code Preference} to {@link ADSNACModule#providePinPreference}. */
  public static final class ProvidePinPreferenceProvidesAdapter extends ProvidesBinding<androidx.preference.Preference>
      implements Provider<androidx.preference.Preference> {
    private final ADSNACModule module;
    /**
     * No adapter in this module provides PinAuthenticationSetting, so it has to come from another
     * module or a just-in-time binding; this is the key the incomplete flag allows.
     */
    private Binding<com.galdavan.accountcenter.settings.PinAuthenticationSetting> pinAuthenticationSetting;
    /**
     * The field named contentSlot holds the ContextThemeWrapper binding.
     */
    private Binding<androidx.appcompat.view.ContextThemeWrapper> contentSlot;

    public ProvidePinPreferenceProvidesAdapter(ADSNACModule module) {
      // Registered under the @Named(value=Pin) key, which is the only key that reaches this
      // adapter.
      super("@ads.javax.inject.Named(value=Pin)/androidx.preference.Preference", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "providePinPreference");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      pinAuthenticationSetting = (Binding<com.galdavan.accountcenter.settings.PinAuthenticationSetting>) linker.requestBinding("com.galdavan.accountcenter.settings.PinAuthenticationSetting", ADSNACModule.class, getClass().getClassLoader());
      // ContextThemeWrapper is not a singleton, so each Pin preference gets a new wrapper, built
      // from the shared plugin.
      contentSlot = (Binding<androidx.appcompat.view.ContextThemeWrapper>) linker.requestBinding("androidx.appcompat.view.ContextThemeWrapper", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(pinAuthenticationSetting);
      // Reporting PinAuthenticationSetting here is what makes its absence show up during
      // validation.
      getBindings.add(contentSlot);
    }

    @Override
    public androidx.preference.Preference get() {
      // Arguments in method order: the setting first, then the theme wrapper.
      return module.providePinPreference(pinAuthenticationSetting.get(), contentSlot.get());
    }
  }

  /** The binding of {@code PBKDF2SHA256KeyProvider} to {@link ADSNACModule#providePBKDF2SHA256KeyProvider}. */
  public static final class ProvidePBKDF2SHA256KeyProviderProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.security.PBKDF2SHA256KeyProvider>
      implements Provider<com.galdavan.accountcenter.security.PBKDF2SHA256KeyProvider> {
    private final ADSNACModule module;

    public ProvidePBKDF2SHA256KeyProviderProvidesAdapter(ADSNACModule module) {
      // Singleton with no dependencies.
      super("com.galdavan.accountcenter.security.PBKDF2SHA256KeyProvider", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "providePBKDF2SHA256KeyProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.security.PBKDF2SHA256KeyProvider get() {
      // One key provider per graph.
      return module.providePBKDF2SHA256KeyProvider();
    }
  }

  /** The binding of {@code PinAuthenticationManager} to {@link ADSNACModule#providePinAuthenticationManager}. */
  public static final class ProvidePinAuthenticationManagerProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager>
      implements Provider<com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager> {
    private final ADSNACModule module;

    public ProvidePinAuthenticationManagerProvidesAdapter(ADSNACModule module) {
      // Singleton, so the PIN screens and settings share one manager.
      super("com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "providePinAuthenticationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.ui.pinauthentication.PinAuthenticationManager get() {
      // Built on the first request.
      return module.providePinAuthenticationManager();
    }
  }

  /** The binding of {@code BarcodeManager} to {@link ADSNACModule#provideBarCodeManager}. */
  public static final class ProvideBarCodeManagerProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.services.barcode.BarcodeManager>
      implements Provider<com.galdavan.accountcenter.services.barcode.BarcodeManager> {
    private final ADSNACModule module;

    public ProvideBarCodeManagerProvidesAdapter(ADSNACModule module) {
      // Singleton with no dependencies.
      super("com.galdavan.accountcenter.services.barcode.BarcodeManager", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideBarCodeManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.services.barcode.BarcodeManager get() {
      // Cached after the first call.
      return module.provideBarCodeManager();
    }
  }

  /** The binding of {@code PluginManagers} to {@link ADSNACModule#provideEagerSingletons}. */
  public static final class ProvideEagerSingletonsProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.PluginManagers>
      implements Provider<com.galdavan.accountcenter.PluginManagers> {
    private final ADSNACModule module;

    public ProvideEagerSingletonsProvidesAdapter(ADSNACModule module) {
      // Singleton, supplied by provideEagerSingletons.
      super("com.galdavan.accountcenter.PluginManagers", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideEagerSingletons");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.PluginManagers get() {
      // Built when first requested; the binding itself has no dependencies.
      return module.provideEagerSingletons();
    }
  }

  /** The binding of {@code ADSNACPlugin} to {@link ADSNACModule#providePlugin}. */
  public static final class ProvidePluginProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.ADSNACPlugin>
      implements Provider<com.galdavan.accountcenter.ADSNACPlugin> {
    private final ADSNACModule module;

    public ProvidePluginProvidesAdapter(ADSNACModule module) {
      // Singleton. Four adapters here link to ADSNACPlugin (CreditLimitIncreaseManager,
      // AppUpdateManager, SettingsManager and ContextThemeWrapper), and all of them receive this
      // one instance.
      super("com.galdavan.accountcenter.ADSNACPlugin", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "providePlugin");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.ADSNACPlugin get() {
      // Takes no arguments, so the plugin can be resolved before the managers that need it.
      return module.providePlugin();
    }
  }

  /** The binding of {@code HttpServiceUtility} to {@link ADSNACModule#provideHttpServiceUtility}. */
  public static final class ProvideHttpServiceUtilityProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.utility.HttpServiceUtility>
      implements Provider<com.galdavan.accountcenter.utility.HttpServiceUtility> {
    private final ADSNACModule module;

    public ProvideHttpServiceUtilityProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON: a new HttpServiceUtility for every injection.
      super("com.galdavan.accountcenter.utility.HttpServiceUtility", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideHttpServiceUtility");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.utility.HttpServiceUtility get() {
      // No dependencies are linked.
      return module.provideHttpServiceUtility();
    }
  }

  /** The binding of {@code ITimeStampProvider} to {@link ADSNACModule#timeStamp}. */
  public static final class TimeStampProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.utility.ITimeStampProvider>
      implements Provider<com.galdavan.accountcenter.utility.ITimeStampProvider> {
    private final ADSNACModule module;

    public TimeStampProvidesAdapter(ADSNACModule module) {
      // Singleton supplied by the method timeStamp, which also gives this adapter its class name.
      super("com.galdavan.accountcenter.utility.ITimeStampProvider", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "timeStamp");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.utility.ITimeStampProvider get() {
      // One time-stamp provider per graph.
      return module.timeStamp();
    }
  }

  /** The binding of {@code FragmentUtility} to {@link ADSNACModule#provideFragmentUtility}. */
  public static final class ProvideFragmentUtilityProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.utility.FragmentUtility>
      implements Provider<com.galdavan.accountcenter.utility.FragmentUtility> {
    private final ADSNACModule module;

    public ProvideFragmentUtilityProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON: each injection gets its own FragmentUtility.
      super("com.galdavan.accountcenter.utility.FragmentUtility", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideFragmentUtility");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.utility.FragmentUtility get() {
      // A fresh result per call.
      return module.provideFragmentUtility();
    }
  }

  /** The binding of {@code Utility} to {@link ADSNACModule#provideUtility}. */
  public static final class ProvideUtilityProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.utility.Utility>
      implements Provider<com.galdavan.accountcenter.utility.Utility> {
    private final ADSNACModule module;

    public ProvideUtilityProvidesAdapter(ADSNACModule module) {
      // Singleton with no dependencies.
      super("com.galdavan.accountcenter.utility.Utility", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideUtility");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.utility.Utility get() {
      // Cached after the first call.
      return module.provideUtility();
    }
  }

  /** The binding of {@code NetworkUtility} to {@link ADSNACModule#provideNetworkUtility}. */
  public static final class ProvideNetworkUtilityProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.utility.NetworkUtility>
      implements Provider<com.galdavan.accountcenter.utility.NetworkUtility> {
    private final ADSNACModule module;

    public ProvideNetworkUtilityProvidesAdapter(ADSNACModule module) {
      // Singleton with no dependencies.
      super("com.galdavan.accountcenter.utility.NetworkUtility", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideNetworkUtility");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.utility.NetworkUtility get() {
      // One NetworkUtility per graph.
      return module.provideNetworkUtility();
    }
  }

  /** The binding of {@code GetRewardsTransactionsRequest} to {@link ADSNACModule#provideGetRewardsTransactionsRequest}. */
  public static final class ProvideGetRewardsTransactionsRequestProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions.GetRewardsTransactionsRequest>
      implements Provider<com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions.GetRewardsTransactionsRequest> {
    private final ADSNACModule module;
    private Binding<com.galdavan.accountcenter.network.model.RequestFactory> factory;

    public ProvideGetRewardsTransactionsRequestProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON: a new request object per injection, like StatementsRequest.
      super("com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions.GetRewardsTransactionsRequest", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideGetRewardsTransactionsRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The same singleton RequestFactory that the statements and certificate requests use.
      factory = (Binding<com.galdavan.accountcenter.network.model.RequestFactory>) linker.requestBinding("com.galdavan.accountcenter.network.model.RequestFactory", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(factory);
    }

    @Override
    public com.galdavan.accountcenter.network.model.request.rewards.getrewardstransactions.GetRewardsTransactionsRequest get() {
      // Only the factory is passed; anything else in the request comes from the module method.
      return module.provideGetRewardsTransactionsRequest(factory.get());
    }
  }

  /** The binding of {@code GetRewardsCertificateRequest} to {@link ADSNACModule#provideGetRewardsCertificateRequest}. */
  public static final class ProvideGetRewardsCertificateRequestProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate.GetRewardsCertificateRequest>
      implements Provider<com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate.GetRewardsCertificateRequest> {
    private final ADSNACModule module;
    private Binding<com.galdavan.accountcenter.network.model.RequestFactory> factory;

    public ProvideGetRewardsCertificateRequestProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON, built per injection from the shared RequestFactory.
      super("com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate.GetRewardsCertificateRequest", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideGetRewardsCertificateRequest");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Resolves to the singleton RequestFactory.
      factory = (Binding<com.galdavan.accountcenter.network.model.RequestFactory>) linker.requestBinding("com.galdavan.accountcenter.network.model.RequestFactory", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(factory);
    }

    @Override
    public com.galdavan.accountcenter.network.model.request.rewards.getrewardscertificate.GetRewardsCertificateRequest get() {
      // Each call yields a new certificate request.
      return module.provideGetRewardsCertificateRequest(factory.get());
    }
  }

  /** The binding of {@code CrashLogAPI} to {@link ADSNACModule#provideCrashLogAPI}. */
  public static final class ProvideCrashLogAPIProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.network.services.CrashLogAPI>
      implements Provider<com.galdavan.accountcenter.network.services.CrashLogAPI> {
    private final ADSNACModule module;
    /**
     * The Firebase rest-client provider; it is not a singleton, so this singleton's one call
     * builds the provider it uses.
     */
    private Binding<com.galdavan.accountcenter.core.provider.ADSFirebaseRestClientProvider> restClientProvider;

    public ProvideCrashLogAPIProvidesAdapter(ADSNACModule module) {
      // Singleton. Its rest-client provider is created only when this API is first created, and
      // other injections of the provider get new ones.
      super("com.galdavan.accountcenter.network.services.CrashLogAPI", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideCrashLogAPI");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Linking this key pulls in BaseFirebaseUrl, Client, Gson, KillSwitchErrorHandler,
      // RequestInterceptor and Logger.
      restClientProvider = (Binding<com.galdavan.accountcenter.core.provider.ADSFirebaseRestClientProvider>) linker.requestBinding("com.galdavan.accountcenter.core.provider.ADSFirebaseRestClientProvider", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restClientProvider);
    }

    @Override
    public com.galdavan.accountcenter.network.services.CrashLogAPI get() {
      // The provider is passed and the module method builds the API from it.
      return module.provideCrashLogAPI(restClientProvider.get());
    }
  }

  /** The binding of {@code ADSFirebaseRestClientProvider} to {@link ADSNACModule#provideADSFirebaseRestClientProvider}. */
  public static final class ProvideADSFirebaseRestClientProviderProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.core.provider.ADSFirebaseRestClientProvider>
      implements Provider<com.galdavan.accountcenter.core.provider.ADSFirebaseRestClientProvider> {
    private final ADSNACModule module;
    private Binding<com.galdavan.accountcenter.analytics.BaseFirebaseUrl> baseUrl;
    private Binding<ads.retrofit.client.Client> client;
    private Binding<ads.com.google.gson.Gson> gson;
    private Binding<com.galdavan.accountcenter.network.errorhandler.KillSwitchErrorHandler> killswitchErrorHandler;
    private Binding<ads.retrofit.RequestInterceptor> requestInterceptor;
    private Binding<com.galdavan.accountcenter.core.logging.Logger> logger;

    public ProvideADSFirebaseRestClientProviderProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON with six dependencies; each call makes a new BaseFirebaseUrl (with a new
      // Environment) and a new Logger, while Client, Gson, the kill-switch handler and the request
      // interceptor are shared singletons.
      super("com.galdavan.accountcenter.core.provider.ADSFirebaseRestClientProvider", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideADSFirebaseRestClientProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Resolves to the non-singleton BaseFirebaseUrl adapter.
      baseUrl = (Binding<com.galdavan.accountcenter.analytics.BaseFirebaseUrl>) linker.requestBinding("com.galdavan.accountcenter.analytics.BaseFirebaseUrl", ADSNACModule.class, getClass().getClassLoader());
      client = (Binding<ads.retrofit.client.Client>) linker.requestBinding("ads.retrofit.client.Client", ADSNACModule.class, getClass().getClassLoader());
      gson = (Binding<ads.com.google.gson.Gson>) linker.requestBinding("ads.com.google.gson.Gson", ADSNACModule.class, getClass().getClassLoader());
      // The kill-switch handler is used here in place of the ErrorHandler that the other two
      // rest-client providers take.
      killswitchErrorHandler = (Binding<com.galdavan.accountcenter.network.errorhandler.KillSwitchErrorHandler>) linker.requestBinding("com.galdavan.accountcenter.network.errorhandler.KillSwitchErrorHandler", ADSNACModule.class, getClass().getClassLoader());
      requestInterceptor = (Binding<ads.retrofit.RequestInterceptor>) linker.requestBinding("ads.retrofit.RequestInterceptor", ADSNACModule.class, getClass().getClassLoader());
      logger = (Binding<com.galdavan.accountcenter.core.logging.Logger>) linker.requestBinding("com.galdavan.accountcenter.core.logging.Logger", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(baseUrl);
      getBindings.add(client);
      getBindings.add(gson);
      getBindings.add(killswitchErrorHandler);
      getBindings.add(requestInterceptor);
      // All six are reported, so a broken link in any of them fails validation.
      getBindings.add(logger);
    }

    @Override
    public com.galdavan.accountcenter.core.provider.ADSFirebaseRestClientProvider get() {
      // Arguments in method order: base URL, client, gson, kill-switch handler, request
      // interceptor, logger.
      return module.provideADSFirebaseRestClientProvider(baseUrl.get(), client.get(), gson.get(), killswitchErrorHandler.get(), requestInterceptor.get(), logger.get());
    }
  }

  /** The binding of {@code ActionsPaymentsUtility} to {@link ADSNACModule#provideActionsUtility}. */
  public static final class ProvideActionsUtilityProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.utility.ActionsPaymentsUtility>
      implements Provider<com.galdavan.accountcenter.utility.ActionsPaymentsUtility> {
    private final ADSNACModule module;

    public ProvideActionsUtilityProvidesAdapter(ADSNACModule module) {
      // Singleton supplied by provideActionsUtility.
      super("com.galdavan.accountcenter.utility.ActionsPaymentsUtility", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideActionsUtility");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.utility.ActionsPaymentsUtility get() {
      // Built once per graph.
      return module.provideActionsUtility();
    }
  }

  /** The binding of {@code CrashLogService} to {@link ADSNACModule#provideCrashLogService}. */
  public static final class ProvideCrashLogServiceProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.network.services.CrashLogService>
      implements Provider<com.galdavan.accountcenter.network.services.CrashLogService> {
    private final ADSNACModule module;
    private Binding<com.galdavan.accountcenter.network.services.CrashLogAPI> service;
    private Binding<ads.com.squareup.otto.Bus> bus;
    private Binding<com.galdavan.accountcenter.analytics.ADSEventLogger> eventLogger;

    public ProvideCrashLogServiceProvidesAdapter(ADSNACModule module) {
      // Singleton with three dependencies: CrashLogAPI, Bus and ADSEventLogger, all singletons in
      // this module.
      super("com.galdavan.accountcenter.network.services.CrashLogService", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideCrashLogService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // The field named service holds the CrashLogAPI binding.
      service = (Binding<com.galdavan.accountcenter.network.services.CrashLogAPI>) linker.requestBinding("com.galdavan.accountcenter.network.services.CrashLogAPI", ADSNACModule.class, getClass().getClassLoader());
      bus = (Binding<ads.com.squareup.otto.Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", ADSNACModule.class, getClass().getClassLoader());
      eventLogger = (Binding<com.galdavan.accountcenter.analytics.ADSEventLogger>) linker.requestBinding("com.galdavan.accountcenter.analytics.ADSEventLogger", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(service);
      getBindings.add(bus);
      // The three links reported, in attach order.
      getBindings.add(eventLogger);
    }

    @Override
    public com.galdavan.accountcenter.network.services.CrashLogService get() {
      // Arguments in method order: API, bus, event logger.
      return module.provideCrashLogService(service.get(), bus.get(), eventLogger.get());
    }
  }

  /** The binding of {@code GlobalBusListener} to {@link ADSNACModule#provideGlobalBusListener}. */
  public static final class ProvideGlobalBusListenerProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.core.GlobalBusListener>
      implements Provider<com.galdavan.accountcenter.core.GlobalBusListener> {
    private final ADSNACModule module;

    public ProvideGlobalBusListenerProvidesAdapter(ADSNACModule module) {
      // Singleton with no dependencies; the same type is listed in INJECTS for field injection.
      super("com.galdavan.accountcenter.core.GlobalBusListener", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideGlobalBusListener");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.core.GlobalBusListener get() {
      // One listener per graph.
      return module.provideGlobalBusListener();
    }
  }

  /** The binding of {@code AccessTokenStorage} to {@link ADSNACModule#provideAccessTokenStorage}. */
  public static final class ProvideAccessTokenStorageProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.network.services.oauth.AccessTokenStorage>
      implements Provider<com.galdavan.accountcenter.network.services.oauth.AccessTokenStorage> {
    private final ADSNACModule module;

    public ProvideAccessTokenStorageProvidesAdapter(ADSNACModule module) {
      // Singleton. AuthorizationInterceptor and OAuthTokenService both link to it, so both receive
      // the same storage object.
      super("com.galdavan.accountcenter.network.services.oauth.AccessTokenStorage", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideAccessTokenStorage");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.network.services.oauth.AccessTokenStorage get() {
      // Created on first use and cached by the linker.
      return module.provideAccessTokenStorage();
    }
  }

  /** The binding of {@code ContextThemeWrapper} to {@link ADSNACModule#provideContextThemeWrapper}. */
  public static final class ProvideContextThemeWrapperProvidesAdapter extends ProvidesBinding<androidx.appcompat.view.ContextThemeWrapper>
      implements Provider<androidx.appcompat.view.ContextThemeWrapper> {
    private final ADSNACModule module;
    private Binding<com.galdavan.accountcenter.ADSNACPlugin> plugin;

    public ProvideContextThemeWrapperProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON: every request builds a new wrapper from the one plugin.
      super("androidx.appcompat.view.ContextThemeWrapper", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideContextThemeWrapper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Resolves to the singleton ADSNACPlugin.
      plugin = (Binding<com.galdavan.accountcenter.ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(plugin);
    }

    @Override
    public androidx.appcompat.view.ContextThemeWrapper get() {
      // A new ContextThemeWrapper per call; the Pin preference is its consumer here.
      return module.provideContextThemeWrapper(plugin.get());
    }
  }

  /** The binding of {@code RequestFactory} to {@link ADSNACModule#provideRequestFactor}. */
  public static final class ProvideRequestFactorProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.network.model.RequestFactory>
      implements Provider<com.galdavan.accountcenter.network.model.RequestFactory> {
    private final ADSNACModule module;
    private Binding<com.galdavan.accountcenter.network.model.RequestRegistry> requestRegistry;

    public ProvideRequestFactorProvidesAdapter(ADSNACModule module) {
      // Singleton. Three request bindings (statements, rewards transactions and rewards
      // certificate) link to it and share it.
      super("com.galdavan.accountcenter.network.model.RequestFactory", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideRequestFactor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Linking the registry also links DeviceToken and Environment.
      requestRegistry = (Binding<com.galdavan.accountcenter.network.model.RequestRegistry>) linker.requestBinding("com.galdavan.accountcenter.network.model.RequestRegistry", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(requestRegistry);
    }

    @Override
    public com.galdavan.accountcenter.network.model.RequestFactory get() {
      // The single RequestRegistry is passed to provideRequestFactor.
      return module.provideRequestFactor(requestRegistry.get());
    }
  }

  /** The binding of {@code RequestRegistry} to {@link ADSNACModule#provideRequestRegistry}. */
  public static final class ProvideRequestRegistryProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.network.model.RequestRegistry>
      implements Provider<com.galdavan.accountcenter.network.model.RequestRegistry> {
    private final ADSNACModule module;
    private Binding<com.galdavan.accountcenter.configuration.settings.DeviceToken> deviceToken;

    public ProvideRequestRegistryProvidesAdapter(ADSNACModule module) {
      // Singleton, so the DeviceToken and Environment behind it are created only once through this
      // path.
      super("com.galdavan.accountcenter.network.model.RequestRegistry", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideRequestRegistry");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Resolves to the non-singleton DeviceToken adapter.
      deviceToken = (Binding<com.galdavan.accountcenter.configuration.settings.DeviceToken>) linker.requestBinding("com.galdavan.accountcenter.configuration.settings.DeviceToken", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(deviceToken);
    }

    @Override
    public com.galdavan.accountcenter.network.model.RequestRegistry get() {
      // Called once; the registry keeps whatever token it was given then.
      return module.provideRequestRegistry(deviceToken.get());
    }
  }

  /** The binding of {@code NetworkErrorPresenter} to {@link ADSNACModule#provideNetworkErrorPresenter}. */
  public static final class ProvideNetworkErrorPresenterProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter>
      implements Provider<com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter> {
    private final ADSNACModule module;

    public ProvideNetworkErrorPresenterProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON: each injection gets its own presenter.
      super("com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideNetworkErrorPresenter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.network.errorhandler.NetworkErrorPresenter get() {
      // No dependencies.
      return module.provideNetworkErrorPresenter();
    }
  }

  /** The binding of {@code RewardsTransactionManager} to {@link ADSNACModule#provideRewardsTransactionManager}. */
  public static final class ProvideRewardsTransactionManagerProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.rewards.RewardsTransactionManager>
      implements Provider<com.galdavan.accountcenter.rewards.RewardsTransactionManager> {
    private final ADSNACModule module;

    public ProvideRewardsTransactionManagerProvidesAdapter(ADSNACModule module) {
      // Singleton with no dependencies.
      super("com.galdavan.accountcenter.rewards.RewardsTransactionManager", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideRewardsTransactionManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.rewards.RewardsTransactionManager get() {
      // One manager per graph.
      return module.provideRewardsTransactionManager();
    }
  }

  /** The binding of {@code RewardsCertificatesManager} to {@link ADSNACModule#provideRewardsCertificatesManager}. */
  public static final class ProvideRewardsCertificatesManagerProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.rewards.RewardsCertificatesManager>
      implements Provider<com.galdavan.accountcenter.rewards.RewardsCertificatesManager> {
    private final ADSNACModule module;

    public ProvideRewardsCertificatesManagerProvidesAdapter(ADSNACModule module) {
      // Singleton with no dependencies.
      super("com.galdavan.accountcenter.rewards.RewardsCertificatesManager", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideRewardsCertificatesManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.rewards.RewardsCertificatesManager get() {
      // Cached after the first call.
      return module.provideRewardsCertificatesManager();
    }
  }

  /** The binding of {@code MVCDigitalCardAccessManager} to {@link ADSNACModule#provideMVCDigitalCardAccess}. */
  public static final class ProvideMVCDigitalCardAccessProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.ui.mvc.MVCDigitalCardAccessManager>
      implements Provider<com.galdavan.accountcenter.ui.mvc.MVCDigitalCardAccessManager> {
    private final ADSNACModule module;

    public ProvideMVCDigitalCardAccessProvidesAdapter(ADSNACModule module) {
      // Singleton supplied by provideMVCDigitalCardAccess.
      super("com.galdavan.accountcenter.ui.mvc.MVCDigitalCardAccessManager", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideMVCDigitalCardAccess");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.ui.mvc.MVCDigitalCardAccessManager get() {
      // Built once per graph.
      return module.provideMVCDigitalCardAccess();
    }
  }

  /** The binding of {@code MVCSlidePagerAdapter.Factory} to {@link ADSNACModule#provideMVCSlidePagerAdapterFactory}. */
  public static final class ProvideMVCSlidePagerAdapterFactoryProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.ui.rewards.MVCSlidePagerAdapter.Factory>
      implements Provider<com.galdavan.accountcenter.ui.rewards.MVCSlidePagerAdapter.Factory> {
    private final ADSNACModule module;

    public ProvideMVCSlidePagerAdapterFactoryProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON; the key uses the $ binary name of the nested Factory.
      super("com.galdavan.accountcenter.ui.rewards.MVCSlidePagerAdapter$Factory", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideMVCSlidePagerAdapterFactory");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.ui.rewards.MVCSlidePagerAdapter.Factory get() {
      // A new factory per injection.
      return module.provideMVCSlidePagerAdapterFactory();
    }
  }

  /** The binding of {@code SecureHomeFragmentProvider} to {@link ADSNACModule#provideSecureHomeFragmentProvider}. */
  public static final class ProvideSecureHomeFragmentProviderProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.ui.securehome.SecureHomeFragmentProvider>
      implements Provider<com.galdavan.accountcenter.ui.securehome.SecureHomeFragmentProvider> {
    private final ADSNACModule module;

    public ProvideSecureHomeFragmentProviderProvidesAdapter(ADSNACModule module) {
      // Singleton with no dependencies.
      super("com.galdavan.accountcenter.ui.securehome.SecureHomeFragmentProvider", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideSecureHomeFragmentProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.ui.securehome.SecureHomeFragmentProvider get() {
      // Cached after the first call.
      return module.provideSecureHomeFragmentProvider();
    }
  }

  /** The binding of {@code RequestInterceptor} to {@link ADSNACModule#provideRequestInterceptor}. */
  public static final class ProvideRequestInterceptorProvidesAdapter extends ProvidesBinding<ads.retrofit.RequestInterceptor>
      implements Provider<ads.retrofit.RequestInterceptor> {
    private final ADSNACModule module;

    public ProvideRequestInterceptorProvidesAdapter(ADSNACModule module) {
      // Singleton. The Firebase and configuration rest-client providers link to it; the OAuth
      // provider does not.
      super("ads.retrofit.RequestInterceptor", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideRequestInterceptor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ads.retrofit.RequestInterceptor get() {
      // One interceptor per graph.
      return module.provideRequestInterceptor();
    }
  }

  /** The binding of {@code ErrorDigester} to {@link ADSNACModule#provideErrorDigestor}. */
  public static final class ProvideErrorDigestorProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.network.errorhandler.ErrorDigester>
      implements Provider<com.galdavan.accountcenter.network.errorhandler.ErrorDigester> {
    private final ADSNACModule module;

    public ProvideErrorDigestorProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON: each injection gets its own ErrorDigester.
      super("com.galdavan.accountcenter.network.errorhandler.ErrorDigester", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideErrorDigestor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.network.errorhandler.ErrorDigester get() {
      // No dependencies.
      return module.provideErrorDigestor();
    }
  }

  /** The binding of {@code OkHttpClient} to {@link ADSNACModule#provideOkHttpClient}. */
  public static final class ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<ads.okhttp3.OkHttpClient>
      implements Provider<ads.okhttp3.OkHttpClient> {
    private final ADSNACModule module;
    /**
     * The interceptor binding; being a singleton, the client built here wraps the one shared
     * interceptor.
     */
    private Binding<com.galdavan.accountcenter.network.AuthorizationInterceptor> authorizationInterceptor;
    private Binding<com.galdavan.accountcenter.configuration.model.ConfigMapper> configMapper;

    public ProvideOkHttpClientProvidesAdapter(ADSNACModule module) {
      // Singleton, so a single OkHttpClient is built per graph, and through Client every
      // rest-client provider in this module uses it.
      super("ads.okhttp3.OkHttpClient", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      authorizationInterceptor = (Binding<com.galdavan.accountcenter.network.AuthorizationInterceptor>) linker.requestBinding("com.galdavan.accountcenter.network.AuthorizationInterceptor", ADSNACModule.class, getClass().getClassLoader());
      // ConfigMapper is requested here as well as inside AuthorizationInterceptor, and both
      // receive the same instance.
      configMapper = (Binding<com.galdavan.accountcenter.configuration.model.ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(authorizationInterceptor);
      getBindings.add(configMapper);
    }

    @Override
    public ads.okhttp3.OkHttpClient get() {
      // Arguments in method order: authorization interceptor, config mapper.
      return module.provideOkHttpClient(authorizationInterceptor.get(), configMapper.get());
    }
  }

  /** The binding of {@code SignInManager} to {@link ADSNACModule#provideSignInManager}. */
  public static final class ProvideSignInManagerProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.ui.SignInManager>
      implements Provider<com.galdavan.accountcenter.ui.SignInManager> {
    private final ADSNACModule module;

    public ProvideSignInManagerProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON: each injection gets a new SignInManager.
      super("com.galdavan.accountcenter.ui.SignInManager", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideSignInManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.ui.SignInManager get() {
      // No dependencies.
      return module.provideSignInManager();
    }
  }

  /** The binding of {@code ErrorHandler} to {@link ADSNACModule#provideErrorHandler}. */
  public static final class ProvideErrorHandlerProvidesAdapter extends ProvidesBinding<ads.retrofit.ErrorHandler>
      implements Provider<ads.retrofit.ErrorHandler> {
    private final ADSNACModule module;

    public ProvideErrorHandlerProvidesAdapter(ADSNACModule module) {
      // Singleton, shared by the OAuth and configuration rest-client providers.
      super("ads.retrofit.ErrorHandler", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideErrorHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ads.retrofit.ErrorHandler get() {
      // Built once per graph.
      return module.provideErrorHandler();
    }
  }

  /** The binding of {@code KillSwitchErrorHandler} to {@link ADSNACModule#provideUnauthorizedErrorHandler}. */
  public static final class ProvideUnauthorizedErrorHandlerProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.network.errorhandler.KillSwitchErrorHandler>
      implements Provider<com.galdavan.accountcenter.network.errorhandler.KillSwitchErrorHandler> {
    private final ADSNACModule module;

    public ProvideUnauthorizedErrorHandlerProvidesAdapter(ADSNACModule module) {
      // Singleton supplied by provideUnauthorizedErrorHandler; the Firebase rest-client provider
      // links to it.
      super("com.galdavan.accountcenter.network.errorhandler.KillSwitchErrorHandler", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideUnauthorizedErrorHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.network.errorhandler.KillSwitchErrorHandler get() {
      // Cached after the first call.
      return module.provideUnauthorizedErrorHandler();
    }
  }

  /** The binding of {@code IAnalytics} to {@link ADSNACModule#provideAnalytics}. */
  public static final class ProvideAnalyticsProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.analytics.IAnalytics>
      implements Provider<com.galdavan.accountcenter.analytics.IAnalytics> {
    private final ADSNACModule module;

    public ProvideAnalyticsProvidesAdapter(ADSNACModule module) {
      // Singleton. CreditLimitIncreaseManager, AppUpdateManager and ApplicationConfigurationHelper
      // all receive this one instance.
      super("com.galdavan.accountcenter.analytics.IAnalytics", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideAnalytics");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.analytics.IAnalytics get() {
      // No dependencies.
      return module.provideAnalytics();
    }
  }

  /** The binding of {@code Bus} to {@link ADSNACModule#provideBus}. */
  public static final class ProvideBusProvidesAdapter extends ProvidesBinding<ads.com.squareup.otto.Bus>
      implements Provider<ads.com.squareup.otto.Bus> {
    private final ADSNACModule module;

    public ProvideBusProvidesAdapter(ADSNACModule module) {
      // Singleton. Five adapters here link to it (PluginServices, CreditLimitIncreaseManager,
      // ApplicationConfigurationHelper, CrashLogService and OAuthTokenService), so all of them
      // post and subscribe on the same Bus.
      super("ads.com.squareup.otto.Bus", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideBus");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ads.com.squareup.otto.Bus get() {
      // Created once, on the first request.
      return module.provideBus();
    }
  }

  /** The binding of {@code Client} to {@link ADSNACModule#provideClient}. */
  public static final class ProvideClientProvidesAdapter extends ProvidesBinding<ads.retrofit.client.Client>
      implements Provider<ads.retrofit.client.Client> {
    private final ADSNACModule module;
    /**
     * The single OkHttpClient.
     */
    private Binding<ads.okhttp3.OkHttpClient> client;

    public ProvideClientProvidesAdapter(ADSNACModule module) {
      // Singleton, so every rest-client provider here gets the same Client, and through it the
      // same OkHttpClient. Resolving it links OkHttpClient, AuthorizationInterceptor, ConfigMapper
      // and AccessTokenStorage.
      super("ads.retrofit.client.Client", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Resolves to the singleton OkHttpClient adapter.
      client = (Binding<ads.okhttp3.OkHttpClient>) linker.requestBinding("ads.okhttp3.OkHttpClient", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(client);
    }

    @Override
    public ads.retrofit.client.Client get() {
      // The shared OkHttpClient is passed to provideClient.
      return module.provideClient(client.get());
    }
  }

  /** The binding of {@code Picasso.Builder} to {@link ADSNACModule#providePicassoBuilder}. */
  public static final class ProvidePicassoBuilderProvidesAdapter extends ProvidesBinding<ads.com.squareup.picasso.Picasso.Builder>
      implements Provider<ads.com.squareup.picasso.Picasso.Builder> {
    private final ADSNACModule module;

    public ProvidePicassoBuilderProvidesAdapter(ADSNACModule module) {
      // Singleton; the key uses the $ binary name of the nested Builder.
      super("ads.com.squareup.picasso.Picasso$Builder", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "providePicassoBuilder");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ads.com.squareup.picasso.Picasso.Builder get() {
      // One builder per graph.
      return module.providePicassoBuilder();
    }
  }

  /** The binding of {@code WorkflowRouter} to {@link ADSNACModule#provideWorkflowRouter}. */
  public static final class ProvideWorkflowRouterProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.bus.WorkflowRouter>
      implements Provider<com.galdavan.accountcenter.bus.WorkflowRouter> {
    private final ADSNACModule module;

    public ProvideWorkflowRouterProvidesAdapter(ADSNACModule module) {
      // Singleton with no dependencies; WorkflowRouter is also listed in INJECTS.
      super("com.galdavan.accountcenter.bus.WorkflowRouter", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideWorkflowRouter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.bus.WorkflowRouter get() {
      // Cached after the first call.
      return module.provideWorkflowRouter();
    }
  }

  /** The binding of {@code OAuthTokenAPI} to {@link ADSNACModule#provideOAuthTokenAPI}. */
  public static final class ProvideOAuthTokenAPIProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.network.services.oauth.OAuthTokenAPI>
      implements Provider<com.galdavan.accountcenter.network.services.oauth.OAuthTokenAPI> {
    private final ADSNACModule module;
    private Binding<com.galdavan.accountcenter.core.provider.OAuthRestClientProvider> restClientProvider;

    public ProvideOAuthTokenAPIProvidesAdapter(ADSNACModule module) {
      // Singleton, so its non-singleton rest-client provider, with the URL, Environment and Logger
      // beneath it, is built once on this path.
      super("com.galdavan.accountcenter.network.services.oauth.OAuthTokenAPI", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideOAuthTokenAPI");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Resolves to the non-singleton OAuthRestClientProvider.
      restClientProvider = (Binding<com.galdavan.accountcenter.core.provider.OAuthRestClientProvider>) linker.requestBinding("com.galdavan.accountcenter.core.provider.OAuthRestClientProvider", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restClientProvider);
    }

    @Override
    public com.galdavan.accountcenter.network.services.oauth.OAuthTokenAPI get() {
      // The provider is passed and the module method builds the API from it.
      return module.provideOAuthTokenAPI(restClientProvider.get());
    }
  }

  /** The binding of {@code OAuthTokenService} to {@link ADSNACModule#provideOAuthTokenService}. */
  public static final class ProvideOAuthTokenServiceProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.network.services.oauth.OAuthTokenService>
      implements Provider<com.galdavan.accountcenter.network.services.oauth.OAuthTokenService> {
    private final ADSNACModule module;
    private Binding<com.galdavan.accountcenter.network.services.oauth.OAuthTokenAPI> api;
    private Binding<com.galdavan.accountcenter.network.services.oauth.AccessTokenStorage> accessTokenStorage;
    private Binding<ads.com.squareup.otto.Bus> bus;

    public ProvideOAuthTokenServiceProvidesAdapter(ADSNACModule module) {
      // Singleton with three singleton dependencies: the API, the token storage and the bus.
      super("com.galdavan.accountcenter.network.services.oauth.OAuthTokenService", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideOAuthTokenService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      api = (Binding<com.galdavan.accountcenter.network.services.oauth.OAuthTokenAPI>) linker.requestBinding("com.galdavan.accountcenter.network.services.oauth.OAuthTokenAPI", ADSNACModule.class, getClass().getClassLoader());
      accessTokenStorage = (Binding<com.galdavan.accountcenter.network.services.oauth.AccessTokenStorage>) linker.requestBinding("com.galdavan.accountcenter.network.services.oauth.AccessTokenStorage", ADSNACModule.class, getClass().getClassLoader());
      // The same Bus instance that the four other consumers receive.
      bus = (Binding<ads.com.squareup.otto.Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(api);
      getBindings.add(accessTokenStorage);
      // All three reported for validation.
      getBindings.add(bus);
    }

    @Override
    public com.galdavan.accountcenter.network.services.oauth.OAuthTokenService get() {
      // Arguments in method order: API, token storage, bus.
      return module.provideOAuthTokenService(api.get(), accessTokenStorage.get(), bus.get());
    }
  }

  /** The binding of {@code OAuthRestClientProvider} to {@link ADSNACModule#provideOAuthRestClientProvider}. */
  public static final class ProvideOAuthRestClientProviderProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.core.provider.OAuthRestClientProvider>
      implements Provider<com.galdavan.accountcenter.core.provider.OAuthRestClientProvider> {
    private final ADSNACModule module;
    private Binding<com.galdavan.accountcenter.configuration.settings.BaseOAuthServiceUrl> baseUrl;
    private Binding<ads.retrofit.client.Client> client;
    private Binding<ads.com.google.gson.Gson> gson;
    private Binding<ads.retrofit.ErrorHandler> errorHandler;
    private Binding<com.galdavan.accountcenter.core.logging.Logger> logger;

    public ProvideOAuthRestClientProviderProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON: each request builds new BaseOAuthServiceUrl, Environment and Logger
      // objects, while Client, Gson and ErrorHandler are shared singletons.
      super("com.galdavan.accountcenter.core.provider.OAuthRestClientProvider", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideOAuthRestClientProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Resolves to the non-singleton BaseOAuthServiceUrl, which itself links to Environment and
      // ConfigMapper.
      baseUrl = (Binding<com.galdavan.accountcenter.configuration.settings.BaseOAuthServiceUrl>) linker.requestBinding("com.galdavan.accountcenter.configuration.settings.BaseOAuthServiceUrl", ADSNACModule.class, getClass().getClassLoader());
      client = (Binding<ads.retrofit.client.Client>) linker.requestBinding("ads.retrofit.client.Client", ADSNACModule.class, getClass().getClassLoader());
      gson = (Binding<ads.com.google.gson.Gson>) linker.requestBinding("ads.com.google.gson.Gson", ADSNACModule.class, getClass().getClassLoader());
      // Takes the plain ErrorHandler, not the kill-switch handler that the Firebase provider uses.
      errorHandler = (Binding<ads.retrofit.ErrorHandler>) linker.requestBinding("ads.retrofit.ErrorHandler", ADSNACModule.class, getClass().getClassLoader());
      logger = (Binding<com.galdavan.accountcenter.core.logging.Logger>) linker.requestBinding("com.galdavan.accountcenter.core.logging.Logger", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(baseUrl);
      getBindings.add(client);
      getBindings.add(gson);
      getBindings.add(errorHandler);
      // Five dependencies reported; RequestInterceptor is not among them, unlike the other two
      // providers.
      getBindings.add(logger);
    }

    @Override
    public com.galdavan.accountcenter.core.provider.OAuthRestClientProvider get() {
      // Arguments in method order: base URL, client, gson, error handler, logger.
      return module.provideOAuthRestClientProvider(baseUrl.get(), client.get(), gson.get(), errorHandler.get(), logger.get());
    }
  }

  /** The binding of {@code ImageLoader} to {@link ADSNACModule#providePicassoLoader}. */
  public static final class ProvidePicassoLoaderProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.ui.ImageLoader>
      implements Provider<com.galdavan.accountcenter.ui.ImageLoader> {
    private final ADSNACModule module;

    public ProvidePicassoLoaderProvidesAdapter(ADSNACModule module) {
      // Singleton supplied by providePicassoLoader.
      super("com.galdavan.accountcenter.ui.ImageLoader", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "providePicassoLoader");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.ui.ImageLoader get() {
      // Built once per graph.
      return module.providePicassoLoader();
    }
  }

  /** The binding of {@code ConfigurationAPI} to {@link ADSNACModule#provideConfigurationAPI}. */
  public static final class ProvideConfigurationAPIProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.network.services.ConfigurationAPI>
      implements Provider<com.galdavan.accountcenter.network.services.ConfigurationAPI> {
    private final ADSNACModule module;
    private Binding<com.galdavan.accountcenter.core.provider.ConfigurationRestClientProvider> restClientProvider;

    public ProvideConfigurationAPIProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON over a provider that is not a singleton either. One injection of
      // ConfigurationAPI therefore calls five module methods anew (provideConfigurationAPI,
      // provideConfigurationRestClientProvider, provideBaseConfigUrl, provideEnvironment and
      // provideLogger), while Client, Gson, ErrorHandler and RequestInterceptor come from the
      // singleton cache.
      super("com.galdavan.accountcenter.network.services.ConfigurationAPI", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideConfigurationAPI");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Resolves to the non-singleton configuration rest-client provider.
      restClientProvider = (Binding<com.galdavan.accountcenter.core.provider.ConfigurationRestClientProvider>) linker.requestBinding("com.galdavan.accountcenter.core.provider.ConfigurationRestClientProvider", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restClientProvider);
    }

    @Override
    public com.galdavan.accountcenter.network.services.ConfigurationAPI get() {
      // A new API object each time, built on a new provider.
      return module.provideConfigurationAPI(restClientProvider.get());
    }
  }

  /** The binding of {@code ConfigurationService} to {@link ADSNACModule#provideConfigurationService}. */
  public static final class ProvideConfigurationServiceProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.network.services.ConfigurationService>
      implements Provider<com.galdavan.accountcenter.network.services.ConfigurationService> {
    private final ADSNACModule module;

    public ProvideConfigurationServiceProvidesAdapter(ADSNACModule module) {
      // Singleton with no arguments, so it is not linked to ConfigurationAPI through the graph.
      super("com.galdavan.accountcenter.network.services.ConfigurationService", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideConfigurationService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.network.services.ConfigurationService get() {
      // Cached after the first call.
      return module.provideConfigurationService();
    }
  }

  /** The binding of {@code ConfigurationRestClientProvider} to {@link ADSNACModule#provideConfigurationRestClientProvider}. */
  public static final class ProvideConfigurationRestClientProviderProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.core.provider.ConfigurationRestClientProvider>
      implements Provider<com.galdavan.accountcenter.core.provider.ConfigurationRestClientProvider> {
    private final ADSNACModule module;
    /**
     * The base URL for configuration, rebuilt with each provider because its binding is not a
     * singleton.
     */
    private Binding<com.galdavan.accountcenter.configuration.settings.BaseConfigUrl> baseUrl;
    private Binding<ads.retrofit.client.Client> client;
    private Binding<ads.com.google.gson.Gson> gson;
    private Binding<ads.retrofit.ErrorHandler> errorHandler;
    private Binding<ads.retrofit.RequestInterceptor> requestInterceptor;
    private Binding<com.galdavan.accountcenter.core.logging.Logger> logger;

    public ProvideConfigurationRestClientProviderProvidesAdapter(ADSNACModule module) {
      // NOT_SINGLETON with six dependencies: the same set as the Firebase provider, except that
      // ErrorHandler takes the kill-switch handler's place.
      super("com.galdavan.accountcenter.core.provider.ConfigurationRestClientProvider", NOT_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideConfigurationRestClientProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      // Resolves to the non-singleton BaseConfigUrl, which links to Environment.
      baseUrl = (Binding<com.galdavan.accountcenter.configuration.settings.BaseConfigUrl>) linker.requestBinding("com.galdavan.accountcenter.configuration.settings.BaseConfigUrl", ADSNACModule.class, getClass().getClassLoader());
      client = (Binding<ads.retrofit.client.Client>) linker.requestBinding("ads.retrofit.client.Client", ADSNACModule.class, getClass().getClassLoader());
      gson = (Binding<ads.com.google.gson.Gson>) linker.requestBinding("ads.com.google.gson.Gson", ADSNACModule.class, getClass().getClassLoader());
      errorHandler = (Binding<ads.retrofit.ErrorHandler>) linker.requestBinding("ads.retrofit.ErrorHandler", ADSNACModule.class, getClass().getClassLoader());
      // The shared request interceptor, also used by the Firebase provider.
      requestInterceptor = (Binding<ads.retrofit.RequestInterceptor>) linker.requestBinding("ads.retrofit.RequestInterceptor", ADSNACModule.class, getClass().getClassLoader());
      logger = (Binding<com.galdavan.accountcenter.core.logging.Logger>) linker.requestBinding("com.galdavan.accountcenter.core.logging.Logger", ADSNACModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(baseUrl);
      getBindings.add(client);
      getBindings.add(gson);
      getBindings.add(errorHandler);
      getBindings.add(requestInterceptor);
      // All six reported, in attach order.
      getBindings.add(logger);
    }

    @Override
    public com.galdavan.accountcenter.core.provider.ConfigurationRestClientProvider get() {
      // Arguments in method order: base URL, client, gson, error handler, request interceptor,
      // logger.
      return module.provideConfigurationRestClientProvider(baseUrl.get(), client.get(), gson.get(), errorHandler.get(), requestInterceptor.get(), logger.get());
    }
  }

  /** The binding of {@code TapAnimator} to {@link ADSNACModule#provideTapAnimator}. */
  public static final class ProvideTapAnimatorProvidesAdapter extends ProvidesBinding<com.galdavan.accountcenter.ui.animation.TapAnimator>
      implements Provider<com.galdavan.accountcenter.ui.animation.TapAnimator> {
    private final ADSNACModule module;

    public ProvideTapAnimatorProvidesAdapter(ADSNACModule module) {
      // Singleton with no dependencies, the last binding that getBindings contributes.
      super("com.galdavan.accountcenter.ui.animation.TapAnimator", IS_SINGLETON, "com.galdavan.accountcenter.ADSNACModule", "provideTapAnimator");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public com.galdavan.accountcenter.ui.animation.TapAnimator get() {
      // One TapAnimator per graph, cached after the first call.
      return module.provideTapAnimator();
    }
  }

}
