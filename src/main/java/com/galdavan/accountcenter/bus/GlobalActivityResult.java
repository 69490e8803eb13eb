package com.galdavan.accountcenter.bus;

/**
 * A class that represents a global activity result, and holds onto its information.
 *
 */
public class GlobalActivityResult {
	/**
	 * The activity result details can be swapped after publishing through the setter below, so
	 * subscribers may see a different value than was first sent.
	 */
	private ActivityResultBus activityResultBus;

	public GlobalActivityResult(final ActivityResultBus activityResultBus) {
		this.activityResultBus = activityResultBus;
	}

	/**
	 * Gets the information about an activity result.
	 *
	 * @return the activity result details.
	 */
	public ActivityResultBus getActivityResultBus() {
		return activityResultBus;
	}

	/**
	 * Sets the information about an activity result.
	 *
	 * @param activityResultBus the activity result details.
	 */
	public void setActivityResultBus(final ActivityResultBus activityResultBus) {
		this.activityResultBus = activityResultBus;
	}
}
