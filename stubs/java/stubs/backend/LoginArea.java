// Part of the stand-in for the operator's retailer backend (see BackendServer): sign-in (the
// login/v3 and mrtrlogin/login shapes), logout and the three password changes (signed-in change,
// forced change and forgotten password, the last two after an OTP check).
package stubs.backend;

import java.util.LinkedHashMap;
import java.util.Map;

class LoginArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        // LoginCollection (username, password) -> TokenCollection.
        server.route("POST", "login/v3", (call, store) -> {
            Store.User u = checkPassword(store, call.required("username"), call.required("password"));
            if (u.forceChangePassword) {
                throw new ApiError(400, ApiError.PASSWORD_EXPIRED, "The password has expired and must be changed");
            }
            return tokenCollection(store, store.openSession(u.msisdn, u, Store.State.ACTIVE));
        });
        // LoginMrtrRequest (userName, password, userFormatType) -> LoginMrtrResponse.
        server.route("POST", "mrtrlogin/login", (call, store) -> {
            Store.User u = checkPassword(store, call.required("userName"), call.required("password"));
            Store.State state = u.forceChangePassword ? Store.State.MUST_CHANGE_PASSWORD
                    : u.require2Factor ? Store.State.PENDING_OTP : Store.State.ACTIVE;
            Store.Session s = store.openSession(u.msisdn, u, state);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("isForceChangePassword", u.forceChangePassword);
            answer.put("isRequire2Factor", u.require2Factor);
            // The number the second factor goes to travels encrypted (otpNumberKey): the OTP screen decrypts it to
            // show it and hands it back to mrtrotp/request as it came.
            answer.put("telephoneNumber", u.require2Factor
                    ? ProfileArea.encrypt(store.data.get("otpNumberKey").getAsString(), u.msisdn) : u.msisdn);
            answer.put("token", s.token);
            return answer;
        });
        // Ends the caller's session, whatever its state.
        server.route("POST", "mrtrlogin/logout", (call, store) -> {
            Store.Session s = call.session(Store.State.values());
            store.sessions.remove(s.token);
            return null;
        });
        // ChangePasswordCollection: userId, password (the new one), oldPassword.
        server.route("POST", "mrtrlogin/request/changepassword", (call, store) -> {
            Store.Session s = call.session();
            sameUser(s, call.str("userId"));
            String old = call.required("oldPassword");
            if (!old.equals(s.user.password)) {
                throw new ApiError(400, ApiError.WRONG_OLD_PASSWORD, "The current password is wrong");
            }
            setPassword(s.user, call.required("password"));
            return null;
        });
        // ForceChangePassword: userId, password, event; the token comes from otp/v2/verify.
        server.route("POST", "request/password/force", (call, store) -> {
            Store.Session s = call.session(Store.State.PASSWORD_RESET);
            sameUser(s, call.str("userId"));
            setPassword(s.user, call.required("password"));
            store.sessions.remove(s.token);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", "success"); // ResultConstants.SUCCESS
            return answer;
        });
        // ForgotPasswordCollection: userId, password (the new one), event; after an OTP check.
        server.route("POST", "mrtrlogin/request/forgotpassword", (call, store) -> {
            Store.Session s = call.session(Store.State.PASSWORD_RESET);
            sameUser(s, call.str("userId"));
            setPassword(s.user, call.required("password"));
            store.sessions.remove(s.token);
            return null;
        });
    }

    private static Store.User checkPassword(Store store, String userName, String password) throws ApiError {
        Store.User u = store.userByLogin(userName);
        if (u == null || !password.equals(u.password)) {
            throw new ApiError(400, ApiError.INVALID_LOGIN, "The user name or password is wrong");
        }
        if (!"ACTIVE".equals(u.status)) {
            throw new ApiError(400, ApiError.ACCOUNT_LOCKED, "The account is " + u.status);
        }
        return u;
    }

    /** A userId in the body, when given, must name the session's own user. */
    private static void sameUser(Store.Session s, String userId) throws ApiError {
        if (userId == null || userId.isEmpty()) return;
        Store.User u = s.user;
        boolean same = userId.equalsIgnoreCase(u.userLan) || userId.equalsIgnoreCase(u.userCode)
                || Store.normalize(userId).equals(u.msisdn) || userId.equals(String.valueOf(u.id));
        if (!same) throw new ApiError(403, ApiError.FORBIDDEN, "The user does not match the session");
    }

    private static void setPassword(Store.User u, String password) {
        u.password = password;
        u.forceChangePassword = false;
    }

    /** The TokenCollection JSON for a session. */
    static Map<String, Object> tokenCollection(Store store, Store.Session s) {
        Map<String, Object> t = new LinkedHashMap<>();
        Store.User u = s.user;
        Store.Retailer r = s.retailer;
        t.put("token", s.token);
        if (u != null) {
            t.put("id", u.id);
            t.put("status", u.status);
            t.put("userType", u.userType);
            t.put("userLan", u.userLan);
            t.put("userCode", u.userCode);
            t.put("userName", u.name);
            t.put("userTypeFormat", u.userLan != null ? "USER_LAN" : "TELEPHONE_NUMBER");
        } else {
            t.put("status", "ACTIVE");
        }
        if (r != null) {
            t.put("rtrName", r.rtrName);
            t.put("simR", r.simR);
            t.put("rtrCode", r.rtrCode);
            t.put("dtrCode", r.dtrCode);
            t.put("channel", r.channel);
            t.put("subChannel", r.subChannel);
            t.put("retailerType", r.retailerType);
            t.put("retailerSubType", r.retailerSubType);
            t.put("locationCode", r.locationCode);
            t.put("locationName", r.locationName);
            t.put("dolStatus", r.dolStatus);
        }
        return t;
    }
}
