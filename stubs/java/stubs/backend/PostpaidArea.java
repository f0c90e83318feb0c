// Part of the stand-in for the operator's retailer backend (see BackendServer): postpaid
// registration (legacy flow), prepaid-to-postpaid (legacy flow), postpaid with a device (handset
// campaigns, USSD discount, sale order) and dtacAtHome (installation place, number and IMEI).
// Seed data: the "postpaid" key of stubs/backend-data.json (SIM stock, prepaid subscribers, ID
// cards refused, devices and their campaigns, at-home places and coverage). State kept here:
// registered postpaid numbers, used SIMs and IMEIs, sale orders and their discounts.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class PostpaidArea implements BackendServer.Area {
    static final String SIM_UNKNOWN = "10055410";
    static final String SIM_USED = "10055411";
    static final String ID_REFUSED = "10055412";
    static final String NOT_PREPAID = "10055413";
    static final String IMEI_UNKNOWN = "10055414";
    static final String ORDER_UNKNOWN = "10055415";
    static final String NO_COVERAGE = "10055416";
    static final String LOCATION_UNKNOWN = "10055417";

    /** With-device flows and the path each one's calls sit under (unnamed.FlowTokenProvider). */
    private static final String[] FLOW_PATHS = {
            "postpaid-registration", "postpaid-registration/blacklist", "pre2post", "saleorder"};

    /** A postpaid number registered here: how, for whom, with which SIM and package. */
    static final class Subscriber {
        String number, idCardNumber, simcardNumber, packageSetId, channel, transactionId;
    }

    /** A sale order opened by a campaign look-up. */
    static final class SaleOrder {
        String id, flow, imei, subscriberNumber, campaignCode, campaignType, inputFieldId, status = "OPEN";
        JsonObject discount;
    }

    final Map<String, Subscriber> postpaid = new LinkedHashMap<>();
    final Map<String, String> usedSims = new HashMap<>();
    final Map<String, SaleOrder> orders = new LinkedHashMap<>();
    final Map<String, String> atHomeImei = new HashMap<>();
    final Map<String, JsonObject> atHomeLocations = new HashMap<>();
    /** The legacy registration's photos by the name the upload answered. */
    final Map<String, byte[]> images = new LinkedHashMap<>();

    @Override
    public void register(BackendServer server) {
        server.store().areaRecords.put("withDevice.orders", orders);
        server.store().areaRecords.put("postpaid.subscribers", postpaid);
        // Legacy postpaid: config, SIM barcode to number, ID card checks, registration with photos.
        server.route("GET", "postpaid-registration/config", (call, store) -> {
            call.session();
            return seed(store).get("postpaidConfig");
        });
        server.route("GET", "postpaid-registration/phonenumber", (call, store) -> {
            call.session();
            return sim(store, call.query.get("barcode"));
        });
        // Multipart subscriberNumber, simcardNumber and a photo -> UpdateImageResponse: the name the photo is
        // kept under for the number's registration (pre-to-post's photos: the same without a SIM).
        BackendServer.Handler image = (call, store) -> {
            call.session();
            String number = call.part("subscriberNumber");
            if (number == null || number.isEmpty()) throw ApiError.badRequest("subscriberNumber is required");
            String name = null;
            for (Map.Entry<String, byte[]> part : call.parts.entrySet()) {
                if (part.getKey().equals("subscriberNumber") || part.getKey().equals("simcardNumber")) continue;
                name = number + "_" + part.getKey() + "_" + UUID.randomUUID() + ".jpg";
                images.put(name, part.getValue());
            }
            if (name == null) throw ApiError.badRequest("The photo is required");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("filename", name);
            return answer;
        };
        server.route("POST", "postpaid-registration/image", image);
        server.route("POST", "pre2post/image", image);
        // PostPaidGetPackagesRequest (the scanned SIM) -> PostpaidPackageSetResponse: the packages
        // at or above the SIM's minimum price, the cheapest of them as the default.
        server.route("POST", "postpaid-registration/getpackages", (call, store) -> packageSets(call, store, "simCardNumber"));
        // PostPaidGetPackageDetailRequest (a listed set's code, the SIM's minimum price as tagId) -> PackageSet:
        // that package, if the SIM's price allows it.
        server.route("POST", "postpaid-registration/getpackagedetail", (call, store) -> {
            call.session();
            String code = call.required("code");
            int minPrice = call.json().has("tagId") ? call.json().get("tagId").getAsInt() : 0;
            for (JsonElement e : seed(store).getAsJsonArray("packages")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.get("packageCode").getAsString().equals(code)) continue;
                if (p.get("packagePrice").getAsInt() < minPrice) throw ApiError.badRequest("Package " + code + " is below the SIM's minimum price");
                return named(p.deepCopy());
            }
            throw new ApiError(404, ApiError.NOT_FOUND, "No package " + code);
        });
        // MrtrRetailerAllPackageGroupRequest (the MRTR flow's checked SIM) -> the same package sets.
        server.route("POST", "mrtrpostpaidregister/retailer/allPackageGroup", (call, store) -> packageSets(call, store, "simSerial"));
        for (String v : new String[] {"", "/v2", "/v3"}) {
            server.route("POST", "postpaid-registration/card/validate" + v, (call, store) -> {
                call.session();
                checkIdCard(store, call.required("idCardNumber"));
                if (v.equals("/v2")) {
                    Map<String, Object> page = new LinkedHashMap<>();
                    // The next step of the legacy flow, by the page names its presenter reads: a device's IMEI, else the card's photo.
                    page.put("page", call.json().has("withDevice") && call.json().get("withDevice").getAsBoolean() ? "scanIMEI" : "takeIdCardPhoto");
                    return page;
                }
                return null;
            });
        }
        server.route("POST", "postpaid-registration/registration", (call, store) -> {
            call.session();
            if (call.parts.get("photo") == null && call.parts.size() < 2) throw ApiError.badRequest("The ID card photo is required");
            JsonObject info = information(call);
            String sim = firstString(info, "simcardNumber", "simCardNumber");
            String number = Store.normalize(firstString(info, "subscriberNumber"));
            JsonObject stock = simByNumber(store, number);
            if (stock == null || (sim != null && !sim.equals(stock.get("simcardNumber").getAsString()))) {
                throw new ApiError(400, SIM_UNKNOWN, "The SIM and number do not belong together");
            }
            if (usedSims.containsKey(stock.get("simcardNumber").getAsString())) throw simUsed(stock);
            return registered(store, info, number, stock.get("simcardNumber").getAsString(), "POSTPAID");
        });
        // Legacy prepaid to postpaid: config, card check of the prepaid owner, registration (OMR).
        server.route("GET", "pre2post/config", (call, store) -> {
            call.session();
            return seed(store).get("pre2postConfig");
        });
        server.route("POST", "pre2post/card/validate", (call, store) -> {
            call.session();
            String number = Store.normalize(firstString(call.json(), "subscriberNumber", "mobileNumber"));
            String idCard = firstString(call.json(), "idCardNumber", "idNumber");
            prepaidOwnedBy(store, number, idCard);
            return null;
        });
        // Pre2PostUsageRequest (the prepaid number) -> Pre2PostUsageResponse: its monthly usage (customer.subscribers).
        server.route("POST", "pre2post/usage", (call, store) -> {
            call.session();
            String number = Store.normalize(call.required("subscriberNumber"));
            JsonObject line = store.data.getAsJsonObject("customer").getAsJsonObject("subscribers").getAsJsonObject(number);
            if (line == null || !line.has("usage")) throw new ApiError(404, ApiError.NOT_FOUND, "No usage recorded for " + number);
            JsonObject usage = line.getAsJsonObject("usage");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("title", "Usage of " + number);
            r.put("callUsage", usage.get("voiceMinutes").getAsString() + " min");
            r.put("netUsage", usage.get("dataGB").getAsString() + " GB");
            return r;
        });
        // PostpaidRequestPackageCollection (msisdn of a prepaid number) -> PostpaidPackageSetCollection: one tab
        // of the postpaid packages, cheapest first; no recommended set.
        server.route("POST", "pre2post/packagesWithRecommend", (call, store) -> {
            call.session();
            String number = Store.normalize(call.required("msisdn"));
            if (postpaid.containsKey(number)) throw new ApiError(400, NOT_PREPAID, number + " is already postpaid");
            List<JsonObject> offered = new ArrayList<>();
            for (JsonElement e : seed(store).getAsJsonArray("packages")) offered.add(e.getAsJsonObject());
            offered.sort((a, b) -> a.get("packagePrice").getAsInt() - b.get("packagePrice").getAsInt());
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("groupName", "Postpaid");
            group.put("packages", offered);
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("tabName", "All");
            tab.put("groups", List.of(group));
            return Map.of("tabs", List.of(tab));
        });
        server.route("POST", "pre2post/registrationWithRecommendOmr", (call, store) -> {
            call.session();
            JsonObject info = information(call);
            String number = Store.normalize(firstString(info, "subscriberNumber", "mobileNumber"));
            JsonObject prepaid = prepaidOwnedBy(store, number, firstString(info, "idCardNumber"));
            return registered(store, info, number, prepaid.get("simcardNumber").getAsString(), "PRE2POST");
        });
        // With device: IMEI to campaigns, the USSD field, the discount it unlocks, the sale order.
        for (String path : FLOW_PATHS) {
            server.route("POST", path + "/withdevice/getcampaign", (call, store) -> campaigns(call, store, path));
            server.route("POST", path + "/discovery/getinputfields", (call, store) -> inputFields(call, store));
            server.route("POST", path + "/discovery/getdiscount", (call, store) -> discount(call, store));
            server.route("POST", path + "/withdevice/submit-saleorder", (call, store) -> submitOrder(call));
        }
        // dtacAtHome: find the installation place, check coverage, tie number, IMEI and place.
        server.route("GET", "dtac-at-home/autocomplete", (call, store) -> {
            call.session();
            List<Map<String, Object>> found = new ArrayList<>();
            for (JsonObject p : places(store, call.query.get("word"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("locationName", p.get("locationName").getAsString());
                m.put("locationId", p.get("locationId").getAsString());
                found.add(m);
            }
            return found;
        });
        server.route("GET", "dtac-at-home/search/word", (call, store) -> {
            call.session();
            List<JsonObject> found = places(store, call.query.get("word"));
            if (found.isEmpty()) throw new ApiError(404, LOCATION_UNKNOWN, "No place matches " + call.query.get("word"));
            return coverage(store, found.get(0));
        });
        server.route("GET", "dtac-at-home/search/location", (call, store) -> {
            call.session();
            for (JsonElement e : seed(store).getAsJsonArray("atHomePlaces")) {
                if (e.getAsJsonObject().get("locationId").getAsString().equals(call.query.get("id"))) {
                    return coverage(store, e.getAsJsonObject());
                }
            }
            throw new ApiError(404, LOCATION_UNKNOWN, "No place " + call.query.get("id"));
        });
        server.route("POST", "dtac-at-home/validate-location", (call, store) -> {
            call.session();
            JsonObject p = new JsonObject();
            p.addProperty("locationName", "");
            p.add("latitude", call.json().get("latitude"));
            p.add("longitude", call.json().get("longitude"));
            if (!p.has("latitude") || !p.has("longitude") || p.get("latitude").isJsonNull()) {
                throw ApiError.badRequest("latitude and longitude are required");
            }
            return coverage(store, p);
        });
        server.route("POST", "dtac-at-home/numberimei", (call, store) -> {
            call.session();
            String number = Store.normalize(call.required("msisdn"));
            String imei = call.required("imei");
            if (!imei.matches("[0-9]{15}")) throw ApiError.badRequest("An IMEI has 15 digits");
            String holder = atHomeImei.get(imei);
            if (holder != null && !holder.equals(number)) {
                throw new ApiError(400, SIM_USED, "The router " + imei + " is already tied to " + holder);
            }
            if (simByNumber(store, number) == null) throw new ApiError(400, SIM_UNKNOWN, "No SIM in stock for " + number);
            atHomeImei.put(imei, number);
            return null;
        });
        server.route("POST", "dtac-at-home/numberRegister", (call, store) -> {
            call.session();
            String number = Store.normalize(call.required("msisdn"));
            JsonObject place = atHomeLocations.get(call.required("locationToken"));
            if (place == null) throw new ApiError(400, LOCATION_UNKNOWN, "The location was not checked or has expired");
            if (!atHomeImei.containsValue(number)) throw ApiError.badRequest("No router is tied to " + number);
            String contact = Store.normalize(call.required("contactNumber"));
            if (!contact.matches("0[0-9]{8,9}")) throw ApiError.badRequest("The contact number is not a phone number");
            place.addProperty("msisdn", number);
            place.addProperty("contactNumber", contact);
            return null;
        });
    }

    private static JsonObject seed(Store store) {
        return store.data.getAsJsonObject("postpaid");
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

    private JsonObject information(Call call) throws ApiError {
        String info = call.part("information");
        if (info == null) throw ApiError.badRequest("information is required");
        try {
            return JsonParser.parseString(info).getAsJsonObject();
        } catch (RuntimeException e) {
            throw ApiError.badRequest("information is not a JSON object");
        }
    }

    private JsonObject simByNumber(Store store, String number) {
        for (JsonElement e : seed(store).getAsJsonArray("simStock")) {
            if (e.getAsJsonObject().get("subscriberNumber").getAsString().equals(number)) return e.getAsJsonObject();
        }
        return null;
    }

    private static ApiError simUsed(JsonObject stock) {
        return new ApiError(400, SIM_USED, "The SIM " + stock.get("simcardNumber").getAsString() + " is already registered");
    }

    /** The packages at or above the SIM's minimum price (SIM named by the request field SIM_FIELD), the cheapest as the default. */
    private Object packageSets(Call call, Store store, String simField) throws ApiError {
        call.session();
        JsonObject stock = sim(store, call.required(simField));
        int minPrice = stock.has("minPriceValue") ? stock.get("minPriceValue").getAsInt() : 0;
        List<JsonObject> offered = new ArrayList<>();
        for (JsonElement e : seed(store).getAsJsonArray("packages")) {
            if (e.getAsJsonObject().get("packagePrice").getAsInt() >= minPrice) offered.add(e.getAsJsonObject().deepCopy());
        }
        // The registrations' package screens read a set by its id or code, name and price.
        for (JsonObject o : offered) named(o);
        if (offered.isEmpty()) throw new ApiError(400, SIM_UNKNOWN, "No package for this SIM");
        offered.sort((a, b) -> a.get("packagePrice").getAsInt() - b.get("packagePrice").getAsInt());
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("title", "Postpaid");
        group.put("key", "POSTPAID");
        group.put("packages", offered);
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("tabName", "All");
        tab.put("groups", List.of(group));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("default", offered.get(0));
        answer.put("tabs", List.of(tab));
        return answer;
    }

    /** A package as the package screens and the registration read it: by id or code, name and price as well. */
    private static JsonObject named(JsonObject o) {
        o.add("id", o.get("packageCode"));
        o.add("code", o.get("packageCode"));
        o.add("packageId", o.get("packageCode"));
        o.add("name", o.get("packageName"));
        o.add("price", o.get("packagePrice"));
        return o;
    }

    /** PostpaidVerifySimCardResponse of a SIM in stock that no registration has used. */
    private JsonObject sim(Store store, String barcode) throws ApiError {
        if (barcode == null || barcode.trim().isEmpty()) throw ApiError.badRequest("barcode is required");
        for (JsonElement e : seed(store).getAsJsonArray("simStock")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("barcode").getAsString().equals(barcode.trim()) || s.get("simcardNumber").getAsString().equals(barcode.trim())) {
                if (usedSims.containsKey(s.get("simcardNumber").getAsString())) throw simUsed(s);
                JsonObject answer = s.deepCopy();
                answer.remove("barcode");
                return answer;
            }
        }
        throw new ApiError(404, SIM_UNKNOWN, "No SIM with barcode " + barcode);
    }

    /** A 13-digit Thai ID with a right check digit that is not on the refused list. */
    private void checkIdCard(Store store, String idCard) throws ApiError {
        String id = idCard.replaceAll("[^0-9]", "");
        if (id.length() != 13) throw new ApiError(400, ID_REFUSED, "An ID card number has 13 digits");
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (id.charAt(i) - '0') * (13 - i);
        if ((11 - sum % 11) % 10 != id.charAt(12) - '0') throw new ApiError(400, ID_REFUSED, "The ID card number is not valid");
        for (JsonElement e : seed(store).getAsJsonArray("refusedIdCards")) {
            if (e.getAsString().equals(id)) throw new ApiError(400, ID_REFUSED, "This ID card may not register a postpaid number");
        }
    }

    private JsonObject prepaidOwnedBy(Store store, String number, String idCard) throws ApiError {
        if (number == null || number.isEmpty()) throw ApiError.badRequest("subscriberNumber is required");
        if (postpaid.containsKey(number)) throw new ApiError(400, NOT_PREPAID, number + " is already postpaid");
        for (JsonElement e : seed(store).getAsJsonArray("prepaidSubscribers")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("subscriberNumber").getAsString().equals(number)) {
                if (idCard == null || !p.get("idCardNumber").getAsString().equals(idCard.replaceAll("[^0-9]", ""))) {
                    throw new ApiError(400, ID_REFUSED, "The ID card is not the owner of " + number);
                }
                checkIdCard(store, idCard);
                return p;
            }
        }
        throw new ApiError(400, NOT_PREPAID, number + " is not a prepaid number");
    }

    private Map<String, Object> registered(Store store, JsonObject info, String number, String sim, String channel) {
        Subscriber s = new Subscriber();
        s.number = number;
        s.simcardNumber = sim;
        s.idCardNumber = firstString(info, "idCardNumber");
        s.packageSetId = firstString(info, "packageSetID", "packageSetId", "packageCode");
        s.channel = channel;
        s.transactionId = "PP" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
        postpaid.put(number, s);
        usedSims.put(sim, number);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("transactionId", s.transactionId);
        answer.put("status", "success");
        return answer;
    }

    private JsonObject device(Store store, String imei) {
        for (JsonElement e : seed(store).getAsJsonArray("devices")) {
            if (e.getAsJsonObject().get("imei").getAsString().equals(imei)) return e.getAsJsonObject();
        }
        return null;
    }

    private Object campaigns(Call call, Store store, String path) throws ApiError {
        call.session();
        String imei = call.required("imei");
        JsonObject device = device(store, imei);
        if (device == null) throw new ApiError(404, IMEI_UNKNOWN, "No campaign device with IMEI " + imei);
        for (SaleOrder o : orders.values()) {
            if (o.imei.equals(imei) && o.status.equals("CONFIRMED")) {
                throw new ApiError(400, IMEI_UNKNOWN, "The device " + imei + " is already sold");
            }
        }
        SaleOrder o = new SaleOrder();
        o.id = "SO" + (orders.size() + 1001);
        o.flow = path;
        o.imei = imei;
        o.subscriberNumber = Store.normalize(call.str("subscriberNumber"));
        orders.put(o.id, o);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("deviceType", device.get("deviceType").getAsString());
        answer.put("saleOrderTranId", o.id);
        answer.put("campaign", device.get("campaigns"));
        return answer;
    }

    private SaleOrder order(Call call) throws ApiError {
        SaleOrder o = orders.get(call.required("saleOrderTranId"));
        if (o == null) throw new ApiError(404, ORDER_UNKNOWN, "No sale order " + call.str("saleOrderTranId"));
        return o;
    }

    private Object inputFields(Call call, Store store) throws ApiError {
        call.session();
        SaleOrder o = order(call);
        String code = call.required("campaignCode");
        JsonObject campaign = null;
        for (JsonElement e : device(store, o.imei).getAsJsonArray("campaigns")) {
            if (e.getAsJsonObject().get("campaignCode").getAsString().equals(code)) campaign = e.getAsJsonObject();
        }
        if (campaign == null) throw ApiError.badRequest("Campaign " + code + " is not offered for this device");
        o.campaignCode = code;
        o.campaignType = campaign.get("campaignType").getAsString();
        JsonObject answer = new JsonObject();
        answer.addProperty("transactionId", o.id);
        // Only a campaign that needs a USSD code asks for one; any other goes straight to its price.
        boolean ussd = campaign.has("ussdCode");
        answer.addProperty("success", ussd);
        if (ussd) {
            o.inputFieldId = "USSD-" + code;
            answer.addProperty("title", campaign.get("ussdTitle").getAsString());
            answer.addProperty("inputFieldId", o.inputFieldId);
        } else {
            o.discount = campaign.getAsJsonObject("price");
            fill(answer, o, store);
        }
        return answer;
    }

    private Object discount(Call call, Store store) throws ApiError {
        call.session();
        SaleOrder o = order(call);
        if (o.campaignCode == null) throw ApiError.badRequest("No campaign was chosen for " + o.id);
        JsonObject campaign = null;
        for (JsonElement e : device(store, o.imei).getAsJsonArray("campaigns")) {
            if (e.getAsJsonObject().get("campaignCode").getAsString().equals(o.campaignCode)) campaign = e.getAsJsonObject();
        }
        String value = call.required("inputFieldValue");
        if (campaign == null || !campaign.has("ussdCode") || !campaign.get("ussdCode").getAsString().equals(value)) {
            throw ApiError.badRequest("The USSD code is not right for this campaign");
        }
        o.discount = campaign.getAsJsonObject("price");
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("transactionId", o.id);
        fill(answer, o, store);
        return answer;
    }

    private void fill(JsonObject answer, SaleOrder o, Store store) {
        answer.add("discount", o.discount);
        JsonObject customer = new JsonObject();
        customer.addProperty("mobileNumber", o.subscriberNumber);
        Subscriber s = o.subscriberNumber == null ? null : postpaid.get(o.subscriberNumber);
        JsonObject prepaid = null;
        for (JsonElement e : seed(store).getAsJsonArray("prepaidSubscribers")) {
            if (e.getAsJsonObject().get("subscriberNumber").getAsString().equals(o.subscriberNumber)) prepaid = e.getAsJsonObject();
        }
        String id = s != null ? s.idCardNumber : prepaid != null ? prepaid.get("idCardNumber").getAsString() : null;
        customer.addProperty("idCardNumber", id);
        if (prepaid != null) {
            customer.addProperty("fullName", prepaid.get("fullName").getAsString());
            customer.addProperty("address", prepaid.get("address").getAsString());
            customer.addProperty("zipCode", prepaid.get("zipCode").getAsString());
        }
        customer.addProperty("remark", "");
        answer.add("customerInfo", customer);
        String advance = o.discount.has("extraAdvancePayment") ? o.discount.get("extraAdvancePayment").getAsString() : "-";
        answer.addProperty("extraAdvancePayment", advance);
        answer.addProperty("totalPayment", o.discount.get("totalPrice").getAsString());
        answer.addProperty("amount", o.discount.get("upFrontPayment").getAsString());
    }

    private Object submitOrder(Call call) throws ApiError {
        call.session();
        SaleOrder o = order(call);
        if (o.discount == null) throw ApiError.badRequest("The sale order " + o.id + " has no price yet");
        String signature = call.str("signatureImage");
        if (signature == null || signature.isEmpty()) throw ApiError.badRequest("The customer's signature is required");
        if (!o.status.equals("OPEN")) throw ApiError.badRequest("The sale order " + o.id + " is already " + o.status);
        o.status = "CONFIRMED";
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        return answer;
    }

    private static List<JsonObject> places(Store store, String word) throws ApiError {
        if (word == null || word.trim().isEmpty()) throw ApiError.badRequest("word is required");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed(store).getAsJsonArray("atHomePlaces")) {
            if (e.getAsJsonObject().get("locationName").getAsString().toLowerCase().contains(word.trim().toLowerCase())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** CheckDtacAtHomeResponse: whether a coverage cell reaches the place, and a token for it. */
    private JsonObject coverage(Store store, JsonObject place) {
        double lat = place.get("latitude").getAsDouble();
        double lng = place.get("longitude").getAsDouble();
        boolean covered = false;
        for (JsonElement e : seed(store).getAsJsonArray("atHomeCoverage")) {
            JsonObject c = e.getAsJsonObject();
            double dLat = Math.toRadians(lat - c.get("latitude").getAsDouble());
            double dLng = Math.toRadians(lng - c.get("longitude").getAsDouble()) * Math.cos(Math.toRadians(lat));
            if (6371.0 * Math.sqrt(dLat * dLat + dLng * dLng) <= c.get("radiusKm").getAsDouble()) covered = true;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", covered);
        answer.add("locationName", place.get("locationName"));
        answer.addProperty("latitude", lat);
        answer.addProperty("longitude", lng);
        if (covered) {
            String token = UUID.randomUUID().toString();
            atHomeLocations.put(token, answer.deepCopy());
            answer.addProperty("locationToken", token);
        }
        return answer;
    }
}
