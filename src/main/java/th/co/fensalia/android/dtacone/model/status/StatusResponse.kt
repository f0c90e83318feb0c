/*
 * Wraps a single nullable status string parsed from JSON.
 */
package th.co.fensalia.android.dtacone.model.status

import com.google.gson.annotations.SerializedName

class StatusResponse(
    @field:SerializedName("status") val status: String?
)
