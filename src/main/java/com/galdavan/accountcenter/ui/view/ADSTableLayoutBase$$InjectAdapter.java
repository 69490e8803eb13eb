/*
 * Injects the view configurator and the view registry into an existing ADSTableLayoutBase. attach
 * asks the linker for one binding per type by class name. getDependencies reports those bindings
 * as members-injection dependencies, and injectMembers copies each binding's value into the view's
 * protected fields. attach has to run before the other two methods, because the binding fields
 * stay null until it does.
 */
package com.galdavan.accountcenter.ui.view;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;

import java.util.Set;

/**
 * A {@code Binding<ADSTableLayoutBase>} implementation which injects members
 * into ADSTableLayoutBase.
 */
public final class ADSTableLayoutBase$$InjectAdapter extends Binding<ADSTableLayoutBase>
		implements MembersInjector<ADSTableLayoutBase> {

	/**
	 * Filled by attach and read by injectMembers; one binding per injected field of the view.
	 */
	private Binding<ViewConfigurator> viewConfigurator;
	private Binding<ConfigurableViewRegistry> configurableViewRegistry;

	public ADSTableLayoutBase$$InjectAdapter() {
		// The null provide key and the members/ key mean this binding only fills the fields of a
		// view that already exists; it never creates one.
		super(null, "members/com.galdavan.accountcenter.ui.view.ADSTableLayoutBase",
				false, ADSTableLayoutBase.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		// Each request names ADSTableLayoutBase as the requester and resolves the type name with
		// this class's loader.
		viewConfigurator = (Binding<ViewConfigurator>) linker.requestBinding(
				"com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator",
				ADSTableLayoutBase.class, getClass().getClassLoader());
		configurableViewRegistry = (Binding<ConfigurableViewRegistry>) linker.requestBinding(
                "com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry",
                ADSTableLayoutBase.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		// Both go into the members set rather than getBindings, because they feed fields, not a
		// constructor.
		injectMembersBindings.add(viewConfigurator);
		injectMembersBindings.add(configurableViewRegistry);
	}

	@Override
	public void injectMembers(ADSTableLayoutBase object) {
		// get() runs on every injection, so each view receives whatever instance the binding
		// yields at that moment.
		object.viewConfigurator = viewConfigurator.get();
		object.configurableViewRegistry = configurableViewRegistry.get();
	}

}
