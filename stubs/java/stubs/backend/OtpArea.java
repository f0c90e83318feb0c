// Part of the stand-in for the operator's retailer backend (see BackendServer): one-time
// passwords. The real system texts each OTP; this one logs it and keeps it for
// BackendServer.lastOtp(msisdn). Checking a right OTP spends it and, by its event, signs the
// second factor off (mrtrotp) or hands out a token for a password change (otp/verify, otp/v2/verify).
package stubs.backend;

import java.util.LinkedHashMap;
import java.util.Map;

class OtpArea implements BackendServer.Area {
    static final String SIGN_IN_EVENT = "SIGN_IN_2FA";

    @Override
    public void register(BackendServer server) {
        // RetailerApi.java requestOtp: number in the path, event in the query, empty answer.
        server.route("GET", "otp/request/{mobileNumber}/", (call, store) -> {
            issue(store, call.pathValues.get("mobileNumber"), call.query.get("event"));
            return null;
        });
        // RequestOtpBody (mobileNumber, event) -> RequestOtpResponse (href).
        server.route("POST", "otp/v2/request", (call, store) ->
                href(issue(store, call.required("mobileNumber"), call.str("event"))));
        // RequestOtpV3Body (mobileNumber, encrypted) -> RequestOtpV3Response (href): the sign-in second factor
        // (the number as the login gave it, otpNumberKey) or the online registration's number check (a new
        // number, encrypted with the shared AES key).
        server.route("POST", "mrtrotp/request", (call, store) -> {
            String sent = call.required("mobileNumber");
            String number = decrypt(store.data.get("otpNumberKey").getAsString(), sent);
            if (number == null) number = decrypt(store.data.getAsJsonObject("changePackage").get("aesKey").getAsString(), sent);
            if (number == null) throw ApiError.badRequest("The number is not encrypted with a shared key");
            return href(store.issueOtp(number, SIGN_IN_EVENT));
        });
        // VerifyOtpV3Request (the code, href) -> empty body; activates the sign-in sessions it
        // was owed by.
        server.route("POST", "mrtrotp/verify", (call, store) -> {
            Store.Otp otp = store.checkOtp(call.str("href"), null, code(call));
            for (Store.Session s : store.sessions.values()) {
                if (s.state == Store.State.PENDING_OTP && otp.msisdn.equals(s.msisdn)) s.state = Store.State.ACTIVE;
            }
            return null;
        });
        // OTPVerifyCollection (mobileNumber, otp, href) -> TokenCollection.
        server.route("POST", "otp/verify", (call, store) ->
                verified(store, store.checkOtp(call.str("href"), call.str("mobileNumber"), code(call))));
        // VerifyOtpRequest (mobileNumber, otp, href, event, withDevice) -> TokenCollection.
        server.route("POST", "otp/v2/verify", (call, store) ->
                verified(store, store.checkOtp(call.str("href"), call.str("mobileNumber"), code(call))));
    }

    private static boolean passwordEvent(String event) {
        return event != null && event.toUpperCase().contains("PASSWORD");
    }

    private static ApiError unknown(String number) {
        return new ApiError(400, ApiError.UNKNOWN_NUMBER, "The number " + number + " has no account");
    }

    /** Issues an OTP; a password event needs a number that has an account, any other a mobile number. */
    private static Store.Otp issue(Store store, String number, String event) throws ApiError {
        String n = Store.normalize(number);
        if (n == null || !n.matches("0[0-9]{8,9}")) throw ApiError.badRequest("A mobile number is required");
        if (passwordEvent(event) && store.userByNumber(n) == null) throw unknown(number);
        return store.issueOtp(n, event);
    }

    private static Map<String, Object> href(Store.Otp otp) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("href", otp.href);
        return m;
    }

    /** The code as the request models name it (otp; the V3 request's otpCode / oneTimePassword). */
    private static String code(Call call) throws ApiError {
        for (String name : new String[] {"otp", "otpCode", "oneTimePassword"}) {
            String v = call.str(name);
            if (v != null) return v;
        }
        throw ApiError.badRequest("otp is required");
    }

    /** The TokenCollection an OTP check hands out: a password-change token or a number check. */
    private static Map<String, Object> verified(Store store, Store.Otp otp) {
        Store.User u = store.userByNumber(otp.msisdn);
        Store.State state = passwordEvent(otp.event) && u != null ? Store.State.PASSWORD_RESET : Store.State.NUMBER_VERIFIED;
        Store.Session s = store.openSession(otp.msisdn, u, state);
        s.event = otp.event;
        return LoginArea.tokenCollection(store, s);
    }

    /** An encrypted number (CipherUtils: AES/ECB/PKCS5Padding, first 16 bytes of SHA-256 of the key); null if not under KEY. */
    private static String decrypt(String key, String value) {
        try {
            byte[] k = java.security.MessageDigest.getInstance("SHA-256").digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(k, 16), "AES"));
            return new String(c.doFinal(java.util.Base64.getMimeDecoder().decode(value)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
