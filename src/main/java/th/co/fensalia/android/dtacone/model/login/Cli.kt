package th.co.fensalia.android.dtacone.model.login

import com.google.gson.annotations.SerializedName as nb5

class Cli {
    @nb5("number")
    var number: String? = null
        /**
         * Outside code cannot assign number; it starts as null.
         */
        private set
}
