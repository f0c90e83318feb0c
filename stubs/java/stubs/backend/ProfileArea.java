// Part of the stand-in for the operator's retailer backend (see BackendServer): the signed-in
// user's profile and shop (choosing a shop for a user with none), permissions, credit balance,
// the group service menu filtered by those permissions, staff detail and the DOL wallet status.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class ProfileArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        // -> GetProfileResponse: status, type, message, encryptedValue, phoneNumber, userType and the session's
        // shop (rtrCode, rtrName, locationCode, channel, subChannel).
        server.route("POST", "mrtruserprofile/userProfile", (call, store) -> {
            Store.Session s = call.session();
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("status", s.user.status);
            p.put("type", s.retailer == null ? "BLANK" : s.user.profileType);
            p.put("message", "");
            p.put("userCode", s.user.userCode);
            p.put("encryptedValue", encrypt(store.data.get("profileKey").getAsString(),
                    s.user.msisdn != null ? s.user.msisdn : s.user.userLan));
            p.put("phoneNumber", s.user.msisdn);
            p.put("userType", s.user.userType);
            p.put("rtrCode", s.retailer == null ? null : s.retailer.rtrCode);
            p.put("rtrName", s.retailer == null ? null : s.retailer.rtrName);
            p.put("locationCode", s.retailer == null ? null : s.retailer.locationCode);
            p.put("channel", s.retailer == null ? null : s.retailer.channel);
            p.put("subChannel", s.retailer == null ? null : s.retailer.subChannel);
            return p;
        });
        // RetailerBody (the chosen retailer code) -> RetailerResponse: fullName, retailerId,
        // shopName, email. Binds the session to that shop.
        server.route("POST", "mrtruserprofile/retailerprofile", (call, store) -> {
            Store.Session s = call.session();
            String code = call.str("retailerId") != null ? call.str("retailerId") : call.required("rtrCode");
            Store.Retailer r = store.retailers.get(code.trim());
            if (r == null) throw new ApiError(404, ApiError.NOT_FOUND, "No retailer " + code);
            s.retailer = r;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("fullName", s.user.name);
            answer.put("retailerId", r.rtrCode);
            answer.put("shopName", r.rtrName);
            answer.put("email", r.email);
            return answer;
        });
        // -> PermissionResponseCollection: permissions [name, description, allow Y/N].
        server.route("GET", "mrtrpermission/permissions", (call, store) -> {
            Store.Session s = call.session();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("permissions", permissions(store, s.user));
            return answer;
        });
        // -> BalanceCollection: balance, lastUpdate.
        server.route("GET", "balance", (call, store) -> {
            Store.Retailer r = shop(call.session());
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("balance", r.balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
            answer.put("lastUpdate", r.balanceUpdated);
            return answer;
        });
        // -> GroupPermissionList: rootItems [id, name, items [icon, sequence, code, name]], only
        // the items the user is allowed, groups left empty dropped.
        server.route("POST", "mrtruserprofile/groupMenu", (call, store) -> {
            Store.Session s = call.session();
            shop(s);
            List<Map<String, Object>> groups = new ArrayList<>();
            for (JsonElement g : store.data.getAsJsonArray("groupMenu")) {
                JsonObject group = g.getAsJsonObject();
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement i : group.getAsJsonArray("items")) {
                    if (s.user.permissions.contains(i.getAsJsonObject().get("code").getAsString())) {
                        items.add(i.getAsJsonObject());
                    }
                }
                if (items.isEmpty()) continue;
                items.sort(Comparator.comparingInt(i -> i.get("sequence").getAsInt()));
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("id", group.get("id"));
                out.put("name", group.get("name"));
                out.put("items", items);
                groups.add(out);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("rootItems", groups);
            return answer;
        });
        // -> StaffDetailCollection of a user of the caller's shop (owners see all; staff themselves).
        server.route("GET", "mrtrprofile/staff/{id}", (call, store) -> {
            Store.Session s = call.session();
            Store.Retailer r = shop(s);
            Store.User staff;
            try {
                staff = store.userById(Long.parseLong(call.pathValues.get("id")));
            } catch (NumberFormatException e) {
                throw ApiError.badRequest("The staff id must be a number");
            }
            boolean visible = staff != null && r.rtrCode.equals(staff.rtrCode)
                    && ("OWNER".equals(s.user.userType) || staff.id == s.user.id);
            if (!visible) throw new ApiError(404, ApiError.NOT_FOUND, "No such staff in this shop");
            return staffDetail(store, staff);
        });
        // -> DolStatusCollection: status of the shop's DOL wallet.
        server.route("GET", "retailer/dol/status", (call, store) -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", shop(call.session()).dolStatus);
            return answer;
        });
    }

    private static Store.Retailer shop(Store.Session s) throws ApiError {
        if (s.retailer == null) throw new ApiError(404, ApiError.NOT_FOUND, "No shop is chosen for this user");
        return s.retailer;
    }

    static List<Map<String, Object>> permissions(Store store, Store.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : store.data.getAsJsonArray("permissionCatalogue")) {
            JsonObject p = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", p.get("name").getAsString());
            m.put("description", p.get("description").getAsString());
            m.put("allow", u.permissions.contains(p.get("name").getAsString()) ? "Y" : "N");
            list.add(m);
        }
        return list;
    }

    static Map<String, Object> staffDetail(Store store, Store.User u) {
        LocalDate today = LocalDate.now();
        int sold = u.topupAmount + u.stvAmount + u.epinAmount;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("userId", u.msisdn != null ? u.msisdn : u.userLan);
        m.put("name", u.name);
        m.put("displayDate", today.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        m.put("credit", u.credit);
        m.put("soldAmount", sold);
        m.put("topupAmount", u.topupAmount);
        m.put("stvAmount", u.stvAmount);
        m.put("epinAmount", u.epinAmount);
        m.put("rectifyAmount", u.rectifyAmount);
        m.put("netSoldAmount", sold - u.rectifyAmount);
        m.put("permissions", permissions(store, u));
        // The Thai calendar counts years from 543 BC.
        m.put("displayDateTh", String.format("%02d/%02d/%d", today.getDayOfMonth(), today.getMonthValue(), today.getYear() + 543));
        return m;
    }

    /**
     * The profile travels encrypted: AES/ECB/PKCS5Padding, key = the first 16 bytes of SHA-256 of
     * the shared key (profileKey in the seed file), Base64 text. The app's CipherUtils.decrypt
     * undoes it.
     */
    static String encrypt(String key, String plain) {
        try {
            byte[] k = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
