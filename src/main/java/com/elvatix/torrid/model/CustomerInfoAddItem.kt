/*
 * Serializable record of a customer's type, id and email.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, giving a no-arg constructor, so absent keys stay empty.
 */
data class CustomerInfoAddItem (
  val _type: String?="",
  @SerializedName("customer_id") val customerId: String?="",
  val email: String?=""
) : Serializable
