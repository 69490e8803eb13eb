/*
 * This aliases Double, so any Double is accepted where a TimeInterval is expected.
 */
package com.garnora.granifysdk.util

typealias TimeInterval = Double
