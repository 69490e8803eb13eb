/*
 * Creates SecureHomeWorkflowPresenter objects and sets their six injected fields: fragment
 * provider, event bus, plugin, request factory, network utility and config mapper. attach asks the
 * linker for one binding per field, keyed by the fully qualified type name. getDependencies
 * reports the same six as member-injection needs, and injectMembers pulls a value from each.
 * attach must run before get or injectMembers, since the field bindings start out null.
 */
package com.galdavan.accountcenter.ui.securehome;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.utility.NetworkUtility;

import java.util.Set;

/**
 * A binding representing a class's dependency on instances of other classes.
 */
public final class SecureHomeWorkflow$SecureHomeWorkflowPresenter$$InjectAdapter
    extends Binding<SecureHomeWorkflow.SecureHomeWorkflowPresenter>
    implements Provider<SecureHomeWorkflow.SecureHomeWorkflowPresenter>,
        MembersInjector<SecureHomeWorkflow.SecureHomeWorkflowPresenter> {

  /**
   * There is one binding per injected presenter field; attach fills them and injectMembers reads
   * them.
   */
  private Binding<SecureHomeFragmentProvider> secureHomeFragmentProvider;
  private Binding<Bus> bus;
  private Binding<ADSNACPlugin> plugin;
  private Binding<RequestFactory> requestFactory;
  private Binding<NetworkUtility> networkUtility;
  private Binding<ConfigMapper> configMapper;

  public SecureHomeWorkflow$SecureHomeWorkflowPresenter$$InjectAdapter() {
    // The first key provides new instances, and the "members/" key covers injection into an
    // existing object. The false flag marks the binding as not a singleton.
    super("com.galdavan.accountcenter.ui.securehome.SecureHomeWorkflow$SecureHomeWorkflowPresenter", "members/com.galdavan.accountcenter.ui.securehome.SecureHomeWorkflow$SecureHomeWorkflowPresenter", false, SecureHomeWorkflow.SecureHomeWorkflowPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each request names the presenter as the class that needs the binding and passes this
    // adapter's class loader, which the linker uses to resolve the key.
    secureHomeFragmentProvider = (Binding<SecureHomeFragmentProvider>) linker.requestBinding("com.galdavan.accountcenter.ui.securehome.SecureHomeFragmentProvider", SecureHomeWorkflow.SecureHomeWorkflowPresenter.class, SecureHomeWorkflow$SecureHomeWorkflowPresenter$$InjectAdapter.class.getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", SecureHomeWorkflow.SecureHomeWorkflowPresenter.class, SecureHomeWorkflow$SecureHomeWorkflowPresenter$$InjectAdapter.class.getClassLoader());
    plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", SecureHomeWorkflow.SecureHomeWorkflowPresenter.class, SecureHomeWorkflow$SecureHomeWorkflowPresenter$$InjectAdapter.class.getClassLoader());
    requestFactory = (Binding<RequestFactory>) linker.requestBinding("com.galdavan.accountcenter.network.model.RequestFactory", SecureHomeWorkflow.SecureHomeWorkflowPresenter.class, SecureHomeWorkflow$SecureHomeWorkflowPresenter$$InjectAdapter.class.getClassLoader());
    networkUtility = (Binding<NetworkUtility>) linker.requestBinding("com.galdavan.accountcenter.utility.NetworkUtility", SecureHomeWorkflow.SecureHomeWorkflowPresenter.class, SecureHomeWorkflow$SecureHomeWorkflowPresenter$$InjectAdapter.class.getClassLoader());
    configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", SecureHomeWorkflow.SecureHomeWorkflowPresenter.class, SecureHomeWorkflow$SecureHomeWorkflowPresenter$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six are member-injection needs. The presenter is built with its no-arg constructor, so
    // nothing goes into getBindings.
    injectMembersBindings.add(secureHomeFragmentProvider);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(plugin);
    injectMembersBindings.add(requestFactory);
    injectMembersBindings.add(networkUtility);
    injectMembersBindings.add(configMapper);
  }

  @Override
  public SecureHomeWorkflow.SecureHomeWorkflowPresenter get() {
    // Each call builds a new presenter and then assigns its fields, replacing whatever the
    // constructor had set for these six.
    SecureHomeWorkflow.SecureHomeWorkflowPresenter result = new SecureHomeWorkflow.SecureHomeWorkflowPresenter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SecureHomeWorkflow.SecureHomeWorkflowPresenter object) {
    // Each binding's get supplies the value, in the same order as the fields in the presenter.
    object.secureHomeFragmentProvider = secureHomeFragmentProvider.get();
    object.bus = bus.get();
    object.plugin = plugin.get();
    object.requestFactory = requestFactory.get();
    object.networkUtility = networkUtility.get();
    object.configMapper = configMapper.get();
  }

}
