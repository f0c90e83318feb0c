// Part of the stand-in for the operator's retailer backend (see BackendServer): the online retailer
// (shop) self-registration. A new number passes the mobile check, accepts the consent (StartArea's
// consent/accept, the version this area's consent text names), looks up its
// addresses by postcode, picks a business type and sends the finished profile; the shop and its owner
// are then recorded in the store (a new retailer code, the owner a user of it), so the same number
// can't register again and the owner's user is there for sign-in.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OnlineRegisterArea implements BackendServer.Area {

    private int nextRetailer = 900001;

    @Override
    public void register(BackendServer server) {
        // -> OnlineConfigResponse: the banks a commission can be paid to, the extra documents asked for.
        server.route("GET", "register/onlineRegister/config", (call, store) -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("bankInfo", Arrays.asList(item("Bangkok Bank", "BBL"), item("Kasikorn Bank", "KBANK"),
                    item("Siam Commercial Bank", "SCB")));
            answer.put("additionalPicture", Arrays.asList(item("Shop front", "SHOP_FRONT"),
                    item("House registration", "HOUSE_REG")));
            answer.put("faceDetection.attempt.max", "3");
            return answer;
        });
        // ?consentDomain= -> ConsentNonTelcoResponse: the consent version (document) and its text per country.
        server.route("GET", "mrtrconsent/consent/onlineregistration/", (call, store) -> {
            if (!"ONLINE_REGISTRATION_INDI".equals(call.query.get("consentDomain"))) {
                throw new ApiError(404, ApiError.NOT_FOUND, "No consent for " + call.query.get("consentDomain"));
            }
            Map<String, Object> telco = new LinkedHashMap<>();
            telco.put("country", "TH");
            telco.put("detail", "I agree that my personal data is used to register and run my shop.");
            telco.put("buttonText", "Accept");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("document", store.data.get("consentVersion").getAsString()); // accepted through StartArea's consent/accept
            answer.put("telcos", Arrays.asList(telco));
            return answer;
        });
        // {subscriberNumber} -> {}: a Thai mobile number with no user yet may register.
        server.route("POST", "register/onlineregister/validatemobileregister", (call, store) -> {
            String number = mobile(call.required("subscriberNumber"));
            if (store.userByNumber(number) != null) {
                throw new ApiError(400, ApiError.BAD_REQUEST, "The number " + number + " is already registered");
            }
            return new LinkedHashMap<>();
        });
        // {postCode} -> GetAddressFromPostcodeResponse: province, its districts and their sub-districts.
        server.route("POST", "register/onlineRegister/postCodeInfo", (call, store) -> {
            String postCode = call.required("postCode");
            Map<String, Object> answer = POSTCODES.get(postCode);
            if (answer == null) throw new ApiError(404, ApiError.NOT_FOUND, "Unknown postcode " + postCode);
            return answer;
        });
        // -> BusinessTypeResponse.
        server.route("GET", "register/onlineRegister/businessTypeList", (call, store) -> {
            List<Object> types = new ArrayList<>();
            types.add(businessType("1", "RETAIL", "Mobile shop", "Y"));
            types.add(businessType("2", "GROCERY", "Grocery store", "N"));
            types.add(businessType("3", "OTHER", "Other business", "N"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("businessType", types);
            return answer;
        });
        // {SIMRNumber}: the shop's online (DOL) number must be a mobile number no other shop uses.
        server.route("POST", "register/onlineRegister/validateNumber", (call, store) -> checkOnlineNumber(call, store));
        server.route("POST", "register/onlineRegister/checkSIMR", (call, store) -> checkOnlineNumber(call, store));
        // MrtrOnlineRegisterCreateRetailerProfile -> {status, message, rtrCode, clusterCode}: records the
        // shop and its owner (the password comes encrypted with the shared key).
        server.route("POST", "/register/onlineRegister/createRetailerProfile", (call, store) -> {
            JsonObject p = call.json();
            String salesCode = text(p, "salesCode");
            String partnerName = text(p, "partnerName");
            JsonObject owner = p.has("partnerOwner") && p.get("partnerOwner").isJsonObject()
                    ? p.getAsJsonObject("partnerOwner") : new JsonObject();
            String number = mobile(text(owner, "mobileNumber"));
            if (salesCode.isEmpty()) throw new ApiError(400, ApiError.BAD_REQUEST, "The sales code is missing");
            if (partnerName.isEmpty()) throw new ApiError(400, ApiError.BAD_REQUEST, "The shop name is missing");
            if (text(owner, "idCardNumber").length() != 13) {
                throw new ApiError(400, ApiError.BAD_REQUEST, "The owner's ID card number is not valid");
            }
            JsonArray addresses = p.has("partnerAddress") && p.get("partnerAddress").isJsonArray()
                    ? p.getAsJsonArray("partnerAddress") : new JsonArray();
            if (addresses.size() < 4) throw new ApiError(400, ApiError.BAD_REQUEST, "The shop needs its four addresses");
            if (text(p, "password").isEmpty()) throw new ApiError(400, ApiError.BAD_REQUEST, "The password is missing");
            if (store.userByNumber(number) != null) {
                throw new ApiError(400, ApiError.BAD_REQUEST, "The number " + number + " is already registered");
            }
            Store.Retailer r = new Store.Retailer();
            r.rtrCode = "R" + nextRetailer++;
            r.rtrName = partnerName;
            r.channel = "ONLINE";
            r.retailerType = "ONLINE_RETAILER";
            r.dtrCode = salesCode;
            r.simR = "Y".equals(text(p, "dolFlag")) && p.has("partnerErefillSim") && p.get("partnerErefillSim").isJsonObject()
                    ? Store.normalize(text(p.getAsJsonObject("partnerErefillSim"), "msisdn")) : null;
            r.dolStatus = r.simR == null ? "INACTIVE" : "ACTIVE";
            r.balance = BigDecimal.ZERO;
            store.retailers.put(r.rtrCode, r);
            Store.User u = new Store.User();
            long id = 0;
            for (Store.User other : store.users) id = Math.max(id, other.id);
            u.id = id + 1;
            u.msisdn = number;
            u.name = (text(owner, "firstName") + " " + text(owner, "lastName")).trim();
            u.password = ChangePackArea.decrypt(store, text(p, "password"));
            u.userType = "OWNER";
            u.profileType = "OWNER";
            u.status = "ACTIVE";
            u.rtrCode = r.rtrCode;
            store.users.add(u);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", 200);
            answer.put("message", "Registered");
            answer.put("rtrCode", r.rtrCode);
            answer.put("clusterCode", salesCode);
            return answer;
        });
    }

    private static Object checkOnlineNumber(Call call, Store store) throws ApiError {
        String number = mobile(call.required("SIMRNumber"));
        for (Store.Retailer r : store.retailers.values()) {
            if (number.equals(Store.normalize(r.simR))) {
                throw new ApiError(400, ApiError.BAD_REQUEST, "The number " + number + " is another shop's SIM");
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 200);
        answer.put("message", "OK");
        return answer;
    }

    /** A Thai mobile number (0 then 6, 8 or 9, ten digits), normalized; anything else is refused. */
    private static String mobile(String raw) throws ApiError {
        String n = Store.normalize(raw);
        if (n == null || !n.matches("0[689][0-9]{8}")) {
            throw new ApiError(400, ApiError.BAD_REQUEST, "Not a mobile number: " + raw);
        }
        return n;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static Map<String, Object> item(String title, String key) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", title);
        m.put("key", key);
        return m;
    }

    private static Map<String, Object> businessType(String id, String code, String desc, String simFlag) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("businessTypeID", id);
        m.put("businessTypeCode", code);
        m.put("businessTypeDesc", desc);
        m.put("simFlag", simFlag);
        return m;
    }

    private static final Map<String, Map<String, Object>> POSTCODES = new HashMap<>();

    static {
        POSTCODES.put("10110", postcode("Bangkok", 10, "10110", 1011,
                amphur(1001, "Khlong Toei", tumbon(100101, "Khlong Tan"), tumbon(100102, "Phra Khanong")),
                amphur(1002, "Watthana", tumbon(100201, "Khlong Toei Nuea"))));
        POSTCODES.put("50200", postcode("Chiang Mai", 50, "50200", 5020,
                amphur(5001, "Mueang Chiang Mai", tumbon(500101, "Si Phum"), tumbon(500102, "Phra Sing"))));
    }

    @SafeVarargs
    private static Map<String, Object> postcode(String province, int provinceId, String value, int id,
                                                Map<String, Object>... amphurs) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("province", province);
        m.put("provinceId", provinceId);
        m.put("postCodeValue", value);
        m.put("postCodeId", id);
        m.put("amphur", Arrays.asList(amphurs));
        return m;
    }

    @SafeVarargs
    private static Map<String, Object> amphur(int id, String name, Map<String, Object>... tumbons) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("amphurId", id);
        m.put("amphurName", name);
        m.put("tumbon", Arrays.asList(tumbons));
        return m;
    }

    private static Map<String, Object> tumbon(int id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tumbonId", id);
        m.put("tumbonName", name);
        return m;
    }
}
