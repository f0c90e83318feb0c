// Part of the stand-in for the operator's retailer backend (see BackendServer): number porting
// (MNP port-in, MRTR flow, RetailerApi "mrtrmnp/..."). Seed key "mnp": the features a shop may
// open, numbers now with other operators that can be ported in, blacklisted ID numbers and the
// package sets offered. The OTP goes to the number being ported (the stand-in's OTP log); a right
// answer marks the number verified, and a submit records a port-in request (state PENDING) that
// blocks a second one for the same number. Numbers already ours (postpaid.prepaidSubscribers) are refused.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class MnpArea implements BackendServer.Area {
    static final String NOT_PORTABLE = "10057001";
    static final String ALREADY_OURS = "10057002";
    static final String REQUEST_OPEN = "10057003";
    static final String BLACKLISTED = "10057004";
    static final String NOT_VERIFIED = "10057005";
    static final String FEATURE_DENIED = "10057006";
    static final String SIM_INVALID = "10057007";
    /** The codes the legacy form screen answers itself (MnpFormPresenter). */
    static final String ID_BLACKLISTED = "10055136";
    static final String ID_INVALID = "10055138";
    static final String OTP_EVENT = "MNP_PORT_IN";

    /** Numbers whose port-in OTP was answered, waiting for a submit. */
    private final Set<String> verified = new HashSet<>();
    /** Port-in requests by number: order id and state. */
    private final Map<String, Map<String, Object>> requests = new HashMap<>();
    private int orders;
    private int images;
    /** SIMs taken by a legacy port-in request. */
    private final Set<String> usedSims = new HashSet<>();

    private static JsonObject seed(Store store) {
        return store.data.getAsJsonObject("mnp");
    }

    @Override
    public void register(BackendServer server) {
        server.store().areaRecords.put("mnp.requests", requests);
        // Legacy flow (rx1 RetailerApi): the port-in OTP texted to the number -> OtpMnpResponseCollection.
        server.route("GET", "portin/request/otp/{msisdn}", (call, store) -> {
            call.session();
            String number = Store.normalize(call.pathValues.get("msisdn"));
            JsonObject n = portable(store, number);
            store.issueOtp(number, OTP_EVENT);
            // The number's porting: from its operator (donor) to ours; EXTERNAL from another operator.
            Map<String, Object> a = new LinkedHashMap<>(Map.of("responseStatus", "SUCCESS", "responseCode", "200",
                    "responseMessage", "OTP sent to " + number, "allowResults", Map.of("allow", "Y", "AllowPostpaid", "Y")));
            a.put("donorOperCode", n.get("originOperatorCode").getAsString());
            a.put("donorOperName", n.get("originOperatorName").getAsString());
            a.put("ownerOperCode", n.get("operatorCode").getAsString());
            a.put("ownerOperName", n.get("operatorName").getAsString());
            a.put("simPrefix", n.get("simPrefix").getAsString());
            a.put("portType", a.get("donorOperCode").equals(a.get("ownerOperCode")) ? "INTERNAL" : "EXTERNAL");
            return a;
        });
        // OtpMnpVerifyCollection (subscriberNumber, otp, portType) -> empty body.
        server.route("POST", "portin/verify/otp", (call, store) -> {
            call.session();
            String number = Store.normalize(call.required("subscriberNumber"));
            if (!OTP_EVENT.equals(store.checkOtp(null, number, call.str("otp")).event)) {
                throw new ApiError(400, ApiError.OTP_WRONG, "No port-in OTP was requested");
            }
            verified.add(number);
            return null;
        });
        // SimCardCollection (simCardNumber, registerType, portType) -> PackageSetCollection (packages):
        // the package sets a port-in may take, the same ones the MRTR flow offers.
        server.route("POST", "portin/packages/version=2", (call, store) -> {
            call.session();
            call.required("registerType");
            java.util.List<Map<String, Object>> packages = new java.util.ArrayList<>();
            for (JsonElement e : seed(store).getAsJsonArray("packageSets")) {
                JsonObject set = e.getAsJsonObject();
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("packageSetCode", set.get("packageSetCode").getAsString());
                p.put("packageSetID", set.get("setID").getAsString());
                p.put("packageName", set.get("packageSetDescEng").getAsString());
                p.put("packageDescription", set.get("packageSetDescTh").getAsString());
                p.put("packageDetail", set.get("marketPrice").getAsString());
                p.put("voice", set.get("voice").getAsString());
                p.put("voiceUnit", "min");
                p.put("data", set.get("net").getAsString());
                p.put("dataUnit", "");
                packages.add(p);
            }
            return Map.of("packages", packages);
        });
        // MnpFormCollection (subscriberNumber, portType, registerType, documentType, idCardNumber,
        // birthDate yyyy-MM-dd) -> MnpAllowCollection (allow: the register types open to the customer).
        // After the OTP only; a Thai ID number must pass its check digit; a blacklisted customer is
        // refused.
        server.route("POST", "portin/card/validate/v2", (call, store) -> {
            call.session();
            String number = Store.normalize(call.required("subscriberNumber"));
            portable(store, number);
            if (!verified.contains(number)) throw new ApiError(400, NOT_VERIFIED, "The port-in OTP of " + number + " was not answered");
            String id = call.required("idCardNumber");
            if ("01".equals(call.str("documentType")) && !thaiId(id)) {
                throw new ApiError(400, ID_INVALID, id + " is not a valid ID card number");
            }
            for (JsonElement e : seed(store).getAsJsonArray("blacklistedIds")) {
                if (e.getAsString().equals(id)) throw new ApiError(400, ID_BLACKLISTED, "The customer " + id + " is blacklisted");
            }
            String birth = call.str("birthDate");
            if (birth == null || !birth.matches("\\d{4}-\\d{2}-\\d{2}")) throw ApiError.badRequest("birthDate is required (yyyy-MM-dd)");
            return Map.of("allow", java.util.List.of("PREPAID", "POSTPAID"));
        });
        // SimCardVerifyCollection (subscriberNumber, simcardNumber, portType) -> SimCardADMCollection:
        // the new SIM for a number whose port-in OTP was answered; it must carry the number's SIM
        // prefix and not be taken by another port-in.
        BackendServer.Handler simCheck = (call, store) -> {
            call.session();
            String number = Store.normalize(call.required("subscriberNumber"));
            JsonObject line = portable(store, number);
            if (!verified.contains(number)) throw new ApiError(400, NOT_VERIFIED, "The port-in OTP of " + number + " was not answered");
            String sim = call.required("simcardNumber");
            if (!sim.matches("\\d{10,20}") || !sim.startsWith(line.get("simPrefix").getAsString())) {
                throw new ApiError(400, SIM_INVALID, sim + " is not a SIM for port-in");
            }
            if (usedSims.contains(sim)) throw new ApiError(400, SIM_INVALID, sim + " is already used by a port-in");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("currentIMSINumber", "52005" + sim.substring(sim.length() - 10));
            r.put("admKey", stubs.device.SimCardReader.admKey(sim));
            r.put("currentIMSIGroup", "PORTIN");
            r.put("mnpSimCardNumb", sim);
            r.put("validStatus", "Y");
            Store.Session session = call.session();
            r.put("dealerNumber", session.retailer == null ? session.msisdn : session.retailer.rtrCode);
            r.put("dealerName", session.retailer == null ? session.user.name : session.retailer.rtrName);
            return r;
        };
        server.route("POST", "portin/scan/v2", simCheck);
        // CheckPostcodeCollection (amphur, province) -> PostcodeListCollection: the postcodes of the
        // district on the customer's ID card (the prepaid card check's list); pre-to-post's and the legacy postpaid registration's mailing steps ask the same.
        BackendServer.Handler postcodes = (call, store) -> {
            call.session();
            java.util.List<Map<String, Object>> data = new java.util.ArrayList<>();
            for (JsonElement e : PrepaidLegacyArea.postcodes(store, call.str("province"), call.str("amphur"))) {
                JsonObject p = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("postcode", p.get("postcode").getAsString());
                m.put("postcodeSeq", p.get("postcodeSequence").getAsString());
                m.put("countryCode", p.get("countryCode").getAsString());
                m.put("provinceCode", p.get("province").getAsString());
                data.add(m);
            }
            return Map.of("data", data);
        };
        server.route("POST", "portin/card/postcode", postcodes);
        server.route("POST", "pre2post/card/postcode", postcodes);
        server.route("POST", "postpaid-registration/card/postcode", postcodes);
        // The same check for a SIM number typed in (MnpSimCardVerifyPresenter).
        server.route("POST", "portin/verify/sim/v2", simCheck);
        // -> Pre2PostConsentCollection: the consent the customer gives to the legacy port-in (its id goes
        // with the request).
        server.route("GET", "portin/consent", (call, store) -> {
            call.session();
            return Map.of("mrtrConsentId", 7, "consent",
                    "I ask to move my number from my current operator; its service there ends when the move is done.");
        });
        // MnpConfigResponse: how the port-in invoice alert reaches the customer.
        server.route("GET", "portin/config", (call, store) -> {
            call.session();
            return Map.of("invoiceAlertMethod", "SMS");
        });
        // Multipart image (the ID card photo) -> UpdateImageResponse (filename the request refers to).
        server.route("POST", "portin/image", (call, store) -> {
            call.session();
            return Map.of("filename", String.format("PORTIN%06d.jpg", ++images));
        });
        // Multipart: image (the signed request form) + information (PortInRequest) -> StatusResponse:
        // records the port-in request (state PENDING) like the MRTR submit.
        server.route("POST", "portin/portinOmr", (call, store) -> {
            call.session();
            String info = call.part("information");
            if (info == null) throw ApiError.badRequest("information is required");
            JsonObject request = com.google.gson.JsonParser.parseString(info).getAsJsonObject();
            String number = Store.normalize(request.has("subscriberNumber") ? request.get("subscriberNumber").getAsString() : "");
            portable(store, number);
            if (!verified.remove(number)) throw new ApiError(400, NOT_VERIFIED, "The port-in OTP of " + number + " was not answered");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("crmOrderID", String.format("MNP%06d", ++orders));
            r.put("state", "PENDING");
            r.put("packageSetCode", request.has("packageSetCode") ? request.get("packageSetCode").getAsString() : null);
            r.put("simcardNumber", request.has("simcardNumber") ? request.get("simcardNumber").getAsString() : null);
            if (r.get("simcardNumber") != null) usedSims.add((String) r.get("simcardNumber"));
            requests.put(number, r);
            return Map.of("status", "success");
        });
        // MnpAuthorizationRequest (featureCode, rtrCode) -> MnpAuthorizationResponse.
        server.route("POST", "mrtrmnp/authorization", (call, store) -> {
            call.session();
            JsonObject f = seed(store).getAsJsonObject("features").getAsJsonObject(String.valueOf(call.str("featureCode")));
            if (f == null) throw new ApiError(403, FEATURE_DENIED, "The shop may not open " + call.str("featureCode"));
            return f;
        });
        // MnpRequestOtpRequest (subscriberNumber, ...) -> MnpRequestOtpResponse; texts the OTP to that number.
        server.route("POST", "mrtrmnp/otp/transaction/request", (call, store) -> {
            call.session();
            String number = subscriber(store, call.required("subscriberNumber"));
            JsonObject n = portable(store, number);
            store.issueOtp(number, OTP_EVENT);
            JsonObject out = n.deepCopy();
            out.remove("subscriberNumber");
            return out;
        });
        // MnpVerifyOtpRequest (subscriberNumber, otpCode) -> empty body.
        server.route("POST", "mrtrmnp/otp/verify", (call, store) -> {
            call.session();
            String number = subscriber(store, call.required("subscriberNumber"));
            Store.Otp otp = store.checkOtp(null, number, call.str("otpCode"));
            if (!OTP_EVENT.equals(otp.event)) throw new ApiError(400, ApiError.OTP_WRONG, "No port-in OTP was requested");
            verified.add(number);
            return null;
        });
        // CheckBlackListRequest (idType, idNumber encrypted, ...) -> StatusResponse.
        server.route("POST", "mrtrmnp/checkBlacklist", (call, store) -> {
            call.session();
            String id = subscriber(store, call.required("idNumber"));
            for (JsonElement e : seed(store).getAsJsonArray("blacklistedIds")) {
                if (e.getAsString().equals(id)) throw new ApiError(400, BLACKLISTED, "The customer " + id + " is blacklisted");
            }
            return Map.of("status", "SUCCESS");
        });
        // MnpCheckSimInfoRequest (simCardNumber, inputMode, subscriberNumber, ...) -> MnpCheckSimInfoResponse:
        // the new SIM of an MRTR port-in, checked as the legacy scan checks it.
        server.route("POST", "mrtrmnp/checkSIMInfo", (call, store) -> {
            call.session();
            String number = subscriber(store, call.required("subscriberNumber"));
            String sim = call.required("simCardNumber");
            if (!verified.contains(number)) throw new ApiError(400, NOT_VERIFIED, "The port-in OTP of " + number + " was not answered");
            if (!sim.matches("\\d{10,20}") || !sim.startsWith(portable(store, number).get("simPrefix").getAsString())
                    || usedSims.contains(sim)) {
                throw new ApiError(400, SIM_INVALID, sim + " is not a SIM for port-in");
            }
            Store.Session session = call.session();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("dummyFlag", "N");
            r.put("cardNumber", sim);
            r.put("imsiNumber", "52005" + sim.substring(sim.length() - 10));
            r.put("imsiGroup", "PORTIN");
            r.put("encapADM", stubs.device.SimCardReader.admKey(sim));
            r.put("dealerNumber", session.retailer == null ? session.msisdn : session.retailer.rtrCode);
            r.put("dealerName", session.retailer == null ? session.user.name : session.retailer.rtrName);
            return r;
        });
        // MnpQueryPackageSetRequest -> MnpQueryPackageSetResponse (packageSetList).
        server.route("POST", "mrtrmnp/packageSet", (call, store) -> {
            call.session();
            return Map.of("packageSetList", seed(store).getAsJsonArray("packageSets"));
        });
        // MrtrMnpSubmitRequest (number and ID number encrypted) -> MrtrMnpSubmitResponse (crmOrderID):
        // records the port-in request with the new SIM, which no other port-in may take then.
        server.route("POST", "mrtrmnp/submit", (call, store) -> {
            call.session();
            String number = subscriber(store, call.required("subscriberNumber"));
            portable(store, number);
            if (!verified.remove(number)) throw new ApiError(400, NOT_VERIFIED, "The port-in OTP of " + number + " was not answered");
            boolean known = false;
            for (JsonElement e : seed(store).getAsJsonArray("packageSets")) {
                known |= e.getAsJsonObject().get("packageSetCode").getAsString().equals(call.str("packageSetCode"));
            }
            if (!known) throw ApiError.badRequest("Unknown package set " + call.str("packageSetCode"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("crmOrderID", String.format("MNP%06d", ++orders));
            r.put("state", "PENDING");
            r.put("idNumber", subscriber(store, call.required("idNumber")));
            r.put("packageSetCode", call.str("packageSetCode"));
            r.put("simcardNumber", call.str("simCardNumber"));
            if (r.get("simcardNumber") != null) usedSims.add((String) r.get("simcardNumber"));
            requests.put(number, r);
            return Map.of("crmOrderID", r.get("crmOrderID"));
        });
    }

    /** A number with another operator and no open port-in request, or a refusal. */
    private JsonObject portable(Store store, String number) throws ApiError {
        for (JsonElement e : store.data.getAsJsonObject("postpaid").getAsJsonArray("prepaidSubscribers")) {
            if (number.equals(e.getAsJsonObject().get("subscriberNumber").getAsString())) {
                throw new ApiError(400, ALREADY_OURS, number + " is already our subscriber");
            }
        }
        if (requests.containsKey(number)) {
            throw new ApiError(400, REQUEST_OPEN, number + " has a port-in request " + requests.get(number).get("crmOrderID"));
        }
        for (JsonElement e : seed(store).getAsJsonArray("portInNumbers")) {
            if (number.equals(e.getAsJsonObject().get("subscriberNumber").getAsString())) return e.getAsJsonObject();
        }
        throw new ApiError(400, NOT_PORTABLE, number + " is not a number of another operator");
    }

    /** The Thai ID card check digit: 13 digits, the last one (11 - sum(d[i] * (13 - i)) % 11) % 10. */
    static boolean thaiId(String id) {
        if (!id.matches("\\d{13}")) return false;
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (id.charAt(i) - '0') * (13 - i);
        return (11 - sum % 11) % 10 == id.charAt(12) - '0';
    }

    /** The MRTR screens send the number (or ID number) encrypted with the shared key (ChangePackArea.decrypt); a plain number passes as it is. */
    private static String subscriber(Store store, String value) throws ApiError {
        return Store.normalize(value.matches("[0-9+ -]+") ? value : ChangePackArea.decrypt(store, value));
    }
}
