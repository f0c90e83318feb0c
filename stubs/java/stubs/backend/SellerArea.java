// Part of the stand-in for the operator's retailer backend (see BackendServer): the promoter's
// shop choice (seller ID). A promoter signs in without a shop, searches the shops, and switches
// the session to one; the shops chosen before make its history, the one chosen now its current shop.
package stubs.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class SellerArea implements BackendServer.Area {

    /** At most this many shops come back from one search; isOverDisplayLimit tells there were more. */
    static final int DISPLAY_LIMIT = 20;

    /** Shop codes each promoter (user id) has switched to, the latest first. */
    private final Map<Long, List<String>> history = new HashMap<>();

    @Override
    public void register(BackendServer server) {
        // -> PromoterInfoResponse: current {rtrCode, rtrName} (the session's shop, if any), history.
        server.route("GET", "mrtrprofile/retailer/promoter/info", (call, store) -> {
            Store.Session s = promoterSession(call);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("current", s.retailer == null ? null : shop(s.retailer));
            List<Object> shops = new ArrayList<>();
            for (String code : history.getOrDefault(s.user.id, new ArrayList<>())) {
                Store.Retailer r = store.retailers.get(code);
                if (r != null) shops.add(shop(r));
            }
            answer.put("history", shops);
            return answer;
        });
        // ?key= part of a shop code or name -> ShopResponse: retailerList, isOverDisplayLimit.
        server.route("GET", "mrtrprofile/retailer/promoter/searchByPromoter", (call, store) -> {
            promoterSession(call);
            String key = call.query.getOrDefault("key", "").trim().toLowerCase(Locale.ROOT);
            if (key.length() < 3) throw new ApiError(400, ApiError.BAD_REQUEST, "The search needs at least 3 characters");
            List<Object> found = new ArrayList<>();
            int matches = 0;
            for (Store.Retailer r : store.retailers.values()) {
                boolean hit = r.rtrCode.toLowerCase(Locale.ROOT).contains(key)
                        || (r.rtrName != null && r.rtrName.toLowerCase(Locale.ROOT).contains(key));
                if (hit && matches++ < DISPLAY_LIMIT) found.add(shop(r));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("isOverDisplayLimit", matches > DISPLAY_LIMIT);
            answer.put("retailerList", found);
            return answer;
        });
        // ChangeRetailerRequest {rtrCode} -> ChangeRetailerResponse (the session's token data, now
        // for that shop). The shop goes to the top of the promoter's history.
        server.route("POST", "mrtrprofile/retailer/promoter/change/retailer", (call, store) -> {
            Store.Session s = promoterSession(call);
            String code = call.required("rtrCode").trim();
            Store.Retailer r = store.retailers.get(code);
            if (r == null) throw new ApiError(404, ApiError.NOT_FOUND, "No retailer " + code);
            s.retailer = r;
            List<String> shops = history.computeIfAbsent(s.user.id, id -> new ArrayList<>());
            shops.remove(code);
            shops.add(0, code);
            Map<String, Object> answer = LoginArea.tokenCollection(store, s);
            answer.put("dolStatus", r.dolStatus);
            return answer;
        });
    }

    private static Store.Session promoterSession(Call call) throws ApiError {
        Store.Session s = call.session();
        if (!"PROMOTER".equals(s.user.userType)) {
            throw new ApiError(403, ApiError.FORBIDDEN, "Only a promoter chooses a shop");
        }
        return s;
    }

    private static Map<String, Object> shop(Store.Retailer r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rtrCode", r.rtrCode);
        m.put("rtrName", r.rtrName);
        return m;
    }
}
