/*
 * Injects the view configurator, the config mapper and the view registry into an existing
 * ADSTextViewBase. attach resolves one linker binding per type by class name. getDependencies
 * declares all three as members-injection dependencies, and injectMembers assigns each binding's
 * value to the matching protected field. attach has to come first, since the binding fields are
 * null until it runs.
 */
package com.galdavan.accountcenter.ui.view;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;

import java.util.Set;

/**
 * A {@code Binding<ADSTextViewBase>} implementation which injects members
 * into ADSTextViewBase.
 */
public final class ADSTextViewBase$$InjectAdapter extends Binding<ADSTextViewBase>
		implements MembersInjector<ADSTextViewBase> {

	/**
	 * Set by attach and read by injectMembers, one per injected field of ADSTextViewBase.
	 */
	private Binding<ViewConfigurator> viewConfigurator;
	private Binding<ConfigMapper> configMapper;
	private Binding<ConfigurableViewRegistry> configurableViewRegistry;

	public ADSTextViewBase$$InjectAdapter() {
		// The null provide key with a members/ key means this binding only fills fields of a view
		// created elsewhere and never constructs one.
		super(null, "members/com.galdavan.accountcenter.ui.view.ADSTextViewBase",
				false, ADSTextViewBase.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		// Each lookup names ADSTextViewBase as the requester and uses this class's loader to
		// resolve the type name.
		viewConfigurator = (Binding<ViewConfigurator>) linker.requestBinding(
				"com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator",
				ADSTextViewBase.class, getClass().getClassLoader());
		configMapper = (Binding<ConfigMapper>) linker.requestBinding(
				"com.galdavan.accountcenter.configuration.model.ConfigMapper",
				ADSTextViewBase.class, getClass().getClassLoader());
		configurableViewRegistry = (Binding<ConfigurableViewRegistry>) linker.requestBinding(
				"com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry",
				ADSTextViewBase.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		// All three are listed as members dependencies, because they are assigned to fields after
		// construction.
		injectMembersBindings.add(viewConfigurator);
		injectMembersBindings.add(configMapper);
		injectMembersBindings.add(configurableViewRegistry);
	}

	@Override
	public void injectMembers(ADSTextViewBase object) {
		// get() is called per injection, so each view receives what the binding yields at that
		// moment.
		object.viewConfigurator = viewConfigurator.get();
		object.configMapper = configMapper.get();
		object.configurableViewRegistry = configurableViewRegistry.get();
	}

}
