/*
 * Supplies field injection for SecureHomeScrollView through a binding object. attach asks the
 * linker for the ConfigMapper binding, getDependencies reports it as a member dependency, and
 * injectMembers copies its value into the view's configMapper field. attach has to run before
 * injectMembers, because configMapper stays null until it is linked.
 */
package com.galdavan.accountcenter.ui.view.scrollview;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import com.galdavan.accountcenter.configuration.model.ConfigMapper;

import java.util.Set;

public final class SecureHomeScrollView$$InjectAdapter
   extends Binding<SecureHomeScrollView> implements MembersInjector<SecureHomeScrollView>
{
   private Binding<ConfigMapper> configMapper;

   public SecureHomeScrollView$$InjectAdapter()
   {
      // The null first argument and the key starting with members/ register this binding for
      // member injection of the view.
      super(null, "members/com.galdavan.accountcenter.ui.view.scrollview.SecureHomeScrollView", false,
         SecureHomeScrollView.class);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void attach(final Linker linker)
   {
      configMapper = (Binding<ConfigMapper>) linker.requestBinding(
         "com.galdavan.accountcenter.configuration.model.ConfigMapper",
         SecureHomeScrollView.class, SecureHomeScrollView$$InjectAdapter.class.getClassLoader());
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings)
   {
      injectMembersBindings.add(configMapper);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void injectMembers(final SecureHomeScrollView object)
   {
      // Writes straight into the protected field, which works because both classes share a
      // package.
      object.configMapper = configMapper.get();
   }
}
