// Backend stand-in area for the online store tab (J08): the store opens for a signed-in user of a
// shop with a one-time ticket in its open URL; the close URL is where the store's page ends.
package stubs.backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class OnlineStoreArea implements BackendServer.Area {
    private static final String STORE = "https://store.example.com/";
    /** ticket -> rtrCode of the shop it was issued to. */
    final Map<String, String> tickets = new HashMap<>();

    @Override
    public void register(BackendServer server) {
        // AuthenOnlineStoreRequest (rtrCode, userLogin) -> AuthenOnlineStoreResponse (urlOpen, urlClose).
        server.route("POST", "retailer/onlinestore/authen", (call, store) -> {
            Store.Session s = call.session();
            String rtrCode = call.required("rtrCode");
            String login = call.required("userLogin");
            if (s.retailer == null || !s.retailer.rtrCode.equals(rtrCode)) {
                throw new ApiError(403, ApiError.FORBIDDEN, "Not a user of shop " + rtrCode);
            }
            // The app sends the name the user signed in with: a number, a LAN name or a user code.
            if (s.user != store.userByLogin(login)) {
                throw new ApiError(403, ApiError.FORBIDDEN, login + " is not the signed-in user");
            }
            String ticket = UUID.randomUUID().toString();
            synchronized (tickets) {
                tickets.put(ticket, rtrCode);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("urlOpen", STORE + "open?ticket=" + ticket);
            answer.put("urlClose", STORE + "close");
            return answer;
        });
    }
}
