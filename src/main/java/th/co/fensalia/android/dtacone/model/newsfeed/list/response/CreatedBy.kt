/*
 * Gson-mapped record of a person in a newsfeed list response, holding names, contact details, an
 * admin id and a nested Group; every property is nullable and defaults to null.
 */
package th.co.fensalia.android.dtacone.model.newsfeed.list.response

import com.google.gson.annotations.SerializedName

data class CreatedBy(
    @field:SerializedName("firstname")
    val firstname: String? = null,

    @field:SerializedName("phone")
    val phone: String? = null,

    @field:SerializedName("adminId")
    val adminId: Int? = null,

    @field:SerializedName("email")
    val email: String? = null,

    @field:SerializedName("username")
    val username: String? = null,

    @field:SerializedName("lastname")
    val lastname: String? = null,

    @field:SerializedName("group")
    val group: Group? = null
)
