/*
 * Gson fills the single string property from the JSON key base64.
 */
package th.co.fensalia.android.dtacone.model

import com.google.gson.annotations.SerializedName

class GetReceiptBase64Response(

        @field:SerializedName("base64")
        val base64: String

)
