package com.galdavan.accountcenter.network.model.request.common;

/**
 * BaseRequest is base class for network requests
 *
 */
public abstract class BaseRequest {}
