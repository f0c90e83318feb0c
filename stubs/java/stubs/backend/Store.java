// Part of the stand-in for the operator's retailer backend (see BackendServer): its state.
// Retailers, their users (owners and staff, with passwords), credit balances, the service menu and
// the permission catalogue come from the seed file stubs/backend-data.json; sessions and one-time
// passwords are issued here while the stand-in runs. Every handler runs under this object's lock.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    /** A retailer (shop) as in the seed file. */
    public static class Retailer {
        public String rtrCode, rtrName, dtrCode, dtrName, channel, subChannel, retailerType, retailerSubType;
        public String locationCode, locationName, simR, email, dolStatus;
        public BigDecimal balance;
        public String balanceUpdated;
    }

    /** An app user (owner, staff or a LAN user with no shop yet) as in the seed file. */
    public static class User {
        public long id;
        public String msisdn, userLan, userCode, name, password, userType, status, profileType, rtrCode;
        public boolean forceChangePassword, require2Factor;
        public Integer credit;
        public int topupAmount, stvAmount, epinAmount, rectifyAmount;
        public List<String> permissions = new ArrayList<>();
    }

    public enum State {
        /** Signed in. */
        ACTIVE,
        /** Password accepted; the second factor (mrtrotp) is still owed. */
        PENDING_OTP,
        /** Password accepted but expired: only the OTP for a forced change is open to it. */
        MUST_CHANGE_PASSWORD,
        /** Issued by an OTP check for a password event: only the password change is open to it. */
        PASSWORD_RESET,
        /** Issued by an OTP check for a number that has no user yet (registration flows). */
        NUMBER_VERIFIED
    }

    public static class Session {
        public final String token;
        public final String msisdn;
        public User user;
        public Retailer retailer;
        public State state;
        public String event;

        Session(String token, String msisdn, User user, Retailer retailer, State state) {
            this.token = token;
            this.msisdn = msisdn;
            this.user = user;
            this.retailer = retailer;
            this.state = state;
        }
    }

    public static class Otp {
        public final String href, msisdn, event, code;
        final long expiresAt;
        boolean used;

        Otp(String href, String msisdn, String event, String code, long expiresAt) {
            this.href = href;
            this.msisdn = msisdn;
            this.event = event;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** The seed file as read, for handlers that serve catalogue data (menu, banners, versions). */
    public final JsonObject data;
    public final Map<String, Retailer> retailers = new HashMap<>();
    public final List<User> users = new ArrayList<>();
    public final Map<String, Session> sessions = new HashMap<>();
    public final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, Otp> lastOtp = new HashMap<>();
    /** Records an area keeps by name (e.g. its SIMs), for a look at what a job left there. */
    public final Map<String, Object> areaRecords = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final long otpMillis;

    Store(Path seed) throws IOException {
        Gson gson = new Gson();
        data = gson.fromJson(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement e : data.getAsJsonArray("retailers")) {
            Retailer r = gson.fromJson(e, Retailer.class);
            retailers.put(r.rtrCode, r);
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            users.add(gson.fromJson(e, User.class));
        }
        otpMillis = data.get("otpValiditySeconds").getAsLong() * 1000L;
    }

    /** The records an area keeps under NAME, as JSON (Gson reads the area's own classes). */
    public synchronized JsonElement records(String name) {
        return new Gson().toJsonTree(areaRecords.get(name));
    }

    /** Thai mobile numbers arrive as 0XXXXXXXXX or 66XXXXXXXXX (with or without +, dashes, spaces). */
    public static String normalize(String number) {
        if (number == null) return null;
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.startsWith("66") && digits.length() == 11) digits = "0" + digits.substring(2);
        return digits;
    }

    public User userByNumber(String number) {
        String n = normalize(number);
        for (User u : users) {
            if (u.msisdn != null && u.msisdn.equals(n)) return u;
        }
        return null;
    }

    /** Finds a user by mobile number, LAN user name or user code (whichever the login form sent). */
    public User userByLogin(String userName) {
        if (userName == null) return null;
        for (User u : users) {
            if (userName.equalsIgnoreCase(u.userLan) || userName.equalsIgnoreCase(u.userCode)) return u;
        }
        return userByNumber(userName);
    }

    public User userById(long id) {
        for (User u : users) {
            if (u.id == id) return u;
        }
        return null;
    }

    public Retailer retailerOf(User u) {
        return u == null || u.rtrCode == null ? null : retailers.get(u.rtrCode);
    }

    public Session openSession(String msisdn, User user, State state) {
        String token = UUID.randomUUID().toString().replace("-", "");
        Session s = new Session(token, normalize(msisdn), user, retailerOf(user), state);
        sessions.put(token, s);
        return s;
    }

    /** The session for an Authorization header value ("Bearer <token>" or the bare token). */
    public Session session(String authorization) {
        if (authorization == null) return null;
        String token = authorization.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        return sessions.get(token);
    }

    /** Issues a fresh four-digit one-time password (the app verifies once four are typed) for a number; the real system would text it. */
    public Otp issueOtp(String msisdn, String event) {
        String code = String.format("%04d", random.nextInt(10_000));
        String href = "/otp/" + UUID.randomUUID();
        Otp otp = new Otp(href, normalize(msisdn), event, code, System.currentTimeMillis() + otpMillis);
        otps.put(href, otp);
        lastOtp.put(otp.msisdn, otp);
        System.out.println("[backend] OTP " + code + " for " + otp.msisdn + " (event " + event + ", ref " + href + ")");
        return otp;
    }

    /** The newest OTP issued for a number, or null. */
    public synchronized String lastOtp(String msisdn) {
        Otp otp = lastOtp.get(normalize(msisdn));
        return otp == null ? null : otp.code;
    }

    /**
     * Checks a code against the OTP a reference names (or, with no reference, the newest OTP
     * of the number). The OTP is spent by a right answer; a wrong one leaves it open.
     */
    public Otp checkOtp(String href, String msisdn, String code) throws ApiError {
        Otp otp = href != null && !href.isEmpty() ? otps.get(href) : lastOtp.get(normalize(msisdn));
        if (otp == null || (msisdn != null && !msisdn.isEmpty() && !otp.msisdn.equals(normalize(msisdn)))) {
            throw new ApiError(400, ApiError.OTP_WRONG, "No one-time password was requested for this reference");
        }
        if (otp.used || System.currentTimeMillis() > otp.expiresAt) {
            throw new ApiError(400, ApiError.OTP_EXPIRED, "The one-time password has expired or was already used");
        }
        if (code == null || !otp.code.equals(code.trim())) {
            throw new ApiError(400, ApiError.OTP_WRONG, "The one-time password is wrong");
        }
        otp.used = true;
        return otp;
    }
}
