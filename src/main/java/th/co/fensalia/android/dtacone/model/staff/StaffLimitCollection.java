/*
 * Gson model for a staff limit, holding a numeric limit and a message. It can be filled from JSON
 * through the empty constructor or built directly.
 */
package th.co.fensalia.android.dtacone.model.staff;

import com.google.gson.annotations.SerializedName;

public class StaffLimitCollection {

    @SerializedName("limit")
    public int limit;

    @SerializedName("message")
    public String message;

    public StaffLimitCollection() {

    }

    public int getLimit() {
        return limit;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Sets both fields at once for callers that build the limit themselves.
     */
    public StaffLimitCollection(int limit, String message) {
        this.limit = limit;
        this.message = message;
    }
}
