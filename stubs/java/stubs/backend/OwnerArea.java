// Part of the stand-in for the operator's retailer backend (see BackendServer): the shop's owner
// users (J15, Other menu "owner"). An owner or a branch (LAN) user of the shop lists the shop's owners, reads one's sales and deletes
// one: a deleted owner's sessions end and it no longer signs in or appears in the list. The date an
// owner was registered comes from the seed's "ownerRegistered" (user id -> "yyyy-MM-dd HH:mm").
package stubs.backend;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OwnerArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        // -> OwnerListCollection {ownerCount, owners [ownerId, phoneNumber, registeredDate/Time, lastLoginDate/Time]}.
        server.route("GET", "mrtrprofile/owner/list", (call, store) -> {
            Store.User me = owner(call.session());
            List<Map<String, Object>> owners = new ArrayList<>();
            for (Store.User u : store.users) {
                if (isOwnerOf(u, me.rtrCode)) owners.add(describe(store, u));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("ownerCount", owners.size());
            answer.put("owners", owners);
            return answer;
        });
        // ?mrtrUserId -> OwnerDetailCollection {data {transactions}}: the owner's recorded sales.
        server.route("GET", "mrtrprofile/owner/transaction", (call, store) -> {
            Store.User u = shopOwner(store, owner(call.session()), call.query.get("mrtrUserId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("transactions", new ArrayList<>(sales(store, u)));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("data", data);
            return answer;
        });
        // DELETE owner/{mrtrUserId} -> empty 200: the owner is removed and signed out.
        server.route("DELETE", "mrtrprofile/owner/{mrtrUserId}", (call, store) -> {
            Store.User u = shopOwner(store, owner(call.session()), call.pathValues.get("mrtrUserId"));
            store.users.remove(u);
            store.sessions.values().removeIf(s -> s.user == u);
            return null;
        });
    }

    private static boolean isOwnerOf(Store.User u, String rtrCode) {
        return "OWNER".equals(u.userType) && rtrCode != null && rtrCode.equals(u.rtrCode);
    }

    private static Store.User owner(Store.Session s) throws ApiError {
        // The app shows the owners row to branch (LAN) users of the shop.
        if (s.user == null || !("OWNER".equals(s.user.userType) || "LAN".equals(s.user.userType))) {
            throw new ApiError(403, ApiError.FORBIDDEN, "Only a shop owner or branch manages the shop's owners");
        }
        return s.user;
    }

    private static Store.User shopOwner(Store store, Store.User me, String id) throws ApiError {
        Store.User u = id == null ? null : store.userById(Long.parseLong(id));
        if (u == null || !isOwnerOf(u, me.rtrCode)) throw new ApiError(404, ApiError.NOT_FOUND, "No such owner in this shop");
        return u;
    }

    private static Map<String, Object> describe(Store store, Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ownerId", u.id);
        m.put("phoneNumber", u.msisdn);
        JsonObject registered = store.data.getAsJsonObject("ownerRegistered");
        if (registered != null && registered.has(String.valueOf(u.id))) {
            String[] at = registered.get(String.valueOf(u.id)).getAsString().split(" ");
            m.put("registeredDate", at[0]);
            m.put("registeredTime", at.length > 1 ? at[1] : "");
        }
        return m;
    }

    /** Keeps a sale under its seller for the owner detail, dated by its day (SalesArea calls it). */
    static synchronized void recordSale(Store store, Store.User seller, String date, String description, String customer, int amount) {
        if (!store.data.has("ownerSales")) store.data.add("ownerSales", new JsonObject());
        JsonObject all = store.data.getAsJsonObject("ownerSales");
        String id = String.valueOf(seller.id);
        if (!all.has(id)) all.add(id, new com.google.gson.JsonArray());
        JsonObject sale = new JsonObject();
        sale.addProperty("transactionTime", date.substring(0, 10));
        sale.addProperty("description", description);
        sale.addProperty("subscriberNumber", customer);
        sale.addProperty("amount", String.valueOf(amount));
        all.getAsJsonArray(id).add(sale);
    }

    /** The sales the backend keeps per seller (recordSale). */
    private static synchronized List<Object> sales(Store store, Store.User u) {
        List<Object> list = new ArrayList<>();
        JsonObject all = store.data.getAsJsonObject("ownerSales");
        if (all != null && all.has(String.valueOf(u.id))) all.getAsJsonArray(String.valueOf(u.id)).forEach(list::add);
        return list;
    }
}
