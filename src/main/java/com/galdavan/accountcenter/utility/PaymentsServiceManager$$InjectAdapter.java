/*
 * Supplies PaymentsServiceManager instances. attach resolves the plugin and bus bindings by
 * type-name key, and getDependencies lists both as member dependencies. get constructs an
 * instance, then assigns both fields from those bindings. attach has to run first, since the
 * binding fields are null until it does.
 */
package com.galdavan.accountcenter.utility;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;

import java.util.Set;

public final class PaymentsServiceManager$$InjectAdapter extends Binding<PaymentsServiceManager> implements Provider<PaymentsServiceManager>, MembersInjector<PaymentsServiceManager>
{
    private Binding<ADSNACPlugin> plugin;
    private Binding<Bus> bus;

    public PaymentsServiceManager$$InjectAdapter()
    {
        // The "members/" key is used for field injection, and false asks for no singleton scope,
        // so every get returns a new object.
        super("com.galdavan.accountcenter.utility.PaymentsServiceManager", "members/com.galdavan.accountcenter.utility.PaymentsServiceManager", false, PaymentsServiceManager.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", PaymentsServiceManager.class, PaymentsServiceManager$$InjectAdapter.class.getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", PaymentsServiceManager.class, PaymentsServiceManager$$InjectAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // Nothing is added to getBindings, because the constructor takes no arguments.
        injectMembersBindings.add(plugin);
        injectMembersBindings.add(bus);
    }

    @Override
    public PaymentsServiceManager get()
    {
        PaymentsServiceManager result = new PaymentsServiceManager();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PaymentsServiceManager object)
    {
        object.plugin = plugin.get();
        object.bus = bus.get();
    }

}
