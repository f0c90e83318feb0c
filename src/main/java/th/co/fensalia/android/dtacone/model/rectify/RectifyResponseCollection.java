/*
 * Holds the single "message" string Gson reads from a rectify response.
 */
package th.co.fensalia.android.dtacone.model.rectify;

import com.google.gson.annotations.SerializedName;

public class RectifyResponseCollection {

    @SerializedName("message")
    public String message;

    public String getMessage() {
        return message;
    }

}
