/*
 * Fills Configurator's static key-provider field through Dagger: attach must run first to get the
 * binding from the linker, then inject copies the provided instance into that static field.
 */
package com.galdavan.accountcenter.core;

import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.dagger.internal.StaticInjection;

import com.galdavan.accountcenter.security.PBKDF2SHA256KeyProvider;

public final class Configurator$$StaticInjection extends StaticInjection {

  private Binding<PBKDF2SHA256KeyProvider> pbkdf2SHA256KeyProvider;

  @Override
  public void attach(Linker linker) {
    pbkdf2SHA256KeyProvider = (Binding<PBKDF2SHA256KeyProvider>) linker.requestBinding("com.galdavan.accountcenter.security.PBKDF2SHA256KeyProvider", Configurator.class, Configurator$$StaticInjection.class.getClassLoader());
  }

  @Override
  public void inject() {
    // A null binding here means attach was skipped.
    Configurator.pbkdf2SHA256KeyProvider = pbkdf2SHA256KeyProvider.get();
  }
}
