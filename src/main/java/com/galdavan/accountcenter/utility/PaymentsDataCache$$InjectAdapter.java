/*
 * Supplies PaymentsDataCache instances to the dependency graph. attach resolves bindings for the
 * plugin, config mapper, bus and request factory by their type-name keys. getDependencies reports
 * them as member dependencies. get builds an instance and copies each resolved value into its
 * fields. attach must run before get or injectMembers, because the four binding fields stay null
 * until then.
 */
package com.galdavan.accountcenter.utility;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.model.RequestFactory;

import java.util.Set;

public final class PaymentsDataCache$$InjectAdapter extends Binding<PaymentsDataCache> implements Provider<PaymentsDataCache>, MembersInjector<PaymentsDataCache>
{
    private Binding<ADSNACPlugin> plugin;
    private Binding<ConfigMapper> configMapper;
    private Binding<Bus> bus;
    private Binding<RequestFactory> requestFactory;

    public PaymentsDataCache$$InjectAdapter()
    {
        // The first key serves provision and the "members/" key serves field injection. The false
        // flag asks for no singleton scope, so each get call builds a new object.
        super("com.galdavan.accountcenter.utility.PaymentsDataCache", "members/com.galdavan.accountcenter.utility.PaymentsDataCache", false, PaymentsDataCache.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        // Each request names the dependant class for error reporting and passes this adapter's
        // class loader for the lookup.
        plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", PaymentsDataCache.class, PaymentsDataCache$$InjectAdapter.class.getClassLoader());
        configMapper = (Binding<ConfigMapper>) linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", PaymentsDataCache.class, PaymentsDataCache$$InjectAdapter.class.getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", PaymentsDataCache.class, PaymentsDataCache$$InjectAdapter.class.getClassLoader());
        requestFactory = (Binding<RequestFactory>) linker.requestBinding("com.galdavan.accountcenter.network.model.RequestFactory", PaymentsDataCache.class, PaymentsDataCache$$InjectAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // All four bindings go into the members set and none into getBindings, because the
        // no-argument constructor needs no provided values.
        injectMembersBindings.add(plugin);
        injectMembersBindings.add(configMapper);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(requestFactory);
    }

    @Override
    public PaymentsDataCache get()
    {
        PaymentsDataCache result = new PaymentsDataCache();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PaymentsDataCache object)
    {
        object.plugin = plugin.get();
        object.configMapper = configMapper.get();
        object.bus = bus.get();
        object.requestFactory = requestFactory.get();
    }

}
