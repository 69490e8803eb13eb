package com.elvatix.torrid.model

/**
 * The sub-region (county) of a formatted address.
 */
class SubRegion(var name: String?)
