/*
 * Marker interface with no members, implemented by ApplicationConfiguration.
 */
package com.galdavan.accountcenter.configuration.interfaces;

public interface BaseConfiguration
{

}
