/*
 * Setter callback that writes a non-null string into the caller's shared map under "p.b"; a null
 * value leaves the map unchanged.
 */
package com.melrifen.styliticsdata.util

internal class RequestHandlerAppendsDBDataToFilterInfoClosure2(private val updatedParams: MutableMap<String, Any>): (String?) -> Unit {

    override fun invoke(value: String?) {
        value?.run {
            updatedParams[FilterParamKey.PB.value] = this
        }
    }

}
