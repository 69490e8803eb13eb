package com.galdavan.accountcenter;

import com.galdavan.client.api.SsoHost;

/**
 * A sso host implementation to use if the app doesn't implement one.  Allows the SDK to avoid having lots of if
 * (ssoHost == null) checks.  Effectively this is a Null Object pattern.
 * <p>
 */
public class StubSsoHost implements SsoHost {

	@Override
	public LinkState getLinkState() {
		// Reports unlinked so callers never take the linked path that would request an access key
		// from this stub.
		return LinkState.UNLINKED;
	}

	@Override
	public void linkStateChanged(LinkState state) {
	}

	@Override
	public void getAccessKey(Callback callback) {
		// Fails through the callback rather than throwing, so callers always get an answer on
		// their normal failure path.
		callback.onFailure(new Exception(new AssertionError("Can't do this on a Stub SsoHost")));
	}

	@Override
	public void getSamlAssertion(SamlAssertionReason reason, Callback callback) {
		callback.onFailure(new Exception(new AssertionError("Can't do this on a Stub SsoHost")));
	}

	@Override
	public UserState getUserState() {
		// Callers must handle a null user state when no host app supplies one.
		return null;	
	}

}
