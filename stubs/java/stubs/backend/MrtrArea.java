// Part of the stand-in for the operator's retailer backend (see BackendServer): the MRTR postpaid
// registration (SIM barcode check, registration) and the MRTR change of SIM / eSIM swap (current
// SIM, reasons, new SIM check, owner check, submit, authorization, receipt profile). SIMs for a new postpaid number come from the
// "postpaid" key's simStock (shared with PostpaidArea's seed); seed of its own under the "mrtr" key:
// subscribers on the network (number, owner ID, SIM, prepaid/postpaid), blank SIMs for a change
// of SIM, the change reasons, package groups and the per-ID limits. State kept here: numbers registered by this flow, every number's
// current SIM, SIMs used, and each change of SIM made.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class MrtrArea implements BackendServer.Area {
    static final String SIM_UNKNOWN = "10056410";
    static final String SIM_USED = "10056411";
    static final String ID_REFUSED = "10056412";
    static final String NUMBER_UNKNOWN = "10056413";
    static final String NOT_OWNER = "10056414";
    static final String REASON_UNKNOWN = "10056415";
    static final String ID_LIMIT = "10056416";
    static final String PACKAGE_UNKNOWN = "10056417";

    /** A number on the network: its owner's ID, its SIM now and whether it is postpaid ("TEL"). */
    static final class Subscriber {
        String number, idCardNumber, simCardNumber, telephoneType, companyCode, customerNumber, packageCode;
    }

    final Map<String, Subscriber> subscribers = new LinkedHashMap<>();
    final Set<String> usedSims = new HashSet<>();
    final List<JsonObject> simChanges = new ArrayList<>();
    /** X-SIM consents signed, by ID card number: the consent id given. */
    final Map<String, String> xSimConsents = new LinkedHashMap<>();
    private boolean loaded;

    @Override
    public void register(BackendServer server) {
        server.store().areaRecords.put("mrtr.subscribers", subscribers);
        server.store().areaRecords.put("mrtr.simChanges", simChanges);
        server.route("POST", "mrtrpostpaidregister/validate/simBarcode", (call, store) -> {
            call.session();
            load(store);
            return stockSim(store, call.required("simBarCode"));
        });
        server.route("POST", "mrtrpostpaidregister/registration", (call, store) -> {
            call.session();
            load(store);
            return registerPostpaid(store, call.json());
        });
        server.route("POST", "/mrtrconsent/xSIMConsentPNG", (call, store) -> {
            // XSIMConsentRequest -> XSIMConsentResponse: without a signature (or validateOnly) the
            // consent image (consentImage) drawn for the customer; with one, the consent is kept for the card.
            call.session();
            String id = call.required("idCardNumber").replaceAll("[^0-9]", "");
            String name = (call.str("title") == null ? "" : call.str("title") + " ")
                    + call.str("firstName") + " " + call.str("lastName");
            JsonObject answer = new JsonObject();
            answer.addProperty("consentType", "XSIM");
            answer.addProperty("consentName", "X-SIM consent");
            answer.addProperty("consentImage", java.util.Base64.getEncoder().encodeToString(
                    ("X-SIM consent of " + name.trim() + ", ID card " + id).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            String signature = call.str("customerSignature");
            boolean validateOnly = call.json().has("validateOnly") && call.json().get("validateOnly").getAsBoolean();
            if (signature != null && !signature.isEmpty() && !validateOnly) {
                String consentId = String.valueOf(1000 + xSimConsents.size());
                xSimConsents.put(id, consentId);
                answer.addProperty("consentId", consentId);
                answer.addProperty("tranId", UUID.randomUUID().toString());
            }
            return answer;
        });
        server.route("POST", "mrtrpostpaidregister/validate/idNumber", (call, store) -> {
            // MrtrPostpaidValidateIdCardRequest -> {isXSimConsent}: refused past the limit of
            // postpaid numbers per ID; the X-SIM consent is asked from the threshold on.
            call.session();
            load(store);
            String id = call.required("idNumber").replaceAll("[^0-9]", "");
            if (call.str("idType") == null || "I".equals(call.str("idType"))) checkIdCard(store, id);
            long held = subscribers.values().stream().filter(x -> x.idCardNumber.equals(id) && "TEL".equals(x.telephoneType)).count();
            if (held >= seed(store).get("maxPostpaidPerIdCard").getAsInt()) {
                throw new ApiError(400, ID_LIMIT, "ID card " + id + " already holds " + held + " postpaid numbers");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("isXSimConsent", held + 1 >= seed(store).get("xSimConsentFrom").getAsInt());
            return answer;
        });
        server.route("POST", "mrtrpostpaidregister/validate/packageGroupCode", (call, store) -> {
            // PackageGroupCodeRequest -> {switchOnReasonCode} of a package group the shop sells.
            call.session();
            String code = call.required("packageGroupCode");
            for (JsonElement e : seed(store).getAsJsonArray("packageGroups")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("packageGroupCode").getAsString().equals(code)) {
                    JsonObject answer = new JsonObject();
                    answer.add("switchOnReasonCode", g.get("switchOnReasonCode"));
                    return answer;
                }
            }
            throw new ApiError(404, PACKAGE_UNKNOWN, "No package group " + code);
        });
        server.route("POST", "mrtrpostpaidregister/authorization", (call, store) -> {
            // The shop's postpaid settings, for a user allowed to register postpaid numbers.
            Store.Session session = call.session();
            permitted(session, "M_REGS_POST");
            JsonObject answer = seed(store).getAsJsonObject("postpaidAuthorization").deepCopy();
            return answer;
        });
        server.route("POST", "mrtrchangesim/v1/authorization", (call, store) -> {
            // GetAuthorizationByRtrResponse: valid for a user allowed to change SIMs.
            Store.Session session = call.session();
            permitted(session, "M_CHNG_SIM");
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.addProperty("isValid", true);
            answer.addProperty("agreed", "Y");
            answer.addProperty("rtrCode", session.retailer == null ? null : session.retailer.rtrCode);
            return answer;
        });
        server.route("POST", "mrtrchangesim/receiptInfo/existingProfile", (call, store) -> {
            // The owner's name and billing address, for the receipt of a charged change of SIM.
            call.session();
            load(store);
            Subscriber s = subscriber(Store.normalize(call.required("subscriberNumber")));
            for (JsonElement e : seed(store).getAsJsonArray("subscribers")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("subscriberNumber").getAsString().equals(s.number) && o.has("receiptInfo")) {
                    JsonObject answer = new JsonObject();
                    answer.add("recieptInfo", o.get("receiptInfo").deepCopy());
                    return answer;
                }
            }
            throw new ApiError(404, NUMBER_UNKNOWN, "No billing profile for " + s.number);
        });
        server.route("POST", "mrtrchangesim/getreason", (call, store) -> {
            call.session();
            JsonObject answer = new JsonObject();
            answer.add("reasons", seed(store).getAsJsonArray("reasons").deepCopy());
            return answer;
        });
        server.route("POST", "mrtrchangesim/getcurrentSIM", (call, store) -> {
            call.session();
            load(store);
            return currentSim(subscriber(Store.normalize(call.required("subscriberNumber"))));
        });
        server.route("POST", "mrtrchangesim/customer/checkowner", (call, store) -> {
            call.session();
            load(store);
            Subscriber s = subscriber(Store.normalize(call.required("subscriberNumber")));
            // The MRTR change of SIM sends the ID encrypted with the shared key (ChangePackArea.decrypt); a plain one passes as it is.
            String id = firstString(call.json(), "idCardNumber", "idNumber");
            checkOwner(s, id == null || id.matches("[0-9 -]+") ? id : ChangePackArea.decrypt(store, id));
            return status("SUCCESS");
        });
        server.route("POST", "mrtrchangesim/verifySIMCard", (call, store) -> {
            call.session();
            load(store);
            Subscriber s = subscriber(Store.normalize(call.required("subscriberNumber")));
            String current = call.str("currentSIMCardNumber");
            if (current != null && !current.equals(s.simCardNumber)) {
                throw ApiError.badRequest("The current SIM of " + s.number + " is not " + current);
            }
            JsonObject blank = blankSim(store, call.required("newSIMCardNumber"));
            JsonObject answer = new JsonObject();
            answer.addProperty("imsiNumber", blank.get("imsiNumber").getAsString());
            answer.addProperty("imsiGroup", blank.get("imsiGroup").getAsString());
            // The new SIM's ADM key, which opens it for the IMSI to be written (the SIM reader stand-in's key for that serial).
            answer.addProperty("admDecrypt", stubs.device.SimCardReader.admKey(blank.get("simCardNumber").getAsString()));
            answer.addProperty("cardDummyFlag", "N");
            return answer;
        });
        server.route("POST", "mrtrchangesim/submit", (call, store) -> {
            Store.Session session = call.session();
            load(store);
            return changeSim(store, session, call.json());
        });
    }

    private static JsonObject seed(Store store) {
        return store.data.getAsJsonObject("mrtr");
    }

    private static void permitted(Store.Session session, String menu) throws ApiError {
        if (session.user == null || !session.user.permissions.contains(menu)) {
            throw new ApiError(403, ApiError.FORBIDDEN, "This user may not use " + menu);
        }
    }

    private static JsonObject status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    private static String firstString(JsonObject o, String... names) {
        if (o == null) return null;
        for (String n : names) {
            JsonElement e = o.get(n);
            if (e != null && e.isJsonPrimitive()) return e.getAsString();
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonObject()) {
                String v = firstString(e.getValue().getAsJsonObject(), names);
                if (v != null) return v;
            }
        }
        return null;
    }

    private synchronized void load(Store store) {
        if (loaded) return;
        loaded = true;
        for (JsonElement e : seed(store).getAsJsonArray("subscribers")) {
            JsonObject o = e.getAsJsonObject();
            Subscriber s = new Subscriber();
            s.number = o.get("subscriberNumber").getAsString();
            s.idCardNumber = o.get("idCardNumber").getAsString();
            s.simCardNumber = o.get("simCardNumber").getAsString();
            s.telephoneType = o.get("telephoneType").getAsString();
            s.companyCode = o.get("companyCode").getAsString();
            s.customerNumber = o.get("customerNumber").getAsString();
            subscribers.put(s.number, s);
            usedSims.add(s.simCardNumber);
        }
    }

    private Subscriber subscriber(String number) throws ApiError {
        Subscriber s = subscribers.get(number);
        if (s == null) throw new ApiError(404, NUMBER_UNKNOWN, "No subscriber " + number);
        return s;
    }

    private static JsonObject currentSim(Subscriber s) {
        JsonObject o = new JsonObject();
        o.addProperty("companyCode", s.companyCode);
        o.addProperty("idType", "I");
        o.addProperty("subscriberStatus", "Active");
        o.addProperty("telephoneType", s.telephoneType);
        o.addProperty("customerNumber", s.customerNumber);
        o.addProperty("currentSIMCardNumber", s.simCardNumber);
        o.addProperty("groupCode", s.packageCode);
        return o;
    }

    private static void checkOwner(Subscriber s, String idCard) throws ApiError {
        if (idCard == null || !s.idCardNumber.equals(idCard.replaceAll("[^0-9]", ""))) {
            throw new ApiError(400, NOT_OWNER, "The ID card is not the owner of " + s.number);
        }
    }

    /** MrtrPostpaidValidateSimBarcodeResponse of a postpaid SIM in stock that nothing has used. */
    private JsonObject stockSim(Store store, String barcode) throws ApiError {
        for (JsonElement e : store.data.getAsJsonObject("postpaid").getAsJsonArray("simStock")) {
            JsonObject s = e.getAsJsonObject();
            String serial = s.get("simcardNumber").getAsString();
            if (s.get("barcode").getAsString().equals(barcode) || serial.equals(barcode)) {
                if (usedSims.contains(serial)) throw new ApiError(400, SIM_USED, "The SIM " + serial + " is already used");
                JsonObject o = new JsonObject();
                o.addProperty("mobileNumber", s.get("subscriberNumber").getAsString());
                o.addProperty("msisdn", CustomerArea.encrypt(store, s.get("subscriberNumber").getAsString()));
                o.addProperty("simSerial", serial);
                o.addProperty("simSerialNumber", serial);
                o.addProperty("deviceTypeCode", "0");
                o.addProperty("registeredFlag", "N");
                o.addProperty("price", s.get("minPriceValue").getAsString());
                o.addProperty("isNiceNumber", s.has("niceNumber"));
                o.addProperty("companyCode", s.get("companyCode").getAsString());
                return o;
            }
        }
        throw new ApiError(404, SIM_UNKNOWN, "No postpaid SIM with barcode " + barcode);
    }

    /** A blank SIM for a change of SIM that nothing has used. */
    private JsonObject blankSim(Store store, String serial) throws ApiError {
        for (JsonElement e : seed(store).getAsJsonArray("blankSims")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("simCardNumber").getAsString().equals(serial)) {
                if (usedSims.contains(serial)) throw new ApiError(400, SIM_USED, "The SIM " + serial + " is already used");
                return s;
            }
        }
        throw new ApiError(404, SIM_UNKNOWN, "No blank SIM " + serial);
    }

    /** A 13-digit Thai ID with a right check digit that the postpaid seed does not refuse. */
    private static void checkIdCard(Store store, String idCard) throws ApiError {
        String id = idCard == null ? "" : idCard.replaceAll("[^0-9]", "");
        if (id.length() != 13) throw new ApiError(400, ID_REFUSED, "An ID card number has 13 digits");
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (id.charAt(i) - '0') * (13 - i);
        if ((11 - sum % 11) % 10 != id.charAt(12) - '0') throw new ApiError(400, ID_REFUSED, "The ID card number is not valid");
        for (JsonElement e : store.data.getAsJsonObject("postpaid").getAsJsonArray("refusedIdCards")) {
            if (e.getAsString().equals(id)) throw new ApiError(400, ID_REFUSED, "This ID card may not register a postpaid number");
        }
    }

    private synchronized JsonObject registerPostpaid(Store store, JsonObject body) throws ApiError {
        JsonObject sim = body.getAsJsonObject("simCard");
        JsonObject info = body.getAsJsonObject("registeredInformation");
        JsonObject pack = body.getAsJsonObject("package");
        if (sim == null || info == null || pack == null) throw ApiError.badRequest("simCard, registeredInformation and package are required");
        boolean sold = false;
        for (JsonElement e : seed(store).getAsJsonArray("packageGroups")) {
            sold |= e.getAsJsonObject().get("packageGroupCode").getAsString().equals(firstString(pack, "code"));
        }
        // or one of the shop's postpaid package sets (postpaid.packages)
        for (JsonElement e : store.data.getAsJsonObject("postpaid").getAsJsonArray("packages")) {
            sold |= e.getAsJsonObject().get("packageCode").getAsString().equals(firstString(pack, "code"));
        }
        if (!sold) throw new ApiError(400, PACKAGE_UNKNOWN, "No package group " + firstString(pack, "code"));
        String serial = firstString(sim, "simCardNumber");
        JsonObject stock = stockSim(store, serial == null ? "" : serial);
        String number = stock.get("mobileNumber").getAsString();
        if (!number.equals(Store.normalize(firstString(sim, "subscriberNumber")))) {
            throw ApiError.badRequest("The SIM " + serial + " carries " + number);
        }
        String idCard = firstString(info, "idCardNumber");
        checkIdCard(store, idCard);
        Subscriber s = new Subscriber();
        s.number = number;
        s.idCardNumber = idCard.replaceAll("[^0-9]", "");
        s.simCardNumber = stock.get("simSerial").getAsString();
        s.telephoneType = "TEL";
        long held = subscribers.values().stream().filter(x -> x.idCardNumber.equals(s.idCardNumber) && "TEL".equals(x.telephoneType)).count();
        if (held >= seed(store).get("maxPostpaidPerIdCard").getAsInt()) {
            throw new ApiError(400, ID_LIMIT, "ID card " + s.idCardNumber + " holds the most postpaid numbers allowed");
        }
        s.companyCode = stock.get("companyCode").getAsString();
        s.customerNumber = String.valueOf(1_000_000 + subscribers.size());
        s.packageCode = firstString(pack, "code");
        subscribers.put(number, s);
        usedSims.add(s.simCardNumber);
        JsonObject answer = new JsonObject();
        answer.addProperty("transactionId", UUID.randomUUID().toString());
        answer.addProperty("isDupTran", "N");
        answer.addProperty("custNumb", s.customerNumber);
        return answer;
    }

    private synchronized JsonObject changeSim(Store store, Store.Session session, JsonObject body) throws ApiError {
        Subscriber s = subscriber(Store.normalize(firstString(body, "subscriberNumber")));
        String reason = firstString(body, "changeReasonCode");
        boolean known = false;
        for (JsonElement e : seed(store).getAsJsonArray("reasons")) {
            known |= e.getAsJsonObject().get("changeReasonCode").getAsString().equals(reason);
        }
        if (!known) throw new ApiError(400, REASON_UNKNOWN, "Unknown change reason " + reason);
        JsonObject owner = body.getAsJsonObject("owner");
        checkOwner(s, owner == null ? null : firstString(owner, "idNumber", "idCardNumber"));
        String serial = firstString(body, "newSIMCardNumber");
        blankSim(store, serial == null ? "" : serial);
        JsonObject change = new JsonObject();
        change.addProperty("subscriberNumber", s.number);
        change.addProperty("oldSIMCardNumber", s.simCardNumber);
        change.addProperty("newSIMCardNumber", serial);
        change.addProperty("changeReasonCode", reason);
        change.addProperty("rtrCode", session.retailer == null ? null : session.retailer.rtrCode);
        change.addProperty("customerSignatureImage", firstString(body, "customerSignatureImage"));
        simChanges.add(change);
        usedSims.add(serial);
        s.simCardNumber = serial;
        return status("SUCCESS");
    }
}
