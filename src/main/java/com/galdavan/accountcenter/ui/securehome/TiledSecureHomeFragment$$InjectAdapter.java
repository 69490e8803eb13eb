/*
 * Lets the injection framework build TiledSecureHomeFragment objects and fill their injected
 * fields. The linker first calls attach, which resolves one binding for each of the four injected
 * fields and a members-only binding for SecureHomeBase. getDependencies reports those five
 * bindings so the graph can be checked. injectMembers then copies one value from each binding into
 * the fragment and passes the same object to the superclass binding. get creates a new fragment
 * with the no-argument constructor and runs injectMembers on it.
 */
package com.galdavan.accountcenter.ui.securehome;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.rewards.RewardsCertificatesManager;
import com.galdavan.accountcenter.ui.creditlimitincrease.CreditLimitIncreaseManager;
import com.galdavan.accountcenter.utility.PaymentsDataCache;

import java.util.Set;

/**
 * Helper class to allow field injection of the TiledSecureHomeFragment class.
 *
 */
public final class TiledSecureHomeFragment$$InjectAdapter extends Binding<TiledSecureHomeFragment>
      implements Provider<TiledSecureHomeFragment>, MembersInjector<TiledSecureHomeFragment> {
   private Binding<ApplicationConfiguration> applicationConfiguration;
   private Binding<RewardsCertificatesManager> rewardsCertificatesManager;
   private Binding<CreditLimitIncreaseManager> creditLimitIncreaseManager;
   private Binding<PaymentsDataCache> paymentsDataCache;

   /**
    * Members-only binding for the superclass, so SecureHomeBase's own injected fields are filled
    * by its own adapter and not repeated here.
    */
   private Binding<SecureHomeBase> supertype;

   /**
    * TiledSecureHomeFragment$$InjectAdapter Constructor
    */
   public TiledSecureHomeFragment$$InjectAdapter() {
      // Registers both the provide key and the "members/" key for the fragment; the false flag
      // marks it non-singleton, so each get call returns a new fragment.
      super("com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment", "members/com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment", false,
            TiledSecureHomeFragment.class);
   }

   /**
    * {@inheritDoc}
    */
   @SuppressWarnings("unchecked")
   @Override
   public void attach(Linker linker) {
      applicationConfiguration = (Binding<ApplicationConfiguration>) linker.requestBinding("com.galdavan.accountcenter.configuration.app.ApplicationConfiguration",
            TiledSecureHomeFragment.class, TiledSecureHomeFragment$$InjectAdapter.class.getClassLoader());
      rewardsCertificatesManager = (Binding<RewardsCertificatesManager>) linker.requestBinding("com.galdavan.accountcenter.rewards.RewardsCertificatesManager",
              TiledSecureHomeFragment.class, TiledSecureHomeFragment$$InjectAdapter.class.getClassLoader());
      creditLimitIncreaseManager = (Binding<CreditLimitIncreaseManager>) linker.requestBinding("com.galdavan.accountcenter.ui.creditlimitincrease.CreditLimitIncreaseManager",
              TiledSecureHomeFragment.class, TiledSecureHomeFragment$$InjectAdapter.class.getClassLoader());
      paymentsDataCache = (Binding<PaymentsDataCache>) linker.requestBinding("com.galdavan.accountcenter.utility.PaymentsDataCache",
              TiledSecureHomeFragment.class, TiledSecureHomeFragment$$InjectAdapter.class.getClassLoader());

      // The "members/" prefix asks only for field injection of SecureHomeBase, not for a way to
      // construct it.
      supertype = (Binding<SecureHomeBase>) linker.requestBinding("members/com.galdavan.accountcenter.ui.securehome.SecureHomeBase",
            TiledSecureHomeFragment.class, TiledSecureHomeFragment$$InjectAdapter.class.getClassLoader(), false, true);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All five bindings go into the members set and none into the get set, because the
      // fragment's constructor takes no injected arguments.
      injectMembersBindings.add(applicationConfiguration);
      injectMembersBindings.add(rewardsCertificatesManager);
      injectMembersBindings.add(creditLimitIncreaseManager);
      injectMembersBindings.add(paymentsDataCache);


      injectMembersBindings.add(supertype);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public TiledSecureHomeFragment get() {
      TiledSecureHomeFragment result = new TiledSecureHomeFragment();
      injectMembers(result);
      return result;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void injectMembers(TiledSecureHomeFragment object) {
      // attach must have run first, since these binding fields are null until then.
      object.applicationConfiguration = applicationConfiguration.get();
      object.rewardsCertificatesManager = rewardsCertificatesManager.get();
      object.creditLimitIncreaseManager = creditLimitIncreaseManager.get();
      object.paymentsDataCache = paymentsDataCache.get();


      // The superclass fields are filled on the same object, after this class's four fields.
      supertype.injectMembers(object);
   }
}
