/*
 * Lets the Dagger runtime build InMemoryTokenStorage. The constructor registers the class under
 * its provide key and its members key. get calls the no-argument constructor, so each call returns
 * a new instance.
 */
package com.galdavan.accountcenter.network.services.oauth;

import ads.dagger.internal.Binding;
import ads.javax.inject.Provider;

public final class InMemoryTokenStorage$$InjectAdapter extends Binding<InMemoryTokenStorage>
    implements Provider<InMemoryTokenStorage> {

  @Override
  public InMemoryTokenStorage get() {
      InMemoryTokenStorage result = new InMemoryTokenStorage();
    return result;
  }

  public InMemoryTokenStorage$$InjectAdapter() {
    super("com.galdavan.accountcenter.network.services.oauth.InMemoryTokenStorage",
        "members/com.galdavan.accountcenter.network.services.oauth.InMemoryTokenStorage",
        false,
        InMemoryTokenStorage.class);

  }

}
