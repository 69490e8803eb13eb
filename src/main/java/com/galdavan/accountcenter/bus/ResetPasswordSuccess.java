package com.galdavan.accountcenter.bus;

/**
 * A class to represent a password reset success event
 * 
 *
 */
public class ResetPasswordSuccess {}
