package com.elvatix.torrid.model

/**
 * The town (city) of a formatted address.
 */
class Town(var name: String?)
