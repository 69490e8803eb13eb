package com.galdavan.accountcenter.bus;

/**
 * A class that represents an event whereby a new fragment has been navigated to as a result of a route change request.
 *
 */
public class FragmentChangedEvent {
	/**
	 * Destination is read from the initiator each time rather than copied, so a null initiator
	 * makes getDestination throw.
	 */
	private RouteChangeRequest initiator;

	public FragmentChangedEvent(final RouteChangeRequest initiator) {
		this.initiator = initiator;
	}

	/**
	 * Reflects any later change made to the initiating request.
	 */
	public WorkflowRegistry getDestination() {
		return initiator.getDestination();
	}

	public RouteChangeRequest getInitiator() {
		return initiator;
	}
}
