/*
 * Bus event pairing a RegisterRequest with a session id string so both travel in a single
 * published object.
 */
package com.galdavan.accountcenter.bus;

import com.galdavan.accountcenter.network.model.request.registration.register.RegisterRequest;

public class RegistrationBusWrapper {
	private RegisterRequest registerRequest;
	private String sessionId;

	/**
	 * Both values are stored without checks and have no setters afterwards.
	 */
	public RegistrationBusWrapper(final RegisterRequest registerRequest, final String sessionId) {
		this.registerRequest = registerRequest;
		this.sessionId = sessionId;
	}

	public RegisterRequest getRegisterRequest() {
		return registerRequest;
	}

	public String getSessionId() {
		return sessionId;
	}
}
