/*
 * Injects the view configurator and the view registry into an existing ADSViewBase. attach looks
 * up one binding per type by class name. getDependencies reports those bindings for members
 * injection, and injectMembers copies their values into the view's protected fields. attach must
 * run before injectMembers, because the binding fields stay null until then.
 */
package com.galdavan.accountcenter.ui.view;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator;

import java.util.Set;

/**
 * A {@code Binding<ADSViewBase>} implementation which injects members
 * into ADSViewBase.
 */
public final class ADSViewBase$$InjectAdapter extends Binding<ADSViewBase>
		implements MembersInjector<ADSViewBase> {

	/**
	 * Assigned in attach; injectMembers reads them.
	 */
	private Binding<ViewConfigurator> viewConfigurator;
	private Binding<ConfigurableViewRegistry> configurableViewRegistry;

	public ADSViewBase$$InjectAdapter() {
		// The null provide key means this binding only injects into a view that already exists and
		// never creates one.
		super(null, "members/com.galdavan.accountcenter.ui.view.ADSViewBase",
				false, ADSViewBase.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		// Each lookup names ADSViewBase as the requester and resolves the type name with this
		// class's loader.
		viewConfigurator = (Binding<ViewConfigurator>) linker.requestBinding(
				"com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfigurator",
				ADSViewBase.class, getClass().getClassLoader());
		configurableViewRegistry = (Binding<ConfigurableViewRegistry>) linker.requestBinding(
				"com.galdavan.accountcenter.configuration.ui.autoconfig.ConfigurableViewRegistry",
				ADSViewBase.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		// Listed as members dependencies because they feed fields after construction.
		injectMembersBindings.add(viewConfigurator);
		injectMembersBindings.add(configurableViewRegistry);
	}

	@Override
	public void injectMembers(ADSViewBase object) {
		// Each get() runs per injection.
		object.viewConfigurator = viewConfigurator.get();
		object.configurableViewRegistry = configurableViewRegistry.get();
	}

}
