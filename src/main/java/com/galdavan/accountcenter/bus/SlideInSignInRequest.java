package com.galdavan.accountcenter.bus;

/**
 * A class that represents a request to slide in the sign in view.
 *
 */
public class SlideInSignInRequest {}
