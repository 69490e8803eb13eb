/*
 * Holds an earning option's title, description and an Int image value.
 */
package com.elvatix.torrid.model

data class WayToEarnModel(
    var img:Int,
    var title:String,
    var description:String)
