package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.model.TransitionType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A class that represents a route change request and describes where the app is attempting to navigate to, and how it should be done.
 *
 */
public class RouteChangeRequest implements Serializable {
	//
	// Private Data
	//
	private WorkflowRegistry destination;
	/**
	 * Mutable after construction through setTransitionType.
	 */
	private TransitionType transitionType;
	/**
	 * Never copied: the map passed in is stored as-is, so changes made by the caller after
	 * construction show up here.
	 */
	private Map<String, Serializable> customData;

	//
	// Constructor
	//
	
	/**
	 * Create a route change request to the given destination with the given transition type
	 *
	 * @param destination The destination to go to
	 * @param transitionType The transition type to use in this request
	 */
	public RouteChangeRequest(final WorkflowRegistry destination, final TransitionType transitionType) {
		// Starts with an empty mutable map so that setProperty and withProperty do not fail.
		this(destination, transitionType, new HashMap<String, Serializable>());
	}

	/**
	 * Create a route change request to the given destination with the given transition type
	 * and a special packet of baggage that is a key-value set
	 *
	 * @param destination The destination to go to
	 * @param transitionType The transition type to use in this request
	 * @param customData The custom data stored as a property bag
	 */
	public RouteChangeRequest(final WorkflowRegistry destination, final TransitionType transitionType, final Map<String, Serializable> customData) {
		this.destination = destination;
		this.transitionType = transitionType;
		// A null map is accepted, but getProperty, setProperty and withProperty then throw; only
		// hasProperty checks for null.
		this.customData = customData;
	}

	//
	// Properties
	//
	public Map<String, Serializable> getCustomData() { return customData; }

	public WorkflowRegistry getDestination() {
		return destination;
	}

	/**
	 * Get a type-safe property from this instance's bag of properties
	 *
	 * @param key Property key
	 * @param <T> Property type
	 * @return the value at the key, case sensitive
	 */
	@SuppressWarnings("unchecked")
	public <T> T getProperty(final String key) {
		// Unchecked cast. A wrong T fails only at the caller's use site with a ClassCastException,
		// and a missing key returns null.
		return (T) customData.get(key);
	}

	/**
	 * Get a type-safe property from this instance's bag of properties, or a defaultValue.
	 *
	 * @param key Property key
	 * @param <T> Property type
	 * @param defaultValue Default value to return in the event the given key was not found, or the given value
	 *                     is not of the same class as the defaultValue
	 * @return the value at the key, case sensitive, or defaultValue if the value cannot be obtained from the given key
	 * @throws IllegalArgumentException if defaultValue is null, as we need to know what type T is
	 */
	public <T> T getPropertyOrDefault(final String key, final T defaultValue) {
		// The default value's runtime class is the only way to check the stored value's type, so
		// null is rejected.
		if(defaultValue == null) {
			throw new IllegalArgumentException("defaultValue must not be null!");
		}

		if(hasProperty(key)) {
			// Make sure the property we're casting to matches
			Class defaultValueType = defaultValue.getClass();
			T property = getProperty(key);
			// A key that maps to null passes hasProperty but yields no type, so the default is returned.
			Class propertyType = property == null ? null : property.getClass();

			// Requires the exact same class, not a subclass; for example, an Integer stored under
			// a Long default returns the default.
			if(defaultValueType == propertyType)
				return getProperty(key);
		}

		return defaultValue;
	}

	public TransitionType getTransitionType() {
		return transitionType;
	}

	public boolean hasProperty(final String key) {
		return customData != null && customData.containsKey(key);
	}

	public void setProperty(final String key, final Serializable value) {
		customData.put(key, value);
	}

	public void setTransitionType(final TransitionType transitionType) {
		this.transitionType = transitionType;
	}

	public RouteChangeRequest withPreviousAsExitNAC() {
		// Writes into the shared property bag and returns this, so calls can be chained.
		return withProperty("PREVIOUS", "EXIT_NAC");
	}

	public RouteChangeRequest withProperty(final String key, final Serializable val) {
		customData.put(key, val);
		return this;
	}
}
