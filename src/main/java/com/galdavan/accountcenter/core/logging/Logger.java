package com.galdavan.accountcenter.core.logging;

import ads.retrofit.RestAdapter;

/**
 * Retrofit Logger wrapper interface.
 *
 */
public interface Logger extends RestAdapter.Log {

}
