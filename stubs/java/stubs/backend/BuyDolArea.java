// Part of the stand-in for the operator's retailer backend (see BackendServer): buying DOL (the
// shop's dealer credit). The shop's SIM-R numbers (encrypted with the seed's simKey), the price
// list (price + fee = total paid), the shop's linked bank accounts, and a purchase from a linked
// account confirmed by an OTP token (otp/v2/verify for the shop's number). The bank's payment is
// an outside service: its stand-in leaves every purchase PENDING (unpaid); only paid(...), called
// by a test standing for the bank's confirmation, settles one, and only then is the DOL added to
// the shop's balance. Seeded from the "buyDol" key of backend-data.json.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BuyDolArea implements BackendServer.Area {

    static final String PENDING = "PENDING", PAID = "SUCCESS";

    @Override
    public void register(BackendServer server) {
        // -> SimRCollection {simRList (encrypted), resultCode, resultMessage}.
        server.route("GET", "/mrtruserprofile/simrlist", (call, store) -> {
            Store.Retailer r = shop(call.session());
            List<String> list = new ArrayList<>();
            if (r.simR != null) list.add(ProfileArea.encrypt(seed(store).get("simKey").getAsString(), r.simR));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("simRList", list);
            answer.put("resultCode", "0");
            answer.put("resultMessage", "");
            return answer;
        });
        // -> BuyDolPriceList {priceListData [price, fee, totalPrice]}.
        server.route("GET", "/buy-dol/pricelist", (call, store) -> {
            call.session();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : seed(store).getAsJsonArray("prices")) {
                JsonObject o = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("price", o.get("price").getAsInt());
                m.put("fee", o.get("fee").getAsDouble());
                m.put("totalPrice", o.get("price").getAsInt() + o.get("fee").getAsDouble());
                list.add(m);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("priceListData", list);
            return answer;
        });
        // -> BuyDolDirectAccounts {accounts [accountPayment, bankCode, aliasBankName]}: the shop's linked accounts.
        server.route("GET", "/buy-dol/account/direct/list", (call, store) -> {
            Store.Retailer r = shop(call.session());
            JsonObject all = seed(store).getAsJsonObject("directAccounts");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("accounts", all.has(r.rtrCode) ? all.getAsJsonArray(r.rtrCode) : new com.google.gson.JsonArray());
            return answer;
        });
        // -> BuyDolListCard {accountCode, cards}: the shop keeps no saved cards here (none are seeded).
        server.route("GET", "/buy-dol/cards", (call, store) -> {
            Store.Retailer r = shop(call.session());
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("accountCode", r.rtrCode);
            answer.put("cards", new ArrayList<>());
            return answer;
        });
        // BuyDolRequestChargeV2 {phoneNumber, amountDol, totalPrice, otpToken, accountPayment, bankCode,
        // aliasBankName} -> BuyDolResponseCharge {transactionId, referenceId, phoneNumber, price, status}.
        server.route("POST", "/buy-dol/charge/directAccount", (call, store) -> {
            Store.Retailer r = shop(call.session());
            String phone = Store.normalize(call.required("phoneNumber"));
            if (r.simR == null || !Store.normalize(r.simR).equals(phone)) {
                throw ApiError.badRequest("DOL is bought for the shop's SIM-R number");
            }
            Store.Session otp = store.sessions.get(call.required("otpToken"));
            if (otp == null || otp.state != Store.State.NUMBER_VERIFIED || !phone.equals(otp.msisdn)) {
                throw new ApiError(400, ApiError.OTP_WRONG, "The purchase was not confirmed by OTP on " + phone);
            }
            if (!linked(store, r, call.required("accountPayment"), call.required("bankCode"))) {
                throw ApiError.badRequest("The bank account is not linked to this shop");
            }
            JsonObject price = price(store, call.json().get("amountDol").getAsInt());
            double total = price.get("price").getAsInt() + price.get("fee").getAsDouble();
            if (Math.abs(call.json().get("totalPrice").getAsDouble() - total) > 0.001) {
                throw ApiError.badRequest("The total of a " + price.get("price").getAsInt() + " DOL package is " + total);
            }
            store.sessions.remove(otp.token); // an OTP confirms one purchase
            JsonObject charge = new JsonObject();
            String id = "BD" + (charges(store).size() + 1);
            charge.addProperty("transactionId", id);
            charge.addProperty("referenceId", "REF-" + id);
            charge.addProperty("phoneNumber", phone);
            // The package bought, as the summary screens read it: DOL amount, fee and total paid.
            JsonObject bought = new JsonObject();
            bought.addProperty("amount", price.get("price").getAsInt());
            bought.addProperty("fee", (int) price.get("fee").getAsDouble());
            bought.addProperty("total", (int) total);
            charge.add("price", bought);
            charge.addProperty("status", PENDING);
            charge.addProperty("transactionDate", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            charge.addProperty("rtrCode", r.rtrCode);
            charges(store).add(id, charge);
            return charge;
        });
        // ActivateDolCollection {token (from otp/v2/verify for simR), simR} -> empty 200: the shop's DOL
        // wallet becomes ACTIVE (retailer/dol/status and the next sign-in show it).
        server.route("POST", "mrtrprofile/retailer/dol/activate", (call, store) -> {
            Store.Retailer r = shop(call.session());
            String simR = Store.normalize(call.required("simR"));
            if (r.simR == null || !Store.normalize(r.simR).equals(simR)) {
                throw ApiError.badRequest("The wallet is activated with the shop's SIM-R number");
            }
            Store.Session otp = store.sessions.get(call.required("token"));
            if (otp == null || otp.state != Store.State.NUMBER_VERIFIED || !simR.equals(otp.msisdn)) {
                throw new ApiError(400, ApiError.OTP_WRONG, "The activation was not confirmed by OTP on " + simR);
            }
            if ("ACTIVE".equals(r.dolStatus)) throw ApiError.badRequest("The shop's DOL wallet is already active");
            store.sessions.remove(otp.token);
            r.dolStatus = "ACTIVE";
            return null;
        });
        // -> BuyDolHistoryTransaction {charges}: the shop's purchases, newest first.
        server.route("GET", "/buy-dol/transactions", (call, store) -> {
            Store.Retailer r = shop(call.session());
            List<JsonObject> mine = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : charges(store).entrySet()) {
                if (r.rtrCode.equals(e.getValue().getAsJsonObject().get("rtrCode").getAsString())) mine.add(0, e.getValue().getAsJsonObject());
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("charges", mine);
            return answer;
        });
        // -> BuyDolResponseCharge: the purchase as the payment left it.
        server.route("GET", "/buy-dol/transaction/{transactionId}", (call, store) -> {
            Store.Retailer r = shop(call.session());
            JsonObject c = charges(store).getAsJsonObject(call.pathValues.get("transactionId"));
            if (c == null || !r.rtrCode.equals(c.get("rtrCode").getAsString())) {
                throw new ApiError(404, ApiError.NOT_FOUND, "No such DOL purchase");
            }
            return c;
        });
    }

    /** The bank's confirmation of a purchase (a test's own call): the DOL goes to the shop's balance once. */
    public static synchronized void paid(Store store, String transactionId) {
        JsonObject c = charges(store).getAsJsonObject(transactionId);
        if (c == null || !PENDING.equals(c.get("status").getAsString())) return;
        c.addProperty("status", PAID);
        Store.Retailer r = store.retailers.get(c.get("rtrCode").getAsString());
        r.balance = r.balance.add(new BigDecimal(c.getAsJsonObject("price").get("amount").getAsInt()));
    }

    private static JsonObject seed(Store store) {
        return store.data.getAsJsonObject("buyDol");
    }

    private static synchronized JsonObject charges(Store store) {
        if (!store.data.has("buyDolCharges")) store.data.add("buyDolCharges", new JsonObject());
        return store.data.getAsJsonObject("buyDolCharges");
    }

    private static JsonObject price(Store store, int amount) throws ApiError {
        for (JsonElement e : seed(store).getAsJsonArray("prices")) {
            if (e.getAsJsonObject().get("price").getAsInt() == amount) return e.getAsJsonObject();
        }
        throw ApiError.badRequest("There is no " + amount + " DOL package");
    }

    private static boolean linked(Store store, Store.Retailer r, String account, String bank) {
        JsonObject all = seed(store).getAsJsonObject("directAccounts");
        if (!all.has(r.rtrCode)) return false;
        for (JsonElement e : all.getAsJsonArray(r.rtrCode)) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("accountPayment").getAsString().equals(account) && a.get("bankCode").getAsString().equals(bank)) return true;
        }
        return false;
    }

    private static Store.Retailer shop(Store.Session s) throws ApiError {
        if (s.retailer == null) throw new ApiError(404, ApiError.NOT_FOUND, "No shop is chosen for this user");
        return s.retailer;
    }
}
