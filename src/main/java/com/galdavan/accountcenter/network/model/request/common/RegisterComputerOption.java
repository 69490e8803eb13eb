/*
 * Yes or no choice, with the two constants YES and NO.
 */
package com.galdavan.accountcenter.network.model.request.common;

public enum RegisterComputerOption {
    YES,
    NO
}
