/*
 * Plain holder of an integer image value, a title and a description.
 */
package com.elvatix.torrid.model

data class MyPointsModel(
    var img: Int,
    var title: String,
    var description: String
)
