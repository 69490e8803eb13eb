/*
 * Dagger binding that supplies Configurator objects, registered under the class name for both
 * provision and members injection.
 */
package com.galdavan.accountcenter.core;

import ads.dagger.internal.Binding;
import ads.javax.inject.Provider;

public final class Configurator$$InjectAdapter extends Binding<Configurator> implements Provider<Configurator> {

  public Configurator$$InjectAdapter() {
    super("com.galdavan.accountcenter.core.Configurator", "members/com.galdavan.accountcenter.core.Configurator", false, Configurator.class);
  }

  @Override
  public Configurator get() {
    // Each call builds a new instance.
    return new Configurator();
  }

}
