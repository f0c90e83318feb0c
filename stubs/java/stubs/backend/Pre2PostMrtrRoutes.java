// Part of the stand-in for the operator's retailer backend (see BackendServer): prepaid to postpaid
// (MRTR flow) on the prepaid SIMs of PrepaidLegacyArea. The app sends the subscriber and ID numbers
// encrypted with the shared key (ChangePackArea.decrypt). After the number's transaction OTP, the
// subscriber lookup shows the prepaid account, the ID card must be the owner's, and the submit moves
// the number to postpaid under a new order; a later lookup shows it postpaid and refuses a second move.
// The recommended postpaid offers are the seeded postpaid packages (postpaid.packages) whose voice
// allowance covers the subscriber's monthly usage (customer.subscribers.<number>.usage), cheapest first.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Pre2PostMrtrRoutes {
    static final String NOT_PREPAID = "10055461";
    static final String NOT_OWNER = "10055462";
    static final String NOT_VERIFIED = "10055463";
    static final String PACKAGE_UNKNOWN = "10055464";

    private final PrepaidLegacyArea sims;
    /** The numbers whose transaction OTP was answered, and each number's ID check. */
    private final Map<String, Boolean> idChecked = new HashMap<>();
    /** The orders that moved a number to postpaid, with the package chosen. */
    private final List<Map<String, Object>> orders = new ArrayList<>();
    /** The offers (flow ids) shown to each number. */
    private final Map<String, List<String>> offerViews = new LinkedHashMap<>();

    Pre2PostMrtrRoutes(PrepaidLegacyArea sims) {
        this.sims = sims;
    }

    /** The number as sent: plain digits, or encrypted with the shared key. */
    static String number(Store store, String value) throws ApiError {
        return value != null && value.matches("[0-9 -]+") ? value.replaceAll("[ -]", "") : ChangePackArea.decrypt(store, value);
    }

    private PrepaidLegacyArea.Sim prepaid(Store store, Call call) throws ApiError {
        PrepaidLegacyArea.Sim sim = sims.activeSim(number(store, call.required("subscriberNumber")));
        if (!sim.reregistOtpVerified) throw new ApiError(400, NOT_VERIFIED, "The OTP of " + sim.subscriberNumber + " was not answered");
        if (!"PREPAID".equals(sim.simType)) throw new ApiError(400, NOT_PREPAID, sim.subscriberNumber + " is already postpaid");
        return sim;
    }

    void register(BackendServer server) {
        server.store().areaRecords.put("pre2post.orders", orders);
        server.store().areaRecords.put("pre2post.offerViews", offerViews);
        // GetAuthorizationByRtrRequest (M_PRE2_POST) -> GetPre2PostAuthorizationByRtrResponse: authorized for a user
        // with the service; the shop's settings (postpaid.pre2postAuthorization) choose the MRTR flow or the legacy one.
        server.route("POST", "mrtrpre2post/authorization", (call, store) -> {
            Store.Session s = call.session();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("authorized", s.user != null && s.user.permissions.contains("M_PRE2_POST"));
            r.put("authorizationType", "MRTR");
            r.put("isAllowMergeFlow", store.data.getAsJsonObject("postpaid").getAsJsonObject("pre2postAuthorization")
                    .get("isAllowMergeFlow").getAsBoolean());
            return r;
        });
        // GetPre2PostMobileRequest (userCode, subscriberNumber) -> GetPre2PostMobileResponse.
        server.route("POST", "mrtrpre2post/subscriber", (call, store) -> {
            call.session();
            PrepaidLegacyArea.Sim sim = prepaid(store, call);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("accountId", sim.simcardNumber);
            r.put("accountStatus", sim.status);
            r.put("customerType", sim.simType);
            r.put("companyCode", sim.companyCode);
            r.put("networkType", "3G/4G");
            r.put("iccid", sim.simcardNumber);
            r.put("mobileStatus", sim.status);
            return r;
        });
        // VerifyIDNumberPre2PostRequest (idNumber, subscriberNumber, userCode) -> empty body: the
        // card must be the one the prepaid number is registered to.
        server.route("POST", "mrtrpre2post/validate/idNumber", (call, store) -> {
            call.session();
            PrepaidLegacyArea.Sim sim = prepaid(store, call);
            String id = number(store, call.required("idNumber"));
            if (sim.owner == null || !id.equals(sim.owner.identityNumber)) {
                throw new ApiError(400, NOT_OWNER, "The ID card is not the owner's of " + sim.subscriberNumber);
            }
            idChecked.put(sim.subscriberNumber, true);
            return new LinkedHashMap<>();
        });
        // SubmitPre2PostRequest -> body with the order: the number becomes postpaid.
        server.route("POST", "mrtrpre2post/submit", (call, store) -> {
            call.session();
            PrepaidLegacyArea.Sim sim = prepaid(store, call);
            if (!Boolean.TRUE.equals(idChecked.get(sim.subscriberNumber))) {
                throw new ApiError(400, NOT_OWNER, "The owner's ID card of " + sim.subscriberNumber + " was not checked");
            }
            sim.simType = "POSTPAID";
            sim.transactionId = UUID.randomUUID().toString();
            idChecked.remove(sim.subscriberNumber);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("orderId", sim.transactionId);
            r.put("subscriberNumber", sim.subscriberNumber);
            orders.add(new LinkedHashMap<>(r));
            orders.get(orders.size() - 1).put("packageCode", call.str("code"));
            return r;
        });
        // DataUsageInfoRequest (userCode, mobileNo, ban, telType) -> DataUsageInfoResponse: the number's
        // monthly usage and average spend (also the customer enquiry's usage box).
        server.route("POST", "mrtrcustomerenquiry/subscriber/dataUsageInfo", (call, store) -> {
            call.session();
            String n = number(store, call.required("mobileNo"));
            JsonObject usage = usage(store, n);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("average", usage.get("arpu").getAsString());
            r.put("arpu", usage.get("arpu").getAsString());
            r.put("voiceUsage", usage.get("voiceMinutes").getAsString());
            r.put("dataUsage", usage.get("dataGB").getAsString());
            r.put("smsUsage", usage.get("sms").getAsString());
            JsonObject line = line(store, n);
            r.put("balance", line.get("balance").getAsString());
            r.put("validityDate", line.get("validUntil").getAsString());
            return r;
        });
        // Pre2PostRecommendPackageRequest (the prepaid number: retailerMSISDN from the pre-to-post flow,
        // mobileNumber from the customer enquiry) -> RecommendPackageResponse:
        // the postpaid packages whose voice allowance covers the number's usage, cheapest first, for the
        // customer's segment (Gold 1, Silver 2, else 3) and average spend.
        server.route("POST", "mrtrpackrecommended/pre2post/getOffer", (call, store) -> {
            call.session();
            String n = number(store, call.str("mobileNumber") != null ? call.str("mobileNumber") : call.required("retailerMSISDN"));
            JsonObject usage = usage(store, n);
            int minutes = usage.get("voiceMinutes").getAsInt();
            List<JsonObject> fit = new ArrayList<>();
            for (JsonElement e : store.data.getAsJsonObject("postpaid").getAsJsonArray("packages")) {
                String voice = e.getAsJsonObject().get("voice").getAsString();
                if (!voice.matches("[0-9]+") || Integer.parseInt(voice) >= minutes) fit.add(e.getAsJsonObject());
            }
            fit.sort((a, b) -> a.get("packagePrice").getAsInt() - b.get("packagePrice").getAsInt());
            List<Map<String, Object>> offers = new ArrayList<>();
            for (JsonObject p : fit) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("packageGroupCode", p.get("packageCode").getAsString());
                o.put("packageName", p.get("packageName").getAsString());
                o.put("flowId", "P2P-" + p.get("packageCode").getAsString());
                o.put("offerId", "OMR-" + p.get("packageCode").getAsString());
                o.put("offerCode", "OMR_PRE2POST");
                o.put("price", p.get("packagePrice").getAsString());
                o.put("priceDescription", p.get("packagePrice").getAsString() + " THB / month");
                offers.add(o);
            }
            JsonObject line = line(store, n);
            String segment = line.get("segment").getAsString();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("segment", "Gold".equals(segment) ? "1" : "Silver".equals(segment) ? "2" : "3");
            info.put("arpu", usage.get("arpu").getAsString());
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("title", "Postpaid packages for " + minutes + " min a month");
            r.put("customerInfo", info);
            r.put("offers", offers);
            r.put("packageCode", line.get("mainPackage").getAsString());
            r.put("campaign", "OMR_PRE2POST");
            return r;
        });
        // Pre2PostViewOfferRequest (subscriberNumber, location[].items = flow ids) -> empty: the offers
        // shown to the number are recorded.
        server.route("POST", "mrtrpackrecommended/pre2post/viewOffer", (call, store) -> {
            call.session();
            List<String> seen = offerViews.computeIfAbsent(number(store, call.required("subscriberNumber")), k -> new ArrayList<>());
            for (JsonElement l : call.json().getAsJsonArray("location")) {
                for (JsonElement item : l.getAsJsonObject().getAsJsonArray("items")) seen.add(item.getAsString());
            }
            return null;
        });
        // ValidatePackageGroupCodeRequest (mobileNumber, packageGroupCode) -> {code, name, description}:
        // a postpaid package of the catalogue, for a prepaid number whose OTP was answered.
        server.route("POST", "mrtrpre2post/validate/packageGroupCode", (call, store) -> {
            call.session();
            PrepaidLegacyArea.Sim sim = sims.activeSim(number(store, call.required("mobileNumber")));
            if (!sim.reregistOtpVerified) throw new ApiError(400, NOT_VERIFIED, "The OTP of " + sim.subscriberNumber + " was not answered");
            JsonObject p = postpaidPackage(store, call.required("packageGroupCode"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("code", p.get("packageCode").getAsString());
            r.put("name", p.get("packageName").getAsString());
            r.put("description", p.get("packagePrice").getAsString() + " THB / month, voice " + p.get("voice").getAsString());
            return r;
        });
        // GetPackageDetailRequest (packageGroupCode) -> PackageSet: the catalogue's package.
        server.route("POST", "mrtrpre2post/retailer/packageDetail", (call, store) -> {
            call.session();
            JsonObject p = postpaidPackage(store, call.required("packageGroupCode")).deepCopy();
            p.add("packageGroupCode", p.get("packageCode"));
            p.add("code", p.get("packageCode"));
            p.add("name", p.get("packageName"));
            return p;
        });
        // GetAllPackageGroupPre2PostRetailerRequest -> PostpaidPackageSetResponse: every postpaid package,
        // the cheapest as the default.
        server.route("POST", "mrtrpre2post/retailer/allPackageGroup", (call, store) -> {
            call.session();
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : store.data.getAsJsonObject("postpaid").getAsJsonArray("packages")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.add("packageGroupCode", p.get("packageCode"));
                all.add(p);
            }
            all.sort((a, b) -> a.get("packagePrice").getAsInt() - b.get("packagePrice").getAsInt());
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("title", "Postpaid");
            group.put("packages", all);
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("tabName", "All");
            tab.put("groups", List.of(group));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("default", all.get(0));
            r.put("tabs", List.of(tab));
            return r;
        });
    }

    /** The number's own line of the customer seed (customer.subscribers). */
    private static JsonObject line(Store store, String number) throws ApiError {
        JsonObject line = store.data.getAsJsonObject("customer").getAsJsonObject("subscribers").getAsJsonObject(Store.normalize(number));
        if (line == null) throw new ApiError(404, ApiError.NOT_FOUND, "No subscriber " + number);
        return line;
    }

    private static JsonObject usage(Store store, String number) throws ApiError {
        JsonObject usage = line(store, number).getAsJsonObject("usage");
        if (usage == null) throw new ApiError(404, ApiError.NOT_FOUND, "No usage recorded for " + number);
        return usage;
    }

    private static JsonObject postpaidPackage(Store store, String code) throws ApiError {
        for (JsonElement e : store.data.getAsJsonObject("postpaid").getAsJsonArray("packages")) {
            if (e.getAsJsonObject().get("packageCode").getAsString().equals(code)) return e.getAsJsonObject();
        }
        throw new ApiError(400, PACKAGE_UNKNOWN, "No postpaid package " + code);
    }
}
