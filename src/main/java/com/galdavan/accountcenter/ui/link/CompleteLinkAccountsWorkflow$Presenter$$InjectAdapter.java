/*
 * Dagger binding that both creates and fills Presenter objects for the link accounts workflow.
 * attach resolves the four dependencies by type name, getDependencies lists them as field
 * dependencies, and injectMembers assigns each one's current value to the matching Presenter
 * field. get builds a Presenter with its no-argument constructor and then injects it, so attach
 * must have run before either get or injectMembers is called.
 */
package com.galdavan.accountcenter.ui.link;

import ads.com.squareup.otto.Bus;
import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;
import ads.javax.inject.Provider;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.IAnalytics;
import com.galdavan.accountcenter.network.AuthTokenRetriever;

import java.util.Set;

/**
 * Binding between com.galdavan.accountcenter.ui.link.CompleteLinkAccountsWorkflow$Presenter
 * and itself as a MembersInjector.
 */

public final class CompleteLinkAccountsWorkflow$Presenter$$InjectAdapter extends Binding<CompleteLinkAccountsWorkflow.Presenter> implements Provider<CompleteLinkAccountsWorkflow.Presenter>, MembersInjector<CompleteLinkAccountsWorkflow.Presenter> {

	private Binding<AuthTokenRetriever> authTokenRetriever;
	private Binding<ADSNACPlugin> plugin;
	private Binding<Bus> bus;
	private Binding<IAnalytics> analytics;

	public CompleteLinkAccountsWorkflow$Presenter$$InjectAdapter() {
		// Unlike the callback's adapter, a provide key is passed as well as the members key, which
		// lets this binding act as a Provider; false again marks it as not a singleton.
		super("com.galdavan.accountcenter.ui.link.CompleteLinkAccountsWorkflow$Presenter", "members/com.galdavan.accountcenter.ui.link.CompleteLinkAccountsWorkflow$Presenter", false, CompleteLinkAccountsWorkflow.Presenter.class);
	}

	@Override
	public void attach(Linker linker) {
		authTokenRetriever = (Binding<AuthTokenRetriever>) linker.requestBinding("com.galdavan.accountcenter.network.AuthTokenRetriever", CompleteLinkAccountsWorkflow.Presenter.class, getClass().getClassLoader());
		plugin = (Binding<ADSNACPlugin>) linker.requestBinding("com.galdavan.accountcenter.ADSNACPlugin", CompleteLinkAccountsWorkflow.Presenter.class, getClass().getClassLoader());
		bus = (Binding<Bus>) linker.requestBinding("ads.com.squareup.otto.Bus", CompleteLinkAccountsWorkflow.Presenter.class, getClass().getClassLoader());
		analytics = (Binding<IAnalytics>) linker.requestBinding("com.galdavan.accountcenter.analytics.IAnalytics", CompleteLinkAccountsWorkflow.Presenter.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All four go into injectMembersBindings and none into getBindings, because Presenter
		// receives them through fields rather than constructor arguments.
		injectMembersBindings.add(authTokenRetriever);
		injectMembersBindings.add(plugin);
		injectMembersBindings.add(bus);
		injectMembersBindings.add(analytics);
	}

	@Override
	public CompleteLinkAccountsWorkflow.Presenter get() {
		CompleteLinkAccountsWorkflow.Presenter result = new CompleteLinkAccountsWorkflow.Presenter();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(CompleteLinkAccountsWorkflow.Presenter object) {
		object.authTokenRetriever = authTokenRetriever.get();
		object.plugin = plugin.get();
		object.bus = bus.get();
		object.analytics = analytics.get();
	}

}
