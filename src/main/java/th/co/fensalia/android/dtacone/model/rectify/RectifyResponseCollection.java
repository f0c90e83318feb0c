package th.co.fensalia.android.dtacone.model.rectify;

import unnamed.JsonKey;

/**
 * Holds only the message field from the rectify response.
 */
public class RectifyResponseCollection {

    @JsonKey("message")
    public String message;

    public String getMessage() {
        return message;
    }

}
