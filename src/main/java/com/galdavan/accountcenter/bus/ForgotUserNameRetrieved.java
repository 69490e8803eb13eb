package com.galdavan.accountcenter.bus;

/**
 * Event carrying the username recovered through the forgot-username flow; the value may be
 * replaced after publishing.
 */
public class ForgotUserNameRetrieved {
	// Private data
	private String userNameRetrieved;

	/**
	 * Constructor
	 *
	 * @param userNameRetrieved The username retrieved
	 */
	public ForgotUserNameRetrieved(final String userNameRetrieved) {
		this.userNameRetrieved = userNameRetrieved;
	}

	//
	// Properties
	//

	// User name retrieved
	public String getUserNameRetrieved() {
		return userNameRetrieved;
	}

	public void setUserNameRetrieved(final String userNameRetrieved) {
		this.userNameRetrieved = userNameRetrieved;
	}
}
