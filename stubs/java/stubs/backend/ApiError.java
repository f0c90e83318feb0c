// Part of the stand-in for the operator's retailer backend (see BackendServer): a refusal the
// backend answers with, written as the app's ErrorCollection JSON (codeType, code, desc,
// responseDateTime, systemMessage) under an HTTP error status.
package stubs.backend;

import com.google.gson.JsonObject;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

public class ApiError extends Exception {
    // The app branches on these two: LoginPresenter shows 10055137 as a server exception and sends
    // 10055155 (password expired) to the forced password change.
    public static final String ACCOUNT_LOCKED = "10055137";
    public static final String PASSWORD_EXPIRED = "10055155";
    public static final String BAD_REQUEST = "10055400";
    public static final String INVALID_LOGIN = "10055101";
    public static final String UNKNOWN_NUMBER = "10055102";
    public static final String OTP_WRONG = "10055103";
    public static final String OTP_EXPIRED = "10055104";
    public static final String WRONG_OLD_PASSWORD = "10055105";
    public static final String UNAUTHORIZED = "10055401";
    public static final String FORBIDDEN = "10055403";
    public static final String NOT_FOUND = "10055404";

    final int status;
    final String code;

    public ApiError(int status, String code, String desc) {
        super(desc);
        this.status = status;
        this.code = code;
    }

    static ApiError badRequest(String desc) {
        return new ApiError(400, BAD_REQUEST, desc);
    }

    JsonObject body(String request) {
        JsonObject o = new JsonObject();
        o.addProperty("codeType", "E");
        o.addProperty("code", code);
        o.addProperty("desc", getMessage());
        o.addProperty("responseDateTime", OffsetDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        o.addProperty("systemMessage", request + " -> " + status);
        return o;
    }
}
