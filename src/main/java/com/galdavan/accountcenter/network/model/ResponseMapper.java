/*
 * Single-method converter from one response type to another.
 */
package com.galdavan.accountcenter.network.model;

public interface ResponseMapper<From, To> {
    To map(From input);
}
