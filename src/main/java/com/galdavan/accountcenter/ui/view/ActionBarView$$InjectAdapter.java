/*
 * Lets the dagger runtime fill the six injected fields of ActionBarView. The linker first calls
 * attach, which resolves one binding per dependency from its key string. getDependencies then
 * reports those bindings as members-injection dependencies. injectMembers later copies each
 * binding's current value into the matching field of a view. attach has to run before the other
 * two methods, because every binding field stays null until it does.
 */
package com.galdavan.accountcenter.ui.view;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import android.os.Handler;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.ui.SignInManager;
import com.galdavan.accountcenter.utility.FragmentUtility;

import java.util.Set;

/**
 * A {@code Binding<ActionBarView>} that injects the {@code @Inject} annotated fields of
 * {@link ActionBarView}.
 */
public final class ActionBarView$$InjectAdapter extends Binding<ActionBarView>
        implements MembersInjector<ActionBarView> {
    /**
     * Each field holds the binding that attach resolved for the ActionBarView field of the same
     * name.
     */
    private Binding<ADSNACPlugin> plugin;
    private Binding<ConfigMapper> configMapper;
    private Binding<Bus> bus;
    private Binding<Handler> handler;
    private Binding<SignInManager> signInManager;
    private Binding<FragmentUtility> fragmentUtility;

    public ActionBarView$$InjectAdapter() {
        // The null provides key means this adapter only fills fields of an existing view and
        // supplies no ActionBarView instances itself; false marks the binding as not a singleton.
        super(null, "members/com.galdavan.accountcenter.ui.view.ActionBarView", false,
                ActionBarView.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependencies.
     */
    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        // Each key is the fully qualified type name of the dependency. ActionBarView.class is
        // passed as the requiring type, and this adapter's class loader is used to look up the
        // other bindings.
        plugin = (Binding<ADSNACPlugin>)linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", ActionBarView.class,
                ActionBarView$$InjectAdapter.class.getClassLoader());
        configMapper = (Binding<ConfigMapper>)linker.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper", ActionBarView.class,
                ActionBarView$$InjectAdapter.class.getClassLoader());
        bus = (Binding<Bus>)linker.requestBinding("ads.com.squareup.otto.Bus", ActionBarView.class,
                ActionBarView$$InjectAdapter.class.getClassLoader());
        handler = (Binding<Handler>)linker.requestBinding("android.os.Handler", ActionBarView.class,
                ActionBarView$$InjectAdapter.class.getClassLoader());
        signInManager = (Binding<SignInManager>)linker.requestBinding("com.galdavan.accountcenter.ui.SignInManager", ActionBarView.class,
                ActionBarView$$InjectAdapter.class.getClassLoader());
        fragmentUtility = (Binding<FragmentUtility>)linker.requestBinding("com.galdavan.accountcenter.utility.FragmentUtility", ActionBarView.class,
                ActionBarView$$InjectAdapter.class.getClassLoader());
    }

    /**
     * Used internally gather all dependencies of the current binding.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All six go into injectMembersBindings and none into getBindings, since they are only
        // used to fill fields, not to construct the view.
        injectMembersBindings.add(plugin);
        injectMembersBindings.add(configMapper);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(handler);
        injectMembersBindings.add(signInManager);
        injectMembersBindings.add(fragmentUtility);
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance.
     *
     * @param object An object instance to be injected.
     */
    @Override
    public void injectMembers(ActionBarView object) {
        // Each binding is read at injection time, so the view receives whatever instance the
        // binding yields at that moment; every binding must already have been set by attach.
        object.plugin = plugin.get();
        object.configMapper = configMapper.get();
        object.bus = bus.get();
        object.handler = handler.get();
        object.signInManager = signInManager.get();
        object.fragmentUtility = fragmentUtility.get();
    }
}
