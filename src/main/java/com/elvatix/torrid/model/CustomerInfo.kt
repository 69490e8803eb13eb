/*
 * Maps a Java-serializable customer record from JSON.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson does not enforce these non-null types, so absent keys still yield null.
 */
data class CustomerInfo(
   @SerializedName("customer_no") var customerNo : String,
   var _type : String,
   @SerializedName("customer_id") var customerId : String ,
   @SerializedName("customer_name") var customerName : String,
   var email : String) : Serializable{
}
