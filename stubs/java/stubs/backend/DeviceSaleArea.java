// Part of the stand-in for the operator's retailer backend (see BackendServer): the device sale
// order to an existing subscriber (SaleOrderActivity). Step 1 checks, before the customer gets a
// one-time password (event SALE_ORDER), that the number is an active line of the operator (the
// subscribers of the "changePackage" seed); step 2, after the customer gave the password back,
// checks the account itself: a line with an overdue balance can't take a device on contract
// (code 12011020, which the app shows as an error list). The with-device sale itself then goes
// through the campaign endpoints of PostpaidArea.
// The shop's device sale (DeviceSaleActivity, mrtrsalesorder/*): verify the subscriber (number
// encrypted with the shared key), validate the unit's IMEI against the shop's stock ("deviceSale"
// seed) and read its product and bundled items, its campaigns, a campaign's input fields and its
// discounts (refused while a required field is empty) and the extra advance a contract campaign
// asks of a line on a small package, then submit the sales order for the verified line; the payments
// must cover the item's line amount, the order is numbered and kept, and the line's device is the
// one sold, which a later verify of the same number shows.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class DeviceSaleArea implements BackendServer.Area {

    static final String NOT_ELIGIBLE = "12011020";
    static final String SALE_ORDER_EVENT = "SALE_ORDER";

    /** "session token|number" of the lines that passed step 1. */
    private final Set<String> stepOne = new HashSet<>();
    /** Session token -> the number it verified last in the device sale. */
    private final Map<String, String> saleVerified = new HashMap<>();
    /** Number -> IMEI of the device the line has (set by a sales order). */
    private final Map<String, String> devices = new HashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    /** Session token -> IMEI of the unit it validated last for its device sale. */
    private final Map<String, String> saleDevice = new HashMap<>();

    @Override
    public void register(BackendServer server) {
        // VerifyStepRequest {subscriberNumber} -> StatusResponse.
        server.route("POST", "postpaid-registration/saleorder/withdevice/verifyStep1", (call, store) -> {
            Store.Session s = call.session();
            String number = SalesArea.subscriber(call.required("subscriberNumber"));
            JsonObject line = line(store, number);
            if (line == null) throw new ApiError(404, ApiError.NOT_FOUND, "No subscriber " + number);
            if (!"A".equals(line.get("subscriberStatus").getAsString())) {
                throw ApiError.badRequest("Subscriber " + number + " is not active");
            }
            synchronized (stepOne) {
                stepOne.add(s.token + "|" + number);
            }
            return status();
        });
        // VerifyStepRequest {subscriberNumber} -> StatusResponse, after the customer's OTP.
        server.route("POST", "postpaid-registration/saleorder/withdevice/verifyStep2", (call, store) -> {
            Store.Session s = call.session();
            String number = SalesArea.subscriber(call.required("subscriberNumber"));
            synchronized (stepOne) {
                if (!stepOne.contains(s.token + "|" + number)) throw ApiError.badRequest("Step 1 was not passed for " + number);
            }
            boolean confirmed = false;
            for (Store.Otp otp : store.otps.values()) {
                confirmed |= otp.used && number.equals(otp.msisdn) && SALE_ORDER_EVENT.equals(otp.event);
            }
            if (!confirmed) throw new ApiError(403, ApiError.FORBIDDEN, "The customer has not confirmed the sale order by OTP");
            JsonObject line = line(store, number);
            if (line.has("overdueBalance") && line.get("overdueBalance").getAsInt() > 0) {
                throw new ApiError(400, NOT_ELIGIBLE, "The account has an overdue balance of "
                        + line.get("overdueBalance").getAsInt() + " baht");
            }
            return status();
        });
        // DeviceSaleVerifySubrRequest {subscriberNumber (encrypted)} -> DeviceSaleVerifySubrResponse.
        server.route("POST", "mrtrsalesorder/verify/subscriber", (call, store) -> {
            Store.Session s = call.session();
            String sent = call.required("subscriberNumber");
            String number = SalesArea.subscriber(ChangePackArea.decrypt(store, sent));
            JsonObject line = line(store, number);
            if (line == null) throw new ApiError(404, ApiError.NOT_FOUND, "No subscriber " + number);
            if (!"A".equals(line.get("subscriberStatus").getAsString())) {
                throw ApiError.badRequest("Subscriber " + number + " is not active");
            }
            synchronized (orders) {
                saleVerified.put(s.token, number);
                return verifyAnswer(store, sent, line, devices.getOrDefault(number, ""));
            }
        });
        // GetNewIMEIRequest {imeiSerialNumber} -> GetNewIMEIResponse: the shop's unit with that IMEI, if it
        // is in stock and not sold; it becomes the session's device for the product and the order.
        server.route("POST", "mrtrsalesorder/validate/hardwareNumber", (call, store) -> {
            Store.Session s = call.session();
            String imei = call.required("imeiSerialNumber");
            JsonObject product = productOfImei(store, imei);
            if (product == null) throw new ApiError(404, ApiError.NOT_FOUND, "No device with IMEI " + imei + " in stock");
            synchronized (orders) {
                if (devices.containsValue(imei)) throw ApiError.badRequest("The device " + imei + " is already sold");
                saleDevice.put(s.token, imei);
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("model", product.get("model").getAsString());
            a.put("brand", product.get("brand").getAsString());
            a.put("imei", imei);
            a.put("isDtacDevice", product.get("dtacDevice").getAsBoolean());
            a.put("stockFlag", "Y");
            return a;
        });
        // GetProductSaleOrderRequest -> GetProductSaleOrderResponse: the product of the device the session
        // validated last, with its bundled items, for the verified line.
        server.route("POST", "mrtrsalesorder/product", (call, store) -> {
            Store.Session s = call.session();
            String imei;
            synchronized (orders) {
                if (!saleVerified.containsKey(s.token)) throw ApiError.badRequest("No subscriber verified for the sale");
                imei = saleDevice.get(s.token);
            }
            if (imei == null) throw ApiError.badRequest("No device chosen for the sale");
            JsonObject product = productOfImei(store, imei);
            Map<String, Object> a = new LinkedHashMap<>();
            for (String k : new String[]{"productCode", "productName", "brand", "model", "color", "productType", "company"}) {
                a.put(k, product.get(k).getAsString());
            }
            a.put("price", product.get("price").getAsFloat());
            a.put("bundleItems", product.getAsJsonArray("bundleItems"));
            return a;
        });
        // DeviceSaleCampaignRequest -> DeviceSaleCampaignResponse {campaigns}: the campaigns of the device
        // the session validated last.
        server.route("POST", "mrtrsalesorder/campaign", (call, store) -> {
            JsonArray campaigns = new JsonArray();
            for (JsonElement c : sessionProduct(call, store).getAsJsonArray("campaigns")) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"campaignNameCode", "campaignType", "campaignTypeDisplay"}) o.add(k, c.getAsJsonObject().get(k));
                campaigns.add(o);
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("campaigns", campaigns);
            return a;
        });
        // GetInputFieldRequest {campaignNameCode} -> GetInputFieldResponse {fields}: what the campaign asks for.
        server.route("POST", "mrtrsalesorder/fields", (call, store) -> {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("fields", campaign(call, store, call.required("campaignNameCode")).getAsJsonArray("inputFields"));
            return a;
        });
        // GetDiscountRequest {campaignNameCode, fields} -> GetDiscountResponse {discounts}: the campaign's
        // discounts, once every field it requires came with a value.
        server.route("POST", "mrtrsalesorder/discount", (call, store) -> {
            JsonObject body = call.json();
            JsonObject campaign = campaign(call, store, call.required("campaignNameCode"));
            Map<String, String> given = new HashMap<>();
            if (body.has("fields")) {
                for (JsonElement f : body.getAsJsonArray("fields")) {
                    JsonObject o = f.getAsJsonObject();
                    given.put(o.get("inputFieldId").getAsString(), o.has("inputFieldValue") ? o.get("inputFieldValue").getAsString() : "");
                }
            }
            for (JsonElement f : campaign.getAsJsonArray("inputFields")) {
                JsonObject o = f.getAsJsonObject();
                String id = o.get("inputFieldId").getAsString();
                if (o.get("isVerifyRequired").getAsBoolean() && given.getOrDefault(id, "").isEmpty()) {
                    throw ApiError.badRequest("The campaign needs " + id);
                }
            }
            JsonArray discounts = new JsonArray();
            for (JsonElement e : campaign.getAsJsonArray("discounts")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                for (String k : new String[]{"campaignNameCode", "campaignType", "campaignTypeDisplay"}) o.add(k, campaign.get(k));
                discounts.add(o);
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("campaignCode", campaign.get("campaignNameCode").getAsString());
            a.put("campaignType", campaign.get("campaignType").getAsString());
            a.put("discounts", discounts);
            return a;
        });
        // GetExtraAdvanceDetailRequest {packagePrice, campaignCode} -> GetExtraAdvanceDetailResponse: the
        // extra advance the campaign asks of a line on that package price ("0" when none).
        server.route("POST", "mrtrsalesorder/blacklistSharing/getExtraAdvanceDetail", (call, store) -> {
            call.session();
            JsonObject body = call.json();
            float packagePrice = body.has("packagePrice") ? body.get("packagePrice").getAsFloat() : 0f;
            JsonObject tiers = store.data.getAsJsonObject("deviceSale").getAsJsonObject("extraAdvance");
            String campaign = body.has("campaignCode") ? body.get("campaignCode").getAsString() : "";
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("extraAdvanceAmount", "0");
            if (tiers.has(campaign)) {
                for (JsonElement e : tiers.getAsJsonArray(campaign)) {
                    JsonObject t = e.getAsJsonObject();
                    if (packagePrice <= t.get("maxPackagePrice").getAsFloat()) {
                        a.put("extraAdvanceAmount", t.get("amount").getAsString());
                        a.put("extraAdvanceAmountText", t.get("text").getAsString());
                        a.put("extraAdvancePackageCode", t.get("packageCode").getAsString());
                        a.put("extraDiscountPackageCode", t.get("discountPackageCode").getAsString());
                        a.put("extraAdvancePackageDescription", t.get("description").getAsString());
                        a.put("extraDiscountPackageDescription", t.get("description").getAsString());
                        break;
                    }
                }
            }
            return a;
        });
        // SaveSalesOrderRequest -> SaveSalesOrderResponse {orderId, orderNumber}.
        server.route("POST", "mrtrsalesorder/submit", (call, store) -> {
            Store.Session s = call.session();
            JsonObject body = call.json();
            String number = SalesArea.subscriber(ChangePackArea.decrypt(store, call.required("subscriberNumber")));
            synchronized (orders) {
                if (!number.equals(saleVerified.get(s.token))) throw ApiError.badRequest("Subscriber " + number + " was not verified");
            }
            String product = call.required("productCode");
            int qty = body.has("productQty") ? body.get("productQty").getAsInt() : 0;
            if (product.isEmpty() || qty < 1) throw ApiError.badRequest("No product in the order");
            float due = body.has("lineAmount") ? body.get("lineAmount").getAsFloat() : 0f;
            float paid = 0f;
            JsonArray payments = body.has("payment") ? body.getAsJsonArray("payment") : new JsonArray();
            for (JsonElement p : payments) paid += p.getAsJsonObject().get("amount").getAsFloat();
            if (paid + 0.005f < due) throw ApiError.badRequest("The payments (" + paid + ") do not cover the amount due (" + due + ")");
            String imei = "";
            JsonObject promotion = body.has("currentPromotion") ? body.getAsJsonObject("currentPromotion") : null;
            if (promotion != null && promotion.has("imei") && !promotion.get("imei").isJsonNull()) imei = promotion.get("imei").getAsString();
            Map<String, Object> order = new LinkedHashMap<>();
            synchronized (orders) {
                order.put("orderId", String.valueOf(orders.size() + 1));
                order.put("orderNumber", String.format("SO%08d", orders.size() + 1));
                orders.add(order);
                if (!imei.isEmpty()) devices.put(number, imei);
            }
            System.out.println("[backend] sales order " + order.get("orderNumber") + " " + product + " x" + qty + " for " + number);
            return order;
        });
    }

    private static Map<String, Object> verifyAnswer(Store store, String sentNumber, JsonObject line, String imei) throws ApiError {
        JsonObject owner = line.getAsJsonObject("owner");
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("customerNumber", line.get("customerNumber").getAsString());
        profile.put("companyCode", line.get("companyCode").getAsString());
        profile.put("title", owner.get("title").getAsString());
        profile.put("firstname", encrypt(store, owner.get("firstName").getAsString()));
        profile.put("lastname", encrypt(store, owner.get("lastName").getAsString()));
        profile.put("identityType", owner.get("idType").getAsString());
        profile.put("identityNumber", encrypt(store, owner.get("idNumber").getAsString()));
        profile.put("legalAddress", new LinkedHashMap<String, Object>());
        Map<String, Object> subscriber = new LinkedHashMap<>();
        subscriber.put("subscriberNumber", line.get("subscriberNumber").getAsString());
        subscriber.put("subscriberType", line.get("subscriberType").getAsString());
        subscriber.put("telephoneType", line.get("telephoneType").getAsString());
        subscriber.put("status", line.get("subscriberStatus").getAsString());
        subscriber.put("mainPackageCode", line.get("packageCode").getAsString());
        subscriber.put("packageCode", line.get("packageCode").getAsString());
        subscriber.put("packageDescription", line.get("packageName").getAsString());
        subscriber.put("packagePrice", packagePrice(store, line.get("packageCode").getAsString()));
        subscriber.put("simcardNumber", line.get("serialNumber").getAsString());
        subscriber.put("title", owner.get("title").getAsString());
        subscriber.put("firstname", owner.get("firstName").getAsString());
        subscriber.put("lastname", owner.get("lastName").getAsString());
        subscriber.put("imeiNumber", imei);
        Map<String, Object> customerProfile = new LinkedHashMap<>();
        customerProfile.put("profile", profile);
        customerProfile.put("subscriber", subscriber);
        Map<String, Object> mainPackage = new LinkedHashMap<>();
        mainPackage.put("packageCode", line.get("packageCode").getAsString());
        mainPackage.put("packageName", line.get("packageName").getAsString());
        mainPackage.put("packageDescription", line.get("packageName").getAsString());
        Map<String, Object> promotion = new LinkedHashMap<>();
        promotion.put("promotionCode", line.get("packageCode").getAsString());
        promotion.put("imei", imei);
        promotion.put("mainPackages", java.util.Collections.singletonList(mainPackage));
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("currentDate", line.get("toDay").getAsString());
        a.put("subscriberNumber", sentNumber);
        a.put("customerNumber", line.get("customerNumber").getAsString());
        a.put("customerProfile", customerProfile);
        a.put("currentPromotion", promotion);
        a.put("nextCycle", new ArrayList<>());
        return a;
    }

    /** The monthly price of a main package of the change-package catalogue (0 when not listed). */
    private static int packagePrice(Store store, String code) {
        for (JsonElement e : store.data.getAsJsonObject("changePackage").getAsJsonObject("packages").getAsJsonArray("postpaidMain")) {
            if (e.getAsJsonObject().get("packageCode").getAsString().equals(code)) return e.getAsJsonObject().get("price").getAsInt();
        }
        return 0;
    }

    /** The product of the unit the session validated last for its sale. */
    private JsonObject sessionProduct(Call call, Store store) throws ApiError {
        Store.Session s = call.session();
        String imei;
        synchronized (orders) {
            imei = saleDevice.get(s.token);
        }
        if (imei == null) throw ApiError.badRequest("No device chosen for the sale");
        return productOfImei(store, imei);
    }

    private JsonObject campaign(Call call, Store store, String code) throws ApiError {
        for (JsonElement c : sessionProduct(call, store).getAsJsonArray("campaigns")) {
            if (c.getAsJsonObject().get("campaignNameCode").getAsString().equals(code)) return c.getAsJsonObject();
        }
        throw new ApiError(404, ApiError.NOT_FOUND, "No campaign " + code + " for the device");
    }

    private static JsonObject productOfImei(Store store, String imei) {
        for (JsonElement e : store.data.getAsJsonObject("deviceSale").getAsJsonArray("products")) {
            for (JsonElement i : e.getAsJsonObject().getAsJsonArray("imeis")) {
                if (i.getAsString().equals(imei)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The profile's names and ID travel encrypted, as the app's CipherUtils does (see ChangePackArea.decrypt). */
    private static String encrypt(Store store, String value) throws ApiError {
        try {
            byte[] k = java.security.MessageDigest.getInstance("SHA-256").digest(store.data.getAsJsonObject("changePackage")
                    .get("aesKey").getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(k, 16), "AES"));
            return java.util.Base64.getEncoder().encodeToString(c.doFinal(value.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new ApiError(500, "500", "Cannot encrypt: " + e);
        }
    }

    private static Map<String, Object> status() {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("status", "Success");
        return a;
    }

    private static JsonObject line(Store store, String number) {
        for (JsonElement e : store.data.getAsJsonObject("changePackage").getAsJsonArray("subscribers")) {
            if (e.getAsJsonObject().get("subscriberNumber").getAsString().equals(number)) return e.getAsJsonObject();
        }
        return null;
    }
}
