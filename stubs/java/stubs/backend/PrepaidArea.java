// Part of the stand-in for the operator's retailer backend (see BackendServer): prepaid SIM
// registration (MRTR single, family SIM, multi-SIM), the shop's SIM stock (check, cut, result,
// receipt) and big-lot SIM activation. Seeded from the "prepaid" key of backend-data.json: the
// SIMs in each shop's stock with serial, barcode and number, big-lot SIMs, postpaid numbers that
// may pair a family SIM. A SIM that is sold, registered or activated is refused the next time.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PrepaidArea implements BackendServer.Area {
    static final String SIM_UNKNOWN = "10056201";
    static final String SIM_USED = "10056202";
    static final String SIM_OTHER_SHOP = "10056203";
    static final String ID_LIMIT = "10056204";
    static final String ORDER_UNKNOWN = "10056205";
    static final String FAMILY_REFUSED = "10056206";

    /** One SIM card: in a shop's stock until cut (sold), then registered or activated. */
    static final class Sim {
        String serial, barcode, subscriberNumber, simType, companyCode, rtrCode;
        String productCode, productName, packageCode, packageName;
        int price;
        boolean pooling, bigLot;
        String status; // IN_STOCK, SOLD, REGISTERED, ACTIVATED
        String idNumber, transactionId;
    }

    static final class Order {
        int id;
        String number, serial, rtrCode, result;
        int amount;
        boolean cut;
    }

    private final Map<String, Sim> sims = new LinkedHashMap<>();
    private final Map<Integer, Order> orders = new HashMap<>();
    private final Map<String, String> familyPairs = new HashMap<>();
    private final List<String> postpaidNumbers = new ArrayList<>();
    private int maxPerIdCard;
    private int xSimThreshold;
    private int nextOrder = 5001;
    private int nextTransaction = 1;
    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        JsonObject seed = server.store().data.getAsJsonObject("prepaid");
        maxPerIdCard = seed.get("maxSimsPerIdCard").getAsInt();
        xSimThreshold = seed.get("xSimConsentFrom").getAsInt();
        for (JsonElement e : seed.getAsJsonArray("sims")) {
            JsonObject o = e.getAsJsonObject();
            Sim s = new Sim();
            s.serial = o.get("serial").getAsString();
            s.barcode = o.get("barcode").getAsString();
            s.subscriberNumber = o.get("subscriberNumber").getAsString();
            s.simType = text(o, "simType", "PREPAID");
            s.companyCode = text(o, "companyCode", "AWN");
            s.rtrCode = text(o, "rtrCode", null);
            s.productCode = text(o, "productCode", null);
            s.productName = text(o, "productName", null);
            s.packageCode = text(o, "packageCode", null);
            s.packageName = text(o, "packageName", null);
            s.price = o.has("price") ? o.get("price").getAsInt() : 0;
            s.pooling = o.has("pooling") && o.get("pooling").getAsBoolean();
            s.bigLot = o.has("bigLot") && o.get("bigLot").getAsBoolean();
            s.status = text(o, "status", "IN_STOCK");
            s.idNumber = text(o, "idNumber", null);
            sims.put(s.serial, s);
        }
        for (JsonElement e : seed.getAsJsonArray("postpaidNumbers")) postpaidNumbers.add(e.getAsString());
        store.areaRecords.put("prepaid.sims", sims);

        // ?consentDomain=[&consentType=] -> ConsentNonTelcoResponse: the consent texts the registration's
        // summary shows before it is sent, and the port-in's (PORTIN, NONTELCO) and the change of SIM's signature (CHANGE_SIM): one per language, seed prepaid.consents.
        server.route("GET", "/mrtrconsent/consent", (call, store) -> {
            call.session();
            String domain = String.valueOf(call.query.get("consentDomain"));
            JsonObject texts = seed.getAsJsonObject("consents");
            if (!texts.has(domain)) throw new ApiError(404, ApiError.NOT_FOUND, "No consent for " + domain);
            java.util.List<Map<String, Object>> telcos = new java.util.ArrayList<>();
            // A consent's id is a number (the pre-to-post consent reads it as one): the seed's consents counted in order.
            int id = 1;
            for (String d : texts.keySet()) {
                if (d.equals(domain)) break;
                id += texts.getAsJsonObject(d).size();
            }
            for (Map.Entry<String, JsonElement> t : texts.getAsJsonObject(domain).entrySet()) {
                JsonObject o = t.getValue().getAsJsonObject();
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("consentId", String.valueOf(id++));
                c.put("consentVersion", store.data.get("consentVersion").getAsString());
                c.put("language", t.getKey());
                c.put("title", text(o, "title", null));
                c.put("detail", text(o, "detail", null));
                c.put("buttonText", text(o, "buttonText", null));
                c.put("notAllowButtonText", text(o, "notAllowButtonText", null));
                telcos.add(c);
            }
            return Map.of("telcos", telcos);
        });
        // -> the mobile configuration (name -> value, all strings) the sign-in screen caches: feature
        // toggles such as the MRTR ("merge") flows of prepaid registration and re-registration.
        server.route("GET", "mrtrcommon/config/mobile", (call, store) -> store.data.get("mobileConfig"));
        // GetAuthorizationByRtrRequest {featureCode, rtrCode} -> GetAuthorizationByRtrResponse: whether
        // the signed-in user's shop may start the customer enquiry's service (its permission), by the
        // MRTR flow.
        server.route("POST", "mrtrcustomerenquiry/authorization", (call, store) -> {
            Store.Session s = call.session();
            String feature = call.required("featureCode");
            Store.Retailer shop = s.retailer != null ? s.retailer : store.retailerOf(s.user);
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("success", true);
            a.put("authorized", s.user.permissions.contains(feature));
            a.put("rtrCode", shop.rtrCode);
            a.put("rtrName", shop.rtrName);
            a.put("isAllowMergeFlow", true);
            return a;
        });
        // MrtrPrepaidValidateBarcodeRequest {barCode, subscriberNo} -> MrtrPrepaidValidateBarcodeResponse.
        server.route("POST", "mrtrprepaidregister/validate/simBarcode", (call, store) -> {
            Store.Session s = call.session();
            Sim sim = forSale(call.required("barCode"), s);
            String no = call.str("subscriberNo");
            if (no != null && !no.isEmpty() && !Store.normalize(no).equals(sim.subscriberNumber)) {
                throw new ApiError(400, SIM_UNKNOWN, "The SIM " + sim.barcode + " is not for number " + no);
            }
            return barcodeAnswer(sim);
        });
        // MrtrPrepaidMultiSimValidateBarcodeRequest {barCode} -> MrtrPrepaidValidateBarcodeResponse.
        server.route("POST", "/mrtrprepaidregister/validate/multiple/simBarcode",
                (call, store) -> barcodeAnswer(forSale(call.required("barCode"), call.session())));
        // MrtrPrepaidValidateIdCardRequest -> {result, showConsentXSIM}: refused when the card
        // would hold more prepaid numbers than allowed; the X-SIM consent is asked from a count on.
        server.route("POST", "/mrtrprepaidregister/validate/idNumber/v2", (call, store) -> {
            call.session();
            String id = call.required("idNumber");
            int adding = call.json().has("simAmount") && !call.json().get("simAmount").isJsonNull()
                    ? call.json().get("simAmount").getAsInt() : 1;
            int held = registeredTo(id);
            if (held + adding > maxPerIdCard) {
                throw new ApiError(400, ID_LIMIT, "ID card " + id + " already holds " + held + " prepaid numbers (at most " + maxPerIdCard + ")");
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("result", "PASS");
            a.put("showConsentXSIM", held + adding >= xSimThreshold);
            return a;
        });
        // CheckSimStockRequest -> CheckSimStockResponse: opens an order for the SIM at its price.
        // (The MRTR registration asks under simTermSuk/ with the same request.)
        BackendServer.Handler checkStock = (call, store) -> {
            Store.Session s = call.session();
            Sim sim = bySerial(call.required("simCardNumber"));
            inShop(sim, s);
            if (!"IN_STOCK".equals(sim.status)) throw new ApiError(400, SIM_USED, "SIM " + sim.serial + " is no longer in stock");
            Order o = new Order();
            o.id = nextOrder++;
            o.number = "SO" + o.id;
            o.serial = sim.serial;
            o.rtrCode = sim.rtrCode;
            o.amount = sim.price;
            orders.put(o.id, o);
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("productCode", sim.productCode);
            a.put("orderID", o.id);
            a.put("productQty", 1);
            a.put("productName", sim.productName);
            a.put("productPrice", sim.price);
            a.put("lineAmount", sim.price);
            return a;
        };
        server.route("POST", "mrtrsimstock/checkSIMStock", checkStock);
        server.route("POST", "mrtrsimstock/simTermSuk/checkSIMStock", checkStock);
        // CutSimStockRequest -> CutSimStockResponse {orderNumber, orderID}: the SIM leaves stock.
        // The MRTR registration pays (simTermSuk/) after registering the SIM, so a registered SIM
        // whose order is unpaid may be cut too.
        BackendServer.Handler cutStock = (call, store) -> {
            call.session();
            Order o = order(call);
            Sim sim = bySerial(call.required("simCardNumber"));
            if (!sim.serial.equals(o.serial)) throw new ApiError(400, ORDER_UNKNOWN, "Order " + o.id + " is for another SIM");
            boolean registered = "REGISTERED".equals(sim.status) || "ACTIVATED".equals(sim.status);
            if (o.cut || !("IN_STOCK".equals(sim.status) || registered)) throw new ApiError(400, SIM_USED, "SIM " + sim.serial + " was already sold");
            o.cut = true;
            if (!registered) sim.status = "SOLD";
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("orderNumber", o.number);
            a.put("orderID", String.valueOf(o.id));
            return a;
        };
        server.route("POST", "mrtrsimstock/cutSIMStock", cutStock);
        server.route("POST", "mrtrsimstock/simTermSuk/cutSIMStock", cutStock);
        // SaveSimStockResultRequest -> empty: the flow's result is kept on the order.
        server.route("POST", "mrtrsimstock/saveResult", (call, store) -> {
            call.session();
            Order o = order(call);
            o.result = call.str("stockResult");
            return null;
        });
        // GetReceiptBase64Request -> {base64}: the order's receipt as a PDF.
        server.route("POST", "mrtrsimstock/printReceipt", (call, store) -> {
            Store.Session s = call.session();
            Order o = order(call);
            if (!o.cut) throw new ApiError(400, ORDER_UNKNOWN, "Order " + o.id + " has not been paid");
            Sim sim = sims.get(o.serial);
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("base64", Base64.getEncoder().encodeToString(pdf(
                    "Receipt " + o.number,
                    "Shop " + o.rtrCode + (s.retailer != null ? " " + s.retailer.rtrName : ""),
                    sim.productName + " SIM " + sim.serial,
                    "Amount " + o.amount + ".00 THB")));
            return a;
        });
        // MrtrPrepaidRegisterRequest -> MrtrPrepaidRegisterResponse.
        server.route("POST", "/mrtrprepaidregister/register/v2", (call, store) -> register(call, false));
        server.route("POST", "/mrtrprepaidregister/multiple/register", (call, store) -> register(call, false));
        // MrtrPrepaidRegisterRequest (family SIM: familyPairNumber) -> {status}.
        server.route("POST", "/mrtrprepaidregister/saveFamilySim", (call, store) -> {
            // The MRTR flow sends the pair number encrypted and saves the pair after the SIM was
            // registered (and activated) for the card; the older flow registers it here.
            String pair = plainId(store, call.required("familyPairNumber"));
            checkPostpaid(pair);
            Sim sim = bySerial(obj(call.json(), "subscriber").get("simcardNumber").getAsString());
            JsonObject profile = obj(call.json(), "profile");
            String id = profile == null || !profile.has("identityNumber") ? null
                    : plainId(store, profile.get("identityNumber").getAsString());
            boolean registered = ("REGISTERED".equals(sim.status) || "ACTIVATED".equals(sim.status)) && sim.idNumber != null;
            if (!registered) {
                register(call, false);
            } else if (!sim.idNumber.equals(id)) {
                throw new ApiError(400, FAMILY_REFUSED, "SIM " + sim.serial + " is registered to another card");
            }
            familyPairs.put(sim.subscriberNumber, Store.normalize(pair));
            return status("SUCCESS");
        });
        // MrtrPrepaidRegisterRequest -> ActivateResponse {status, orderId}.
        server.route("POST", "mrtrprepaidregister/activate", (call, store) -> {
            register(call, true);
            Map<String, Object> a = status("SUCCESS");
            a.put("orderId", String.valueOf(nextOrder++));
            return a;
        });
        // ValidateFamilySimRequest {subscriberNumber, familyPairNumber} -> {status}.
        server.route("POST", "/mrtrprepaidregister/validate/familySIM", (call, store) -> {
            call.session();
            checkPostpaid(call.required("familyPairNumber"));
            String no = Store.normalize(plainId(store, call.required("subscriberNumber"))); // as the SIM check gave it
            if (familyPairs.containsKey(no)) throw new ApiError(400, FAMILY_REFUSED, no + " is already a family SIM");
            return status("SUCCESS");
        });
        // FamilySimPostpaidNumberRequest {subscriberNumber} -> {status}.
        server.route("POST", "/mrtrprepaidregister/validate/familySimPostpaidNumber", (call, store) -> {
            call.session();
            checkPostpaid(call.required("subscriberNumber"));
            return status("SUCCESS");
        });
        // CheckSimActivationRequest {barCode} -> CheckSimActivationResponse: a big-lot SIM not yet active.
        server.route("POST", "mrtrprepaidregister/bigLot/validate/simBarcode", (call, store) -> {
            Store.Session s = call.session();
            Sim sim = byBarcode(call.required("barCode"));
            if (!sim.bigLot) throw new ApiError(400, SIM_UNKNOWN, "SIM " + sim.barcode + " is not a big-lot SIM");
            inShop(sim, s);
            if ("ACTIVATED".equals(sim.status)) throw new ApiError(400, SIM_USED, "SIM " + sim.barcode + " is already active");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("barCode", sim.barcode);
            a.put("simcardNumber", sim.serial);
            a.put("subscriberNumber", sim.subscriberNumber);
            a.put("packageCode", sim.packageCode);
            a.put("packageName", sim.packageName);
            a.put("simStatus", sim.status);
            return a;
        });
        // CheckSimActivationResponse (as validated) -> StatusResponse.
        server.route("POST", "mrtrprepaidregister/bigLot/Activate", (call, store) -> {
            Store.Session s = call.session();
            Sim sim = bySerial(call.required("simcardNumber"));
            if (!sim.bigLot || !sim.barcode.equals(call.str("barCode"))) throw new ApiError(400, SIM_UNKNOWN, "Unknown big-lot SIM");
            inShop(sim, s);
            if ("ACTIVATED".equals(sim.status)) throw new ApiError(400, SIM_USED, "SIM " + sim.barcode + " is already active");
            sim.status = "ACTIVATED";
            return status("SUCCESS");
        });
        // MrtrPermissionActivationRequest {userCode, featureCode} -> {permissions [code, name]}:
        // the follow-up services (top-up, add-on, change of main pack) the user may start.
        server.route("POST", "mrtrprepaidregister/permission", (call, store) -> {
            Store.Session s = call.session();
            String feature = call.required("featureCode");
            if (!s.user.permissions.contains(feature)) {
                throw new ApiError(403, ApiError.FORBIDDEN, "User " + s.user.userCode + " may not use " + feature);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("followUps").entrySet()) {
                if (s.user.permissions.contains(e.getKey())) {
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("code", e.getKey());
                    p.put("name", e.getValue().getAsString());
                    list.add(p);
                }
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("permissions", list);
            return a;
        });
    }

    /** Registers the request's SIM to the request's ID card (activate: also for a SIM still in stock). */
    private Map<String, Object> register(Call call, boolean activate) throws ApiError {
        Store.Session s = call.session();
        JsonObject sub = obj(call.json(), "subscriber");
        JsonObject profile = obj(call.json(), "profile");
        if (sub == null || !sub.has("simcardNumber")) throw ApiError.badRequest("subscriber.simcardNumber is required");
        if (profile == null || !profile.has("identityNumber")) throw ApiError.badRequest("profile.identityNumber is required");
        Sim sim = bySerial(sub.get("simcardNumber").getAsString());
        inShop(sim, s);
        String id = plainId(store, profile.get("identityNumber").getAsString());
        // The MRTR flow registers first and activates the same SIM for the same card afterwards.
        boolean activatesItsRegistration = activate && "REGISTERED".equals(sim.status) && id.equals(sim.idNumber);
        if (!activatesItsRegistration) {
            if (!"SOLD".equals(sim.status) && !"IN_STOCK".equals(sim.status)) {
                throw new ApiError(400, SIM_USED, "SIM " + sim.serial + " is already registered");
            }
            if (registeredTo(id) >= maxPerIdCard) throw new ApiError(400, ID_LIMIT, "ID card " + id + " holds the most prepaid numbers allowed");
            sim.idNumber = id;
            sim.transactionId = "TX" + String.format("%06d", nextTransaction++);
        }
        sim.status = activate ? "ACTIVATED" : "REGISTERED";
        Map<String, Object> a = status("SUCCESS");
        a.put("rtrTransactionId", sim.transactionId);
        a.put("isActivateFlag", activate);
        return a;
    }

    /**
     * The MRTR flows send the ID number encrypted as the app's CipherUtils does (AES/ECB/PKCS5,
     * key = first 16 bytes of SHA-256 of the shared key, changePackage.aesKey in the seed); the
     * older ones send it plain.
     */
    private static String plainId(Store store, String value) {
        if (value.matches("[0-9A-Za-z-]{6,13}")) return value;
        try {
            byte[] k = java.security.MessageDigest.getInstance("SHA-256").digest(store.data.getAsJsonObject("changePackage")
                    .get("aesKey").getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(k, 16), "AES"));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(value)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }

    private void checkPostpaid(String number) throws ApiError {
        if (!postpaidNumbers.contains(Store.normalize(number))) {
            throw new ApiError(400, FAMILY_REFUSED, number + " is not a postpaid number that can pair a family SIM");
        }
    }

    private int registeredTo(String id) {
        int n = 0;
        for (Sim sim : sims.values()) if (id.equals(sim.idNumber)) n++;
        return n;
    }

    private Sim forSale(String barcode, Store.Session s) throws ApiError {
        Sim sim = byBarcode(barcode);
        if (sim.bigLot) throw new ApiError(400, SIM_UNKNOWN, "SIM " + barcode + " is a big-lot SIM: use SIM activation");
        inShop(sim, s);
        if (!"IN_STOCK".equals(sim.status)) throw new ApiError(400, SIM_USED, "SIM " + barcode + " has already been used");
        return sim;
    }

    private Map<String, Object> barcodeAnswer(Sim sim) throws ApiError {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("simcardNumber", sim.serial);
        a.put("companyCode", sim.companyCode);
        a.put("simType", sim.simType);
        a.put("dummyNumber", sim.pooling ? sim.subscriberNumber : null);
        // The apps decrypt the number with the shared key (CipherUtils) before they show it.
        a.put("subscriberNumber", CustomerArea.encrypt(store, sim.subscriberNumber));
        a.put("displaySubscriberNumber", sim.subscriberNumber.substring(0, 3) + "-" + sim.subscriberNumber.substring(3, 6) + "-" + sim.subscriberNumber.substring(6));
        a.put("isNumberingPooling", sim.pooling);
        return a;
    }

    private void inShop(Sim sim, Store.Session s) throws ApiError {
        String shop = s.retailer != null ? s.retailer.rtrCode : s.user.rtrCode;
        if (sim.rtrCode != null && !sim.rtrCode.equals(shop)) {
            throw new ApiError(400, SIM_OTHER_SHOP, "SIM " + sim.barcode + " is not in this shop's stock");
        }
    }

    private Sim byBarcode(String barcode) throws ApiError {
        for (Sim sim : sims.values()) if (sim.barcode.equals(barcode.trim())) return sim;
        throw new ApiError(404, SIM_UNKNOWN, "No SIM with barcode " + barcode);
    }

    private Sim bySerial(String serial) throws ApiError {
        Sim sim = sims.get(serial.trim());
        if (sim == null) throw new ApiError(404, SIM_UNKNOWN, "No SIM with serial " + serial);
        return sim;
    }

    private Order order(Call call) throws ApiError {
        String id = call.required("orderID");
        Order o;
        try {
            o = orders.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            o = null;
        }
        if (o == null) throw new ApiError(404, ORDER_UNKNOWN, "No order " + id);
        return o;
    }

    private static Map<String, Object> status(String status) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("status", status);
        return a;
    }

    private static JsonObject obj(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static String text(JsonObject o, String name, String fallback) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : fallback;
    }

    /** A one-page PDF with the given lines (Helvetica), as the receipt printer service returns. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 40 800 Td 16 TL\n");
        for (String l : lines) text.append('(').append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        text.append("ET");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
