/*
 * Wires dependencies into ContainerFragment for Dagger. attach looks up one binding per injected
 * field type by its key, plus a members binding for the ADSNACFragment superclass, and
 * getDependencies reports all of them as members dependencies. get builds a fragment with the
 * no-argument constructor, and injectMembers fills its six fields before handing the object to the
 * superclass binding. attach must run before get or injectMembers, because every binding field
 * stays null until then.
 */
package com.galdavan.accountcenter.ui;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;
import com.galdavan.accountcenter.utility.NetworkUtility;

import java.util.Set;

/**
 * A binding for {@link ContainerFragment}s that injects their members.
 */
public final class ContainerFragment$$InjectAdapter extends Binding<ContainerFragment> 
  implements Provider<ContainerFragment>, MembersInjector<ContainerFragment> {

  /** The bindings to be injected */
  private Binding<ApplicationConfiguration> appConfig;
  private Binding<DigitalCardProperties> digitalCardProperties;
  private Binding<RewardsCertificatesManager> rewardsCertificatesManager;
  private Binding<ImageLoader> imageLoader;
  private Binding<RequestFactory> requestFactory;
  private Binding<NetworkUtility> networkUtility;
  /**
   * Members binding for the superclass: it injects the fields ContainerFragment inherits rather
   * than providing an ADSNACFragment instance.
   */
  private Binding<ADSNACFragment> supertype;
  
  /**
   * Binding for a Fragment.
   */
  public ContainerFragment$$InjectAdapter() {
    // The first key lets Dagger provide a ContainerFragment by type, and the members/ key lets it
    // inject an existing instance. false marks the binding as not a singleton, and
    // ContainerFragment.class is passed as the object that requires it.
    super("com.galdavan.accountcenter.ui.ContainerFragment", "members/com.galdavan.accountcenter.ui.ContainerFragment", false, ContainerFragment.class);
  }

  /**
   * Links with Dagger
   */
  @Override
  @SuppressWarnings("unchecked")  // Not generified
  public void attach(Linker linker) {
    // Each lookup is keyed by the fully qualified type name and uses this adapter's class loader,
    // so moving or renaming an injected type means changing its string here as well.
    appConfig = (Binding<ApplicationConfiguration>) linker.requestBinding("com.galdavan.accountcenter.configuration.app.ApplicationConfiguration", ContainerFragment.class, ContainerFragment$$InjectAdapter.class.getClassLoader());
    digitalCardProperties = (Binding<DigitalCardProperties>) linker.requestBinding("com.galdavan.accountcenter.ui.DigitalCardProperties", ContainerFragment.class, ContainerFragment$$InjectAdapter.class.getClassLoader());
    rewardsCertificatesManager = (Binding<RewardsCertificatesManager>) linker.requestBinding("com.galdavan.accountcenter.rewards.RewardsCertificatesManager", ContainerFragment.class, ContainerFragment$$InjectAdapter.class.getClassLoader());
    imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.galdavan.accountcenter.ui.ImageLoader", ContainerFragment.class, ContainerFragment$$InjectAdapter.class.getClassLoader());
    requestFactory = (Binding<RequestFactory>) linker.requestBinding("com.galdavan.accountcenter.network.model.RequestFactory", ContainerFragment.class, ContainerFragment$$InjectAdapter.class.getClassLoader());
    networkUtility = (Binding<NetworkUtility>) linker.requestBinding("com.galdavan.accountcenter.utility.NetworkUtility", ContainerFragment.class, ContainerFragment$$InjectAdapter.class.getClassLoader());
    // The members/ prefix asks for the superclass's field injector instead of a provider, and the
    // false flag lets the superclass have no injected fields of its own.
    supertype = (Binding<ADSNACFragment>) linker.requestBinding("members/com.galdavan.accountcenter.ui.ADSNACFragment", ContainerFragment.class, ContainerFragment$$InjectAdapter.class.getClassLoader(), false, true);
  }

  /**
   * Collects the bindings this binding depends on
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
	injectMembersBindings.add(appConfig);
	injectMembersBindings.add(digitalCardProperties);
	injectMembersBindings.add(rewardsCertificatesManager);
	injectMembersBindings.add(imageLoader);
	injectMembersBindings.add(requestFactory);
	injectMembersBindings.add(networkUtility);
    injectMembersBindings.add(supertype);
  }

  /**
   * Dagger providing
   */
  @Override
  public ContainerFragment get() {
    ContainerFragment result = new ContainerFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects members into the given instance
   */
  @Override
  public void injectMembers(ContainerFragment object) {
    object.appConfig = appConfig.get();
    object.digitalCardProperties = digitalCardProperties.get();
    object.rewardsCertificatesManager = rewardsCertificatesManager.get();
    object.imageLoader = imageLoader.get();
    object.requestFactory = requestFactory.get();
    object.networkUtility = networkUtility.get();
    // Inherited fields are injected last, by the superclass binding, after this class's own fields
    // are set.
    supertype.injectMembers(object);
  }

}
