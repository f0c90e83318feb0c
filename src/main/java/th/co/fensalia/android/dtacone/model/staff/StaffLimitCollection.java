package th.co.fensalia.android.dtacone.model.staff;

import unnamed.nb5;

/**
 * Can be built empty or fully filled. Both fields are also public.
 */
public class StaffLimitCollection {

    @nb5("limit")
    public int limit;

    @nb5("message")
    public String message;

    public StaffLimitCollection() {

    }

    public int getLimit() {
        return limit;
    }

    public String getMessage() {
        return message;
    }

    public StaffLimitCollection(int limit, String message) {
        this.limit = limit;
        this.message = message;
    }
}
