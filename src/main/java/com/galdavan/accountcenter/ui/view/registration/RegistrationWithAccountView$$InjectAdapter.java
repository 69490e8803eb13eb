/*
 * Injects the event bus, the plugin and the config mapper into a RegistrationWithAccountView that
 * already exists. attach asks the linker for one binding per dependency, and injectMembers copies
 * each binding's current value into the view's field of the same name. getDependencies reports the
 * three bindings as members-injection dependencies so the linker can resolve them. attach must run
 * before injectMembers, because the binding fields stay null until it does.
 */
package com.galdavan.accountcenter.ui.view.registration;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;

import java.util.Set;

/**
 * This class is an InjectAdapter for RegistrationWithAccountView.
 */
public final class RegistrationWithAccountView$$InjectAdapter extends Binding<RegistrationWithAccountView>
		implements MembersInjector<RegistrationWithAccountView>
{

	private Binding<Bus> bus;
	private Binding<ADSNACPlugin> plugin;
	private Binding<ConfigMapper> configMapper;

	public RegistrationWithAccountView$$InjectAdapter()
	{
		// The null provide key and the false singleton flag mean this binding only fills the
		// members of an existing view and never constructs one.
		super(null,
				"members/com.galdavan.accountcenter.ui.view.registration.RegistrationWithAccountView",
				false,
				RegistrationWithAccountView.class);
	}

	@Override
	public void attach(Linker linker)
	{
		// Each key string must match the key the providing module binds, or the linker cannot
		// resolve the dependency; the casts are unchecked.
		bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus",
				RegistrationWithAccountView.class, getClass().getClassLoader());
		plugin = (Binding<ADSNACPlugin>) linker.requestBinding(
				"com.galdavan.accountcenter.ADSNACPlugin", RegistrationWithAccountView.class,
				getClass().getClassLoader());
		configMapper = (Binding<ConfigMapper>) linker
				.requestBinding("com.galdavan.accountcenter.configuration.model.ConfigMapper",
						RegistrationWithAccountView.class, getClass().getClassLoader());
	}

	@Override
	public void injectMembers(RegistrationWithAccountView object)
	{
		// Assigns the view's protected fields directly, which requires this class to stay in the
		// view's package.
		object.bus = bus.get();
		object.plugin = plugin.get();
		object.configMapper = configMapper.get();
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
	{
		injectMembersBindings.add(bus);
		injectMembersBindings.add(plugin);
		injectMembersBindings.add(configMapper);
	}

}
