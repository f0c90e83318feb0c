// Part of the stand-in for the operator's retailer backend (see BackendServer): the change of a
// subscriber's package (main postpaid/prepaid packages and additional packages). Seed
// "changePackage": the subscribers that may change (owner, type, current package, dates), the
// package groups per kind, and the blocking rules. The retailer verifies the number (sent
// encrypted with the app's AES key), confirms the owner's last four ID digits, lists and
// searches packages, checks blocking and authorization, and saves. A save made "immediately"
// changes the subscriber's package at once; one for the next day or bill cycle is kept as the
// pending change, which a later verify of the same number shows, and a second main change is
// refused while one is pending. A blocked package can't be saved.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class ChangePackArea implements BackendServer.Area {

    static final String NOT_OWNER = "12020001";
    static final String BLOCKED = "12020002";
    static final String PENDING = "12020003";
    static final String NOT_ALLOWED = "12020004";

    /** What the backend keeps of a subscriber beyond the seed: current and pending packages. */
    static class Line {
        JsonObject seed;
        String packageCode, packageName, pendingCode, pendingDate;
        final List<String> additional = new ArrayList<>();
        boolean ownerChecked;
    }

    private final Map<String, Line> lines = new HashMap<>();
    /** The number each session verified last: the owner check and the saves act on it. */
    private final Map<String, String> verified = new HashMap<>();

    @Override
    public void register(BackendServer server) {
        server.store().areaRecords.put("changePackage.lines", lines);
        // VerifySubscriberRequest {subscriberNumber (encrypted)} -> VerifySubscriberResponse.
        server.route("POST", "mrtrchangepackage/verify/subscriber", (call, store) -> {
            Store.Session s = call.session();
            String number = SalesArea.subscriber(decrypt(store, call.required("subscriberNumber")));
            Line line = line(store, number);
            if (line == null) throw new ApiError(404, ApiError.NOT_FOUND, "No subscriber " + number);
            if (!"A".equals(line.seed.get("subscriberStatus").getAsString())) {
                throw ApiError.badRequest("Subscriber " + number + " is not active");
            }
            synchronized (lines) {
                verified.put(s.token, number);
                line.ownerChecked = false;
            }
            return verifyAnswer(number, line);
        });
        // CheckOwnerLastDigitRequest {lastDigitAccount, secretCode (encrypted last 4)} -> 200.
        server.route("POST", "mrtrchangepackage/validate/idNumber", (call, store) -> {
            Line line = verifiedLine(call, store, false);
            String digits = decrypt(store, call.required("secretCode"));
            if (digits.length() != 4 || !idNumber(line).endsWith(digits)) {
                throw new ApiError(400, NOT_OWNER, "The ID digits are not the owner's");
            }
            line.ownerChecked = true;
            return null;
        });
        // GetMainPackageGroupRequest -> {packageGroupList}: the postpaid main packages.
        server.route("POST", "mrtrchangepackage/postpaid/main", (call, store) -> groups(verifiedLine(call, store, true), store, "postpaidMain"));
        // GetMainPackageGroupPrepaidRequest -> {packageGroupList}: the prepaid main packages.
        server.route("POST", "mrtrchangepackage/prepaid/main", (call, store) -> groups(verifiedLine(call, store, true), store, "prepaidMain"));
        // GetAdditionalPackageGroupRequest -> {packageGroupList}: the additional packages.
        server.route("POST", "mrtrchangepackage/additional", (call, store) -> groups(verifiedLine(call, store, true), store, "additional"));
        // SearchPackageGroupByRefRequest {keyword} -> MainPackageGroupList {promotions, total}: the app
        // searches the main packages of prepaid lines here too.
        server.route("POST", "mrtrchangepackage/postpaid/main/searchMainPackageGroup", (call, store) -> {
            Line line = verifiedLine(call, store, true);
            String kind = "PRE".equals(line.seed.get("telephoneType").getAsString()) ? "prepaidMain" : "postpaidMain";
            List<Map<String, Object>> found = search(line, store, kind, call.str("keyword"));
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("promotions", found);
            a.put("total", found.size());
            return a;
        });
        // SearchPackageGroupByRefRequest {keyword} -> AdditionalPackageGroupList {additionalPackage, total}.
        server.route("POST", "mrtrchangepackage/additional/searchAdditionalPackage", (call, store) -> {
            List<Map<String, Object>> found = search(verifiedLine(call, store, true), store, "additional", call.str("keyword"));
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("additionalPackage", found);
            a.put("total", found.size());
            return a;
        });
        // CheckBlockingRequest {mainPackageCode, additionalPackageCode, ...} -> {blocking}.
        server.route("POST", "mrtrchangepackage/check/blocking", (call, store) -> {
            call.session();
            JsonObject rule = blocking(store, call.str("mainPackageCode"), call.str("additionalPackageCode"));
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("total", rule == null ? 0 : 1);
            b.put("userType", rule == null ? "" : rule.get("userType").getAsString());
            b.put("codeSequence", rule == null ? "" : rule.get("code").getAsString());
            b.put("descriptionThai", rule == null ? "" : rule.get("description").getAsString());
            b.put("descriptionEnglish", rule == null ? "" : rule.get("description").getAsString());
            b.put("createDateTime", "");
            b.put("transactiontype", call.str("orderType"));
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("blocking", b);
            return a;
        });
        // MainAuthorizationRequest {packageGroupCode} -> 200 when the group is offered to this line.
        server.route("POST", "mrtrchangepackage/check/authorize/main/postpaid", (call, store) -> {
            Line line = verifiedLine(call, store, true);
            String group = call.required("packageGroupCode");
            if (find(store, line, "postpaidMain", group) == null) {
                throw new ApiError(403, NOT_ALLOWED, "Package group " + group + " is not offered to this subscriber");
            }
            return null;
        });
        // AdditionalAuthorizationRequest {packageOfferCode} -> {} when offered to this line.
        server.route("POST", "mrtrchangepackage/check/authorize/additional", (call, store) -> {
            Line line = verifiedLine(call, store, true);
            String code = call.required("packageOfferCode");
            if (find(store, line, "additional", code) == null) {
                throw new ApiError(403, NOT_ALLOWED, "Package " + code + " is not offered to this subscriber");
            }
            return new LinkedHashMap<String, Object>();
        });
        // SaveChangePackageModel -> 200: the change is made or kept as pending.
        server.route("POST", "mrtrchangepackage/postpaid/main/save", (call, store) -> save(call, store, "postpaidMain"));
        server.route("POST", "mrtrchangepackage/prepaid/main/save", (call, store) -> save(call, store, "prepaidMain"));
        server.route("POST", "mrtrchangepackage/additional/save", (call, store) -> save(call, store, "additional"));
    }

    private Object save(Call call, Store store, String kind) throws ApiError {
        Line line = verifiedLine(call, store, true);
        boolean additional = "additional".equals(kind);
        String code = call.required(additional ? "additionalPackageCode" : "mainPackageCode");
        JsonObject pack = find(store, line, kind, code);
        if (pack == null) throw new ApiError(404, ApiError.NOT_FOUND, "No package " + code + " for this subscriber");
        JsonObject rule = blocking(store, additional ? "" : code, additional ? code : "");
        if (rule != null && "B".equals(rule.get("userType").getAsString())) {
            throw new ApiError(400, BLOCKED, rule.get("description").getAsString());
        }
        String start = call.str("startDateCode");
        // A prepaid package bought to start now does not keep the current one (keepPackageFlag 0).
        boolean now = "IMMD".equals(start) || "0".equals(call.str("keepPackageFlag"));
        synchronized (lines) {
            if (additional) {
                line.additional.add(code);
            } else if (line.pendingCode != null) {
                throw new ApiError(400, PENDING, "A package change is already waiting for " + line.pendingDate);
            } else if (now) {
                line.packageCode = code;
                line.packageName = pack.get("packageName").getAsString();
            } else {
                line.pendingCode = code;
                line.pendingDate = line.seed.get("NXCL".equals(start) ? "nextCycl" : "nextDay").getAsString();
            }
        }
        System.out.println("[backend] change package " + kind + " " + code + " (" + start + ") for " + line.seed.get("subscriberNumber").getAsString());
        return null;
    }

    private Map<String, Object> verifyAnswer(String number, Line line) {
        JsonObject o = line.seed;
        Map<String, Object> a = new LinkedHashMap<>();
        for (String k : new String[]{"customerNumber", "telephoneType", "companyCode", "subscriberType", "subscriberSubType",
                "planCode", "serialNumber", "accountId", "accountName", "nextCycl", "nextDay", "toDay", "subscriberStatus"}) {
            a.put(k, o.has(k) ? o.get(k).getAsString() : "");
        }
        a.put("subscriberNumber", number);
        a.put("groupCode", o.get("groupCode").getAsInt());
        a.put("billCycle", o.get("billCycle").getAsInt());
        Map<String, Object> current = new LinkedHashMap<>();
        current.put("packageCode", line.packageCode);
        current.put("packageName", line.packageName);
        a.put("currentPromotion", current);
        a.put("pendingPackageCode", line.pendingCode);
        a.put("additionalPackages", new ArrayList<>(line.additional));
        Map<String, Object> owner = new LinkedHashMap<>();
        JsonObject ow = o.getAsJsonObject("owner");
        for (String k : new String[]{"title", "firstName", "lastName", "birthDate", "idType"}) owner.put(k, ow.get(k).getAsString());
        String id = ow.get("idNumber").getAsString();
        owner.put("idNumber", "XXXXXXXXX" + id.substring(id.length() - 4));
        owner.put("authCode", "AUTH-" + number.substring(6));
        a.put("customerInfo", owner);
        return a;
    }

    private Map<String, Object> groups(Line line, Store store, String kind) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : offered(store, line, kind)) {
            JsonObject p = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("packageGroupCode", p.get("packageGroupCode").getAsString());
            m.put("packageCode", p.get("packageCode").getAsString());
            m.put("packageName", p.get("packageName").getAsString());
            m.put("packageDesc", p.get("description").getAsString());
            m.put("price", p.get("price").getAsString());
            m.put("packagePrice", p.get("price").getAsString());
            m.put("amount", p.get("price").getAsString());
            m.put("displayName", p.get("packageName").getAsString());
            list.add(m);
        }
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("packageGroupList", list);
        return a;
    }

    private List<Map<String, Object>> search(Line line, Store store, String kind, String keyword) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonElement e : offered(store, line, kind)) {
            JsonObject p = e.getAsJsonObject();
            String name = p.get("packageName").getAsString();
            if (!k.isEmpty() && !name.toLowerCase(Locale.ROOT).contains(k) && !p.get("packageCode").getAsString().toLowerCase(Locale.ROOT).contains(k)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", p.get("packageCode").getAsString());
            m.put("description", name);
            m.put("amount", p.get("price").getAsFloat());
            found.add(m);
        }
        return found;
    }

    /** The packages of a kind offered to the line's subscriber type, without the one it has. */
    private List<JsonElement> offered(Store store, Line line, String kind) {
        List<JsonElement> list = new ArrayList<>();
        String type = line.seed.get("subscriberType").getAsString();
        for (JsonElement e : data(store).getAsJsonObject("packages").getAsJsonArray(kind)) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("packageCode").getAsString().equals(line.packageCode)) continue;
            boolean forType = !p.has("subscriberTypes");
            if (!forType) for (JsonElement t : p.getAsJsonArray("subscriberTypes")) forType |= t.getAsString().equals(type);
            if (forType) list.add(e);
        }
        return list;
    }

    private JsonObject find(Store store, Line line, String kind, String code) {
        for (JsonElement e : offered(store, line, kind)) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("packageCode").getAsString().equals(code) || p.get("packageGroupCode").getAsString().equals(code)) return p;
        }
        return null;
    }

    private static JsonObject blocking(Store store, String main, String additional) {
        for (JsonElement e : data(store).getAsJsonArray("blocking")) {
            String code = e.getAsJsonObject().get("packageCode").getAsString();
            if (code.equals(main) || code.equals(additional)) return e.getAsJsonObject();
        }
        return null;
    }

    private Line verifiedLine(Call call, Store store, boolean ownerChecked) throws ApiError {
        Store.Session s = call.session();
        String number;
        synchronized (lines) {
            number = verified.get(s.token);
        }
        if (number == null) throw ApiError.badRequest("Verify the subscriber first");
        Line line = line(store, number);
        if (ownerChecked && !line.ownerChecked) throw new ApiError(403, NOT_OWNER, "The owner's ID digits are not confirmed");
        return line;
    }

    private Line line(Store store, String number) {
        synchronized (lines) {
            Line line = lines.get(number);
            if (line != null) return line;
            for (JsonElement e : data(store).getAsJsonArray("subscribers")) {
                JsonObject o = e.getAsJsonObject();
                if (!o.get("subscriberNumber").getAsString().equals(number)) continue;
                line = new Line();
                line.seed = o;
                line.packageCode = o.get("packageCode").getAsString();
                line.packageName = o.get("packageName").getAsString();
                lines.put(number, line);
                return line;
            }
            return null;
        }
    }

    private static String idNumber(Line line) {
        return line.seed.getAsJsonObject("owner").get("idNumber").getAsString();
    }

    /** The app's CipherUtils: AES/ECB/PKCS5Padding, key = first 16 bytes of SHA-256 of the key text. */
    static String decrypt(Store store, String value) throws ApiError {
        try {
            byte[] k = MessageDigest.getInstance("SHA-256").digest(data(store).get("aesKey").getAsString().getBytes(StandardCharsets.UTF_8));
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(java.util.Arrays.copyOf(k, 16), "AES"));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw ApiError.badRequest("The value is not encrypted with the shared key");
        }
    }

    private static JsonObject data(Store store) {
        return store.data.getAsJsonObject("changePackage");
    }
}
