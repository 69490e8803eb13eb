package com.galdavan.accountcenter;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;
import ads.okhttp3.OkHttpClient;

import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.bus.WorkflowRouter;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.log.ADSFirebaseLogger;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.model.ContentMap;
import com.galdavan.accountcenter.configuration.model.Functional;
import com.galdavan.accountcenter.configuration.model.FunctionalMap;
import com.galdavan.accountcenter.configuration.model.StyleMap;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.services.SessionExtenderHelper;
import com.galdavan.accountcenter.ui.FragmentController;
import com.galdavan.accountcenter.ui.SignInManager;

import java.util.Calendar;
import java.util.Set;

/**
 * Members injector for ADSNACPlugin; each field has a binding requested in attach, listed in
 * getDependencies and assigned in injectMembers.
 */
public final class ADSNACPlugin$$InjectAdapter extends Binding<ADSNACPlugin> implements MembersInjector<ADSNACPlugin> {
  private Binding<PluginManagers> pluginManagers;
  private Binding<PluginServices> pluginServices;
  private Binding<OkHttpClient> client;
  private Binding<Bus> bus;
  private Binding<RequestFactory> requestFactory;
  private Binding<Provider<ApplicationConfiguration>> applicationConfiguration;
  private Binding<Functional> functionalConfiguration;
  private Binding<IAnalytics> mAnalytics;
  private Binding<WorkflowRouter> workflowRouter;
  private Binding<ContentMap> contentMap;
  private Binding<StyleMap> styleMap;
  private Binding<FunctionalMap> functionalMap;
  private Binding<SignInManager> signInManager;
  private Binding<IAnalytics> analytics;
  private Binding<Calendar> calendar;
  private Binding<Functional> functional;
  private Binding<ConfigMapper> configMapper;
  private Binding<ApplicationConfigurationHelper> applicationConfigurationHelper;
  private Binding<ADSFirebaseLogger> adsFirebaseLogger;
  private Binding<FragmentController> fragmentController;
  private Binding<SessionExtenderHelper> sessionExtenderHelper;

  public ADSNACPlugin$$InjectAdapter() {
    super(null, "members/com.galdavan.accountcenter.ADSNACPlugin", false, ADSNACPlugin.class);
  }

  /**
   * Every key string must match the bound type's fully qualified name exactly, including generic
   * parameters, or linking fails at runtime.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    pluginManagers = (Binding<PluginManagers>) linker.requestBinding("com.galdavan.accountcenter.PluginManagers", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
    pluginServices = (Binding<PluginServices>) linker.requestBinding("com.galdavan.accountcenter.PluginServices", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
    client = (Binding<OkHttpClient>) linker.requestBinding("ads.okhttp3.OkHttpClient", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
    requestFactory = (Binding<RequestFactory>) linker.requestBinding("com.galdavan.accountcenter.network.model.RequestFactory", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
    // The key includes the type argument, so the plugin gets a Provider and can read the
    // configuration later rather than once at injection.
    applicationConfiguration = (Binding<Provider<ApplicationConfiguration>>) linker.requestBinding("ads.javax.inject.Provider<com.galdavan.accountcenter.configuration.app.ApplicationConfiguration>", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
    functionalConfiguration = (Binding<Functional>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.Functional", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
    // mAnalytics and analytics request the same key, so both fields come from one binding.
    mAnalytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
    workflowRouter = (Binding<WorkflowRouter>) linker.requestBinding("com.galdavan.accountcenter.bus.WorkflowRouter", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
    contentMap = (Binding<ContentMap>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ContentMap", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
    styleMap = (Binding<StyleMap>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.StyleMap", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
    functionalMap = (Binding<FunctionalMap>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.FunctionalMap", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
    signInManager = (Binding<SignInManager>) linker.requestBinding("com.galdavan.accountcenter.ui.SignInManager", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
    analytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
    calendar = (Binding<Calendar>) linker.requestBinding("java.util.Calendar", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
    // functional and functionalConfiguration also share a key and get the same binding.
    functional = (Binding<Functional>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.Functional", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
    applicationConfigurationHelper = (Binding<ApplicationConfigurationHelper>) linker.requestBinding("com.galdavan.accountcenter.ApplicationConfigurationHelper", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
    adsFirebaseLogger = (Binding<ADSFirebaseLogger>) linker.requestBinding("com.galdavan.accountcenter.configuration.log.ADSFirebaseLogger", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
    fragmentController = (Binding<FragmentController>) linker.requestBinding("com.galdavan.accountcenter.ui.FragmentController", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
    sessionExtenderHelper = (Binding<SessionExtenderHelper>) linker.requestBinding("com.galdavan.accountcenter.services.SessionExtenderHelper", ADSNACPlugin.class, ADSNACPlugin$$InjectAdapter.class.getClassLoader());
  }

  /**
   * Every binding requested in attach must be added here; one left out is not checked before
   * injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(pluginManagers);
    injectMembersBindings.add(pluginServices);
    injectMembersBindings.add(client);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(requestFactory);
    injectMembersBindings.add(applicationConfiguration);
    injectMembersBindings.add(functionalConfiguration);
    injectMembersBindings.add(mAnalytics);
    injectMembersBindings.add(workflowRouter);
    injectMembersBindings.add(contentMap);
    injectMembersBindings.add(styleMap);
    injectMembersBindings.add(functionalMap);
    injectMembersBindings.add(signInManager);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(calendar);
    injectMembersBindings.add(functional);
    injectMembersBindings.add(configMapper);
    injectMembersBindings.add(applicationConfigurationHelper);
    injectMembersBindings.add(adsFirebaseLogger);
    injectMembersBindings.add(fragmentController);
    injectMembersBindings.add(sessionExtenderHelper);
  }

  /**
   * Assumes attach has already run; otherwise every binding is null and this throws.
   */
  @Override
  public void injectMembers(ADSNACPlugin object) {
    object.pluginManagers = pluginManagers.get();
    object.pluginServices = pluginServices.get();
    object.client = client.get();
    object.bus = bus.get();
    object.requestFactory = requestFactory.get();
    object.applicationConfiguration = applicationConfiguration.get();
    object.functionalConfiguration = functionalConfiguration.get();
    object.mAnalytics = mAnalytics.get();
    object.workflowRouter = workflowRouter.get();
    object.contentMap = contentMap.get();
    object.styleMap = styleMap.get();
    object.functionalMap = functionalMap.get();
    object.signInManager = signInManager.get();
    object.analytics = analytics.get();
    object.calendar = calendar.get();
    object.functional = functional.get();
    object.configMapper = configMapper.get();
    object.applicationConfigurationHelper = applicationConfigurationHelper.get();
    object.adsFirebaseLogger = adsFirebaseLogger.get();
    object.fragmentController = fragmentController.get();
    object.sessionExtenderHelper = sessionExtenderHelper.get();
  }
}
