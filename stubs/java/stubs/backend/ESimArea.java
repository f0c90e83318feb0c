// Part of the stand-in for the operator's retailer backend (see BackendServer): the eSIM sale
// (prepaid or postpaid). Seeded from the "esim" key of backend-data.json: each shop's eSIM
// authorization flags, the package groups (SKUs) on sale, and the eSIM profiles with their
// number, ICCID (simCardNumber) and activation code. A profile goes AVAILABLE -> RESERVED (a
// shop took its number for a sale) -> ISSUED (its activation code / QR was handed out) -> SENT
// (the QR went to the customer by e-mail or MMS); a number that is reserved is no longer listed.
// An airport shop also books the sale in its Rich POS till, once per eSIM.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ESimArea implements BackendServer.Area {
    static final String NUMBER_TAKEN = "10057201";
    static final String PROFILE_UNKNOWN = "10057202";
    static final String PROFILE_OTHER_SHOP = "10057203";
    static final String CODE_NOT_ISSUED = "10057204";
    static final String NO_RECIPIENT = "10057205";
    static final String NOT_ESIM = "10057206";

    /** One eSIM profile on the operator's SM-DP+ server. */
    static final class Profile {
        String telephoneNumber, simCardNumber, activationCode, subFeature;
        String state = "AVAILABLE";
        String rtrCode, sentTo;
        boolean postedToRichPos;
    }

    private final Map<String, Profile> byIccid = new LinkedHashMap<>();
    private JsonObject seed;
    private int nextMessage = 1;

    @Override
    public void register(BackendServer server) {
        seed = server.store().data.getAsJsonObject("esim");
        for (JsonElement e : seed.getAsJsonArray("profiles")) {
            JsonObject o = e.getAsJsonObject();
            Profile p = new Profile();
            p.telephoneNumber = o.get("telephoneNumber").getAsString();
            p.simCardNumber = o.get("simCardNumber").getAsString();
            p.activationCode = o.get("activationCode").getAsString();
            p.subFeature = o.has("subFeature") ? o.get("subFeature").getAsString() : "Prepaid";
            if (o.has("state")) p.state = o.get("state").getAsString();
            if (o.has("rtrCode")) p.rtrCode = o.get("rtrCode").getAsString();
            byIccid.put(p.simCardNumber, p);
        }
        server.store().areaRecords.put("esim.profiles", byIccid);

        // CheckEsimStatusRequest {subscriberNumber} -> CheckEsimStatusResponse: where the number's eSIM
        // stands, as the customer enquiry shows it: being prepared (RESERVED: Inprogress), its QR code
        // issued but not sent (ISSUED: Resendable), sent to the customer (SENT: Success). A number
        // never sold as an eSIM is refused.
        server.route("POST", "/mrtresim/checkEsimStatus", (call, store) -> {
            call.session();
            String number = Store.normalize(call.required("subscriberNumber"));
            Profile p = null;
            for (Profile q : byIccid.values()) {
                if (q.telephoneNumber.equals(number) && !"AVAILABLE".equals(q.state)) p = q;
            }
            if (p == null) throw new ApiError(404, NOT_ESIM, number + " has no eSIM sale");
            Map<String, Object> a = new LinkedHashMap<>();
            switch (p.state) {
                case "RESERVED":
                    a.put("displayQRType", "Inprogress");
                    a.put("statusDescription", "The eSIM for " + display(number) + " is being prepared");
                    break;
                case "ISSUED":
                    a.put("displayQRType", "Resendable");
                    a.put("statusDescription", "The QR code for " + display(number) + " has not been sent");
                    break;
                default:
                    a.put("displayQRType", "Success");
                    a.put("statusDescription", "The QR code was sent to " + p.sentTo);
            }
            return a;
        });

        // GetAuthorizationByRtrESimRequest -> GetAuthorizationByRtrESimResponse: the shop's flags.
        server.route("POST", "/mrtresim/v1/authorization", (call, store) -> {
            Store.Session s = call.session();
            JsonObject shops = seed.getAsJsonObject("shops");
            JsonObject flags = shops.has(s.retailer.rtrCode) ? shops.getAsJsonObject(s.retailer.rtrCode)
                    : shops.getAsJsonObject("default");
            return flags;
        });
        // SIMSKURequest {subFeature} -> SIMSKUResponse {packageGroup}: the packages sold with an eSIM (the kind's
        // group, one object).
        server.route("POST", "/mrtresim/getSIMSKU", (call, store) -> {
            call.session();
            String sub = call.str("subFeature");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("packageGroup", seed.getAsJsonObject("packageGroups")
                    .getAsJsonArray("Postpaid".equals(sub) ? "Postpaid" : "Prepaid").get(0));
            return a;
        });
        // ESIMNumberRequest {subFeature} -> ESIMNumberResponse: the numbers still free for this kind of sale.
        server.route("POST", "/mrtresim/listESIMNumber", (call, store) -> {
            call.session();
            String sub = call.str("subFeature") == null ? "Prepaid" : call.str("subFeature");
            List<Map<String, String>> list = new ArrayList<>();
            for (Profile p : byIccid.values()) {
                if (!"AVAILABLE".equals(p.state) || !sub.equalsIgnoreCase(p.subFeature)) continue;
                Map<String, String> item = new LinkedHashMap<>();
                item.put("telephoneNumber", p.telephoneNumber);
                item.put("displayTelephoneNumber", CustomerArea.encrypt(store, display(p.telephoneNumber)));
                list.add(item);
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("telephoneNumberList", list);
            return a;
        });
        // SimCardNumberRequest {telephoneNumber} -> SimCardNumberResponse: reserves the number's
        // profile for this shop; a number another sale took is refused.
        server.route("POST", "/mrtresim/v1/getSimCardNumber", (call, store) -> {
            Store.Session s = call.session();
            String number = Store.normalize(call.required("telephoneNumber"));
            Profile p = null;
            for (Profile candidate : byIccid.values()) {
                if (candidate.telephoneNumber.equals(number)) p = candidate;
            }
            if (p == null) throw new ApiError(404, PROFILE_UNKNOWN, "No eSIM for number " + number);
            boolean mine = s.retailer.rtrCode.equals(p.rtrCode) && "RESERVED".equals(p.state);
            if (!"AVAILABLE".equals(p.state) && !mine) {
                throw new ApiError(400, NUMBER_TAKEN, "Number " + number + " is already taken");
            }
            p.state = "RESERVED";
            p.rtrCode = s.retailer.rtrCode;
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("simCardNumber", p.simCardNumber);
            return a;
        });
        // AutoTransferEsimRequest {simCardNumber, retailerCode, ...} -> {status}: the profile the shop
        // reserved goes into the shop's SIM stock (PrepaidArea's), where the sale then checks it as a SIM.
        server.route("POST", "/mrtresim/autoTransferEsim", (call, store) -> {
            Store.Session s = call.session();
            Profile p = owned(call.required("simCardNumber"), s);
            @SuppressWarnings("unchecked")
            Map<String, PrepaidArea.Sim> stock = (Map<String, PrepaidArea.Sim>) store.areaRecords.get("prepaid.sims");
            if (!stock.containsKey(p.simCardNumber)) {
                PrepaidArea.Sim sim = new PrepaidArea.Sim();
                sim.serial = p.simCardNumber;
                sim.barcode = p.simCardNumber;
                sim.subscriberNumber = p.telephoneNumber;
                sim.simType = p.subFeature.toUpperCase();
                sim.companyCode = "AWN";
                sim.rtrCode = p.rtrCode;
                sim.status = "IN_STOCK";
                stock.put(sim.serial, sim);
            }
            return Map.of("status", "SUCCESS");
        });
        // ActivationCodeRequest {simCardNumber} -> ActivationCodeResponse: the LPA code for the
        // QR, only to the shop that reserved the profile.
        server.route("POST", "/mrtresim/getActivationCode", (call, store) -> {
            Store.Session s = call.session();
            Profile p = owned(call.required("simCardNumber"), s);
            if ("RESERVED".equals(p.state)) p.state = "ISSUED";
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("activationCode", p.activationCode);
            return a;
        });
        // SendQRCodeRequest {simCardNumber, type, email | telephoneNumber} -> SendQRCodeResponse.
        server.route("POST", "/mrtrcommon/sendQRCode", (call, store) -> {
            Store.Session s = call.session();
            Profile p = owned(call.required("simCardNumber"), s);
            if (!"ISSUED".equals(p.state) && !"SENT".equals(p.state)) {
                throw new ApiError(400, CODE_NOT_ISSUED, "The activation code of " + p.simCardNumber + " was not issued yet");
            }
            // The app sends the e-mail address or number encrypted with the shared key (a plain one is kept).
            String to = "email".equals(call.str("type")) ? call.str("email") : call.str("telephoneNumber");
            if (to == null || to.isEmpty()) throw new ApiError(400, NO_RECIPIENT, "No e-mail or number to send the QR code to");
            if (!to.contains("@") && !to.matches("[0-9-]+")) to = ChangePackArea.decrypt(store, to);
            p.state = "SENT";
            p.sentTo = to;
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("messageId", "QR" + (nextMessage++));
            a.put("status", "SENT");
            return a;
        });
        richPos(server);
    }

    private void richPos(BackendServer server) {
        // SendSaleTransToRichPOSRequest {simCardNumber, sku, paymentType, ...} -> {result}: an
        // airport shop books the eSIM sale in its till once; a repeat is answered result false.
        server.route("POST", "/mrtrsimstock/sendSaleTransToRichPOS", (call, store) -> {
            Store.Session s = call.session();
            Profile p = owned(call.required("simCardNumber"), s);
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("result", !p.postedToRichPos);
            p.postedToRichPos = true;
            return a;
        });
    }

    private Profile owned(String iccid, Store.Session s) throws ApiError {
        Profile p = byIccid.get(iccid);
        if (p == null || "AVAILABLE".equals(p.state)) throw new ApiError(404, PROFILE_UNKNOWN, "No eSIM sale for " + iccid);
        if (!s.retailer.rtrCode.equals(p.rtrCode)) throw new ApiError(403, PROFILE_OTHER_SHOP, "eSIM " + iccid + " belongs to another shop's sale");
        return p;
    }

    private static String display(String n) {
        return n.length() == 10 ? n.substring(0, 3) + "-" + n.substring(3, 6) + "-" + n.substring(6) : n;
    }
}
