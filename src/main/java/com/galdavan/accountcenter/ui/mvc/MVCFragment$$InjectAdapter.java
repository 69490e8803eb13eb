/*
 * Creates MVCFragment instances and fills their injected fields for the injection framework.
 * attach asks the Linker for a binding for each of the six field types, plus the members binding
 * of ADSNACFragment. getDependencies reports all seven as members-injection dependencies so the
 * linker resolves them. injectMembers copies each binding's value into the matching fragment field
 * and then hands the same object to the supertype binding for inherited fields. attach must run
 * before get or injectMembers, because every binding field stays null until then.
 */
package com.galdavan.accountcenter.ui.mvc;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.DigitalCardProperties;
import com.galdavan.accountcenter.ui.rewards.MVCSlidePagerAdapter;
import com.galdavan.accountcenter.utility.NetworkUtility;

import java.util.Set;

/**
 * A binding for members of MVCFragment. Note that this
 * implements {@link ads.dagger.MembersInjector} directly.
 */
public final class MVCFragment$$InjectAdapter extends Binding<MVCFragment> implements Provider<MVCFragment>, MembersInjector<MVCFragment> {
  private Binding<BaseConfigUrl> baseConfigUrl;
  private Binding<DigitalCardProperties> digitalCardProperties;
  private Binding<MVCSlidePagerAdapter.Factory> mvcSlidePagerAdapterFactory;
  private Binding<RewardsCertificatesManager> rewardsCertificatesManager;
  private Binding<MVCDigitalCardAccessManager> mvcDigitalCardAccessManager;
  private Binding<NetworkUtility> networkUtility;
  private Binding<ADSNACFragment> supertype;

  public MVCFragment$$InjectAdapter() {
    // The first key serves requests for a fragment instance and the second serves requests to
    // inject an existing one; get() builds a new fragment on each call.
    super("com.galdavan.accountcenter.ui.mvc.MVCFragment", "members/com.galdavan.accountcenter.ui.mvc.MVCFragment", false, MVCFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mvcDigitalCardAccessManager = (Binding<MVCDigitalCardAccessManager>) linker.requestBinding("com.galdavan.accountcenter.ui.mvc.MVCDigitalCardAccessManager", MVCFragment.class, getClass().getClassLoader());
    mvcSlidePagerAdapterFactory = (Binding<MVCSlidePagerAdapter.Factory>) linker.requestBinding("com.galdavan.accountcenter.ui.rewards.MVCSlidePagerAdapter$Factory", MVCFragment.class, getClass().getClassLoader());
    rewardsCertificatesManager = (Binding<RewardsCertificatesManager>) linker.requestBinding("com.galdavan.accountcenter.rewards.RewardsCertificatesManager", MVCFragment.class, getClass().getClassLoader());
    digitalCardProperties = (Binding<DigitalCardProperties>) linker.requestBinding("com.galdavan.accountcenter.ui.DigitalCardProperties", MVCFragment.class, getClass().getClassLoader());
    baseConfigUrl = (Binding<BaseConfigUrl>) linker.requestBinding("com.galdavan.accountcenter.configuration.settings.BaseConfigUrl", MVCFragment.class, getClass().getClassLoader());
    networkUtility = (Binding<NetworkUtility>) linker.requestBinding("com.galdavan.accountcenter.utility.NetworkUtility", MVCFragment.class, getClass().getClassLoader());
    // The "members/" key asks for the binding that injects ADSNACFragment's own fields into an
    // existing object, not one that constructs an ADSNACFragment.
    supertype = (Binding<ADSNACFragment>) linker.requestBinding("members/com.galdavan.accountcenter.ui.ADSNACFragment", MVCFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mvcDigitalCardAccessManager);
    injectMembersBindings.add(mvcSlidePagerAdapterFactory);
    injectMembersBindings.add(rewardsCertificatesManager);
    injectMembersBindings.add(digitalCardProperties);
    injectMembersBindings.add(baseConfigUrl);
    injectMembersBindings.add(networkUtility);
    // The supertype binding is listed too, so the dependencies of inherited fields are linked
    // along with the fragment's own.
    injectMembersBindings.add(supertype);
  }

  @Override
  public MVCFragment get() {
    MVCFragment result = new MVCFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MVCFragment object) {
    object.mvcDigitalCardAccessManager = mvcDigitalCardAccessManager.get();
    object.mvcSlidePagerAdapterFactory = mvcSlidePagerAdapterFactory.get();
    object.rewardsCertificatesManager = rewardsCertificatesManager.get();
    object.digitalCardProperties = digitalCardProperties.get();
    object.baseConfigUrl = baseConfigUrl.get();
    object.networkUtility = networkUtility.get();
    // Inherited fields are injected last, after the six fields declared on MVCFragment.
    supertype.injectMembers(object);
  }

}
