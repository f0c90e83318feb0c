// Part of the stand-in for the operator's retailer backend (see BackendServer): quick sales from
// the shop's credit (top-up, STV add-on packages, e-PIN) and the rectify of a failed sale. Every
// sale checks the shop's 4-digit sales PIN, the user's permission and the staff credit limit,
// takes the price from the shop's balance and adds it to the seller's sold amounts (which the
// staff card shows). A sale to a subscriber the network can't reach (seed "sales.unreachable")
// takes the credit but is recorded as failed; rectify lists such sales and refunds them.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sells top-ups, STV packages and e-PINs from the session shop's balance, keeps each sale in an
 * in-memory list, and lets the shop refund its failed sales. Every sale passes through sell. For
 * M_ features it first checks the user's permission. For every sale it checks the seeded PIN, the
 * balance and the seller's credit limit, where the sold amount is net of rectified sales. It then
 * deducts the price and adds it to the seller's totals. A customer in the seeded "unreachable"
 * list gets a FAILED record. Rectify confirm changes a FAILED sale to RECTIFIED and returns its
 * amount to the balance.
 */
class SalesArea implements BackendServer.Area {

    /** One sale as the backend keeps it. */
    static class Sale {
        String id, featureCode, rtrCode, simR, customer, ussdServiceCode, description, date, status;
        long sellerId;
        int amount;
    }

    private final List<Sale> sales = new ArrayList<>();
    /** The shops (rtrCode) that accepted the buy-DOL terms. */
    private final java.util.Set<String> buyDolConsents = new java.util.HashSet<>();
    private int nextId = 1;

    @Override
    public void register(BackendServer server) {
        // -> [TopUpPriceListCollection]: amount.
        server.route("GET", "pricelist", (call, store) -> {
            call.session();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : sales(store).getAsJsonArray("topupPrices")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("amount", e.getAsInt());
                list.add(m);
            }
            return list;
        });
        // TopUpCollection: subscriberNumber, amount, pin {value}, ... -> BalanceCollection.
        server.route("POST", "topup/v2", (call, store) -> {
            Store.Session s = call.session();
            double amount = call.json().has("amount") ? call.json().get("amount").getAsDouble() : 0;
            int min = sales(store).get("topupMin").getAsInt(), max = sales(store).get("topupMax").getAsInt();
            if (amount != Math.rint(amount) || amount < min || amount > max) {
                throw ApiError.badRequest("A top-up is " + min + " to " + max + " baht in whole baht");
            }
            sell(s, store, "M_TOPUP", subscriber(call.required("subscriberNumber")), (int) amount, pin(call),
                    "OMR_BRANDAPP", "Top-up " + (int) amount);
            return balance(s.retailer);
        });
        // -> StvGroupListCollection: groups [packageType, name, type, descriptions, packages].
        server.route("GET", "stv/packages/v5", (call, store) -> {
            call.session();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("groups", sales(store).getAsJsonArray("stvGroups"));
            return answer;
        });
        // StvSubmitCollection: packageCode, ussdServiceCode, subscriberNumber, pin -> empty 200.
        server.route("POST", "stv/submit/v2", (call, store) -> {
            submitStv(call, store);
            return null;
        });
        // SubmitProsermRecommendReq: the same purchase made from a recommendation -> empty 200.
        server.route("POST", "stv/prosermRecommend/v2", (call, store) -> {
            submitStv(call, store);
            return null;
        });
        // -> TopupOfferResponse: the operator's first top-up offer (a bonus for topping up at least the
        // seeded amount) for a subscriber the shop has never topped up; none (404) for one it has.
        server.route("GET", "topup/offer/v2/{msisdn}", (call, store) -> {
            call.session();
            String customer = subscriber(call.pathValues.get("msisdn"));
            for (Sale sale : sales) {
                if ("M_TOPUP".equals(sale.featureCode) && customer.equals(sale.customer)) {
                    throw new ApiError(404, "OFR404", "No offer for " + customer);
                }
            }
            int amount = sales(store).has("offerTopupAmount") ? sales(store).get("offerTopupAmount").getAsInt() : 100;
            Map<String, Object> offer = new LinkedHashMap<>();
            offer.put("offerId", "FIRST-" + customer);
            offer.put("offerCode", "FIRSTTOPUP");
            offer.put("offerName", "First top-up bonus");
            offer.put("offerType", "TOPUP");
            offer.put("offerTitle", "Top up " + amount + " baht, get 10% more");
            offer.put("offerTopupValue", amount + " baht");
            offer.put("title", "Offer for " + customer);
            offer.put("bonusTitle1", "Bonus");
            offer.put("bonusValue1", (amount / 10) + " baht");
            offer.put("minAmount", (double) amount);
            offer.put("topupAmount", amount);
            offer.put("productCode", "OMR_BRANDAPP");
            return offer;
        });
        // -> BuyDolConsent {consentId, content, accepted}: the buy-DOL terms and whether the signed-in
        // shop has accepted them (BuyDolConsentPresenter, before the DOL price list opens).
        server.route("GET", "mrtrconsent/retailer/consent/buydol", (call, store) -> {
            Store.Session s = call.session();
            if (s.retailer == null) throw new ApiError(403, ApiError.FORBIDDEN, "No shop for this user");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("consentId", "1");
            answer.put("content", "Buying DOL credit is charged to the card or account you choose; the credit is added to the shop's balance.");
            answer.put("accepted", buyDolConsents.contains(s.retailer.rtrCode));
            return answer;
        });
        // BuyDolAcceptConsent {rtrService, dialType, platform, ...} -> PrepaidStatusResponse: the shop
        // accepts the buy-DOL terms (once is enough).
        server.route("POST", "mrtrconsent/retailer/consent/accept", (call, store) -> {
            Store.Session s = call.session();
            if (s.retailer == null) throw new ApiError(403, ApiError.FORBIDDEN, "No shop for this user");
            buyDolConsents.add(s.retailer.rtrCode);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", "success");
            return answer;
        });
        // StvRecommendPackageReq {subscriberNumber} -> StvRecommendPackageResp: the first group's
        // packages recommended to the subscriber, "New" when the shop has sold them no STV package
        // yet, else "Return".
        server.route("POST", "stv/getPackageProserm", (call, store) -> {
            Store.Session s = call.session();
            String customer = subscriber(call.required("subscriberNumber"));
            boolean returning = false;
            for (Sale sale : sales) {
                if ("M_STV".equals(sale.featureCode) && customer.equals(sale.customer)) returning = true;
            }
            JsonArray groups = sales(store).getAsJsonArray("stvGroups");
            List<Map<String, Object>> packages = new ArrayList<>();
            if (groups.size() > 0) {
                for (JsonElement e : groups.get(0).getAsJsonObject().getAsJsonArray("packages")) {
                    JsonObject p = e.getAsJsonObject();
                    Map<String, Object> m = new LinkedHashMap<>();
                    for (String key : new String[] {"packageCode", "price", "speed", "packageType", "groupName", "ussdServiceCode", "tag"}) {
                        if (p.has(key)) m.put(key, p.get(key).getAsString());
                    }
                    m.put("packageName", p.get("name").getAsString());
                    m.put("validity", p.get("period").getAsString() + " " + p.get("periodUnit").getAsString());
                    m.put("prosermCode", p.get("packageCode").getAsString());
                    m.put("recommendSource", "PROSERM");
                    packages.add(m);
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("requestId", "REC" + (nextId++));
            answer.put("recommendTitle", "Recommended for " + customer);
            answer.put("userType", returning ? "Return" : "New");
            answer.put("expiredPackageDate", "");
            answer.put("packages", packages);
            return answer;
        });
        // -> [Int]: the e-PIN prices.
        server.route("GET", "epin/pricelist", (call, store) -> {
            call.session();
            return sales(store).getAsJsonArray("epinPrices");
        });
        // EpinConfirmCollection: msisdn, pin {value}, amount -> empty 200.
        server.route("POST", "epin/epin", (call, store) -> {
            Store.Session s = call.session();
            int amount = call.json().has("amount") ? call.json().get("amount").getAsInt() : 0;
            boolean listed = false;
            for (JsonElement e : sales(store).getAsJsonArray("epinPrices")) listed |= e.getAsInt() == amount;
            if (!listed) throw ApiError.badRequest("No e-PIN of " + amount + " baht");
            sell(s, store, "EPIN", subscriber(call.required("msisdn")), amount, pin(call), "EPIN",
                    "e-PIN " + amount);
            return null;
        });
        // ?customerNumber -> [RectifyListCollection]: the shop's failed sales not yet rectified.
        server.route("GET", "mrtrrectify/list", (call, store) -> {
            Store.Session s = call.session();
            String customer = call.query.get("customerNumber");
            String wanted = customer == null || customer.trim().isEmpty() ? null : subscriber(customer);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (sales) {
                for (Sale x : sales) {
                    if (!"FAILED".equals(x.status) || !x.rtrCode.equals(shop(s).rtrCode)) continue;
                    if (wanted != null && !wanted.equals(x.customer)) continue;
                    list.add(rectifyItem(x));
                }
            }
            return list;
        });
        // RectifyConfirmCollection: transactionID, customerNumber, amount, pin -> RectifyResponseCollection.
        server.route("POST", "mrtrrectify/confirm", (call, store) -> {
            Store.Session s = call.session();
            Store.Retailer r = shop(s);
            checkPin(store, r, pin(call));
            String id = call.required("transactionID");
            Sale x;
            synchronized (sales) {
                x = sales.stream().filter(v -> v.id.equals(id) && v.rtrCode.equals(r.rtrCode)).findFirst().orElse(null);
                if (x == null) throw new ApiError(404, ApiError.NOT_FOUND, "No sale " + id + " in this shop");
                if (!"FAILED".equals(x.status)) throw ApiError.badRequest("Sale " + id + " was not a failed sale");
                x.status = "RECTIFIED";
            }
            r.balance = r.balance.add(BigDecimal.valueOf(x.amount));
            r.balanceUpdated = now();
            Store.User seller = store.userById(x.sellerId);
            if (seller != null) seller.rectifyAmount += x.amount;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("message", x.amount + " baht of sale " + x.id + " returned to the shop's balance");
            return answer;
        });
    }

    private void submitStv(Call call, Store store) throws ApiError {
        Store.Session s = call.session();
        String code = call.required("packageCode");
        JsonObject pack = null;
        for (JsonElement g : sales(store).getAsJsonArray("stvGroups")) {
            for (JsonElement p : g.getAsJsonObject().getAsJsonArray("packages")) {
                if (code.equals(p.getAsJsonObject().get("packageCode").getAsString())) pack = p.getAsJsonObject();
            }
        }
        if (pack == null) throw new ApiError(404, ApiError.NOT_FOUND, "No STV package " + code);
        sell(s, store, "M_STV", subscriber(call.required("subscriberNumber")), pack.get("price").getAsInt(), pin(call),
                pack.get("ussdServiceCode").getAsString(), pack.get("name").getAsString());
    }

    /** Checks and records one sale; the credit moves whether or not the network delivers it. */
    private void sell(Store.Session s, Store store, String feature, String customer, int amount, String pin,
                      String ussd, String description) throws ApiError {
        Store.Retailer r = shop(s);
        Store.User u = s.user;
        // e-PIN is sold from the prepaid activation menu; no menu permission of its own names it.
        if (feature.startsWith("M_") && !u.permissions.contains(feature)) {
            throw new ApiError(403, ApiError.FORBIDDEN, "This user may not sell " + feature);
        }
        checkPin(store, r, pin);
        if (r.balance.compareTo(BigDecimal.valueOf(amount)) < 0) {
            throw new ApiError(400, INSUFFICIENT_BALANCE, "The shop's balance is too low for " + amount + " baht");
        }
        int sold = u.topupAmount + u.stvAmount + u.epinAmount - u.rectifyAmount;
        if (u.credit != null && sold + amount > u.credit) {
            throw new ApiError(400, CREDIT_EXCEEDED, "The staff credit limit of " + u.credit + " baht is reached");
        }
        r.balance = r.balance.subtract(BigDecimal.valueOf(amount));
        r.balanceUpdated = now();
        if ("M_TOPUP".equals(feature)) u.topupAmount += amount;
        else if ("M_STV".equals(feature)) u.stvAmount += amount;
        else u.epinAmount += amount;
        boolean reachable = true;
        for (JsonElement e : sales(store).getAsJsonArray("unreachable")) {
            reachable &= !subscriber(e.getAsString()).equals(customer);
        }
        Sale x = new Sale();
        synchronized (sales) {
            x.id = String.format("T%06d", nextId++);
            x.featureCode = feature;
            x.rtrCode = r.rtrCode;
            x.simR = r.simR;
            x.customer = customer;
            x.amount = amount;
            x.ussdServiceCode = ussd;
            x.description = description;
            x.date = now();
            x.sellerId = u.id;
            x.status = reachable ? "DONE" : "FAILED";
            sales.add(x);
        }
        OwnerArea.recordSale(store, u, x.date, description, customer, amount);
        System.out.println("[backend] " + feature + " " + amount + " baht to " + customer + ": " + x.status + " (" + x.id + ")");
    }

    static final String WRONG_PIN = "10055210";
    static final String INSUFFICIENT_BALANCE = "10055211";
    static final String CREDIT_EXCEEDED = "10055212";

    private static void checkPin(Store store, Store.Retailer r, String pin) throws ApiError {
        JsonElement want = sales(store).getAsJsonObject("pins").get(r.rtrCode);
        if (want == null || pin == null || !want.getAsString().equals(pin)) {
            throw new ApiError(400, WRONG_PIN, "The sales PIN is wrong");
        }
    }

    /** The PIN travels as {"pin": {"value": "1234"}}. */
    private static String pin(Call call) throws ApiError {
        JsonElement p = call.json().get("pin");
        if (p == null || !p.isJsonObject() || !p.getAsJsonObject().has("value")) return null;
        return p.getAsJsonObject().get("value").getAsString();
    }

    /** A Thai mobile number in local form (0XXXXXXXXX) from 66XXXXXXXXX, +66..., or local. */
    static String subscriber(String number) throws ApiError {
        String n = number.replaceAll("[^0-9]", "");
        if (n.startsWith("66") && n.length() == 11) n = "0" + n.substring(2);
        if (!n.matches("0[689][0-9]{8}")) throw ApiError.badRequest("Not a mobile number: " + number);
        return n;
    }

    private static Map<String, Object> rectifyItem(Sale x) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("featureCode", x.featureCode);
        m.put("transactionID", x.id);
        m.put("simR", x.simR);
        m.put("customerNumber", x.customer);
        m.put("amount", x.amount);
        m.put("ussdServiceCode", x.ussdServiceCode);
        m.put("marketDescription", x.description);
        m.put("createdDateTime", x.date);
        return m;
    }

    private static Map<String, Object> balance(Store.Retailer r) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("balance", r.balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
        answer.put("lastUpdate", r.balanceUpdated);
        return answer;
    }

    private static Store.Retailer shop(Store.Session s) throws ApiError {
        if (s.retailer == null) throw new ApiError(404, ApiError.NOT_FOUND, "No shop is chosen for this user");
        return s.retailer;
    }

    private static JsonObject sales(Store store) {
        return store.data.getAsJsonObject("sales");
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
