/*
 * Gson-mapped number field, readable but not settable outside the class.
 */
package th.co.fensalia.android.dtacone.model.login

import com.google.gson.annotations.SerializedName

class Cli {
    @SerializedName("number")
    var number: String? = null
        private set
}
