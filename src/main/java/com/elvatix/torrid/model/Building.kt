/*
 * Wraps one nullable building number that Gson maps to the JSON key building_number.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

class Building(@SerializedName("building_number")
          var buildingNumber: String?)
