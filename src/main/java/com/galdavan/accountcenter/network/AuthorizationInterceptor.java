package com.galdavan.accountcenter.network;

import ads.okhttp3.Interceptor;
import ads.okhttp3.Request;
import ads.okhttp3.Response;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.core.provider.ADSKey;
import com.galdavan.accountcenter.network.services.oauth.AccessTokenStorage;

import java.io.IOException;

/**
 * Class used to manage the injection into the headers of the Authorization Key value pair.
 * It is tied into an OkHttp instance, which will inject the client id, client secret and retailer headers,
 * plus the bearer token when one is stored.
 */
public class AuthorizationInterceptor implements Interceptor
{
	private static final String CLIENT_ID = "client_id";
	private static final String CLIENT_SECRET = "client_secret";
	private static final String AUTHORIZATION = "Authorization";
	private static final String ACCOUNT_CENTER_CLIENT = "x-accountcenter-client";
	private final ConfigMapper mapper;

	private final AccessTokenStorage accessTokenStorage;
	private final ADSNACPlugin plugin;

	public AuthorizationInterceptor(final ConfigMapper mapper, final AccessTokenStorage accessTokenStorage,
	                                final ADSNACPlugin plugin)
	{
		this.mapper = mapper;
		this.accessTokenStorage = accessTokenStorage;
		this.plugin = plugin;
	}

	@Override
    public Response intercept(final Chain chain) throws IOException
	{
		ADSKey adsKey = plugin.getADSKey();
		Request.Builder requestBuilder = chain.request().newBuilder()
				.header(CLIENT_ID, adsKey.getClientId())
				.header(CLIENT_SECRET, adsKey.getClientSecret())
				.header(ACCOUNT_CENTER_CLIENT, adsKey.getRetailerName());
		if (accessTokenStorage.hasValue())
		{
			requestBuilder.header(AUTHORIZATION, accessTokenStorage.getAccessToken().getBearer());
		}
		return chain.proceed(requestBuilder.build());
	}

}
