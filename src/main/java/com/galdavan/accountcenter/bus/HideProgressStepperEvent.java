package com.galdavan.accountcenter.bus;

/**
 * A class that represents an event to hide the progress stepper.
 *
 */
public class HideProgressStepperEvent {}
