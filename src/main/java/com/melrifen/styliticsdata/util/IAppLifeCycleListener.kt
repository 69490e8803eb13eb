/*
 * Internal callback contract with one parameterless foreground method for implementers to define.
 */
package com.melrifen.styliticsdata.util

internal interface IAppLifeCycleListener {
    fun foreground()
}
