package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Sort option read from JSON. Serializable so it can be passed between screens.
 */
data class SortingOptionsModel(
    val _type: String?,
    val id: String?,
    var label:String?,
    @SerializedName("name")
    var name: String
):Serializable{

    // Two options are equal when their ids match
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SortingOptionsModel) return false
        // Only id is compared. Two options with null ids count as equal, because a nullable equals
        // treats null as equal to null.
        if (other.id.equals(this.id)) return true
        return false
    }

    override fun hashCode(): Int {
        // Hash of the id only, matching equals, using 0 for a null id.
        val result = id?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "SortingOptionsModel(_type=$_type, id=$id, label=$label, name=$name)"
    }


}
