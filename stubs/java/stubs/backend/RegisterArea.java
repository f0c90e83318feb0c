// Part of the stand-in for the operator's retailer backend (see BackendServer): registering an app
// user for an existing shop (J03). The registering number is first proved by an OTP (otp/v2, event
// REGISTER); check/simr then tells the shop's SIM-R numbers for the retailer code, and register/owner
// records the user, who can sign in with the password at once. A shop with a SIM-R registers with it
// (proved by an OTP token for that SIM-R, or the registering number being the SIM-R itself); a shop
// without one registers with the owner's 13-digit ID card.
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RegisterArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        // {msisdn}/{rtrCode} -> SimRListCollection (simRList): the shop's SIM-R numbers.
        server.route("GET", "check/simr/{msisdn}/{rtrCode}", (call, store) -> {
            String number = mobile(call.pathValues.get("msisdn"));
            Store.Retailer shop = shop(store, call.pathValues.get("rtrCode"));
            if (store.userByNumber(number) != null) throw taken(number);
            List<String> simR = new ArrayList<>();
            if (shop.simR != null) simR.add(Store.normalize(shop.simR));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("simRList", simR);
            return answer;
        });
        // RegisterCollection (userId, password, rtrCode, simR, simRToken, idCard) -> empty 200.
        server.route("POST", "register/owner", (call, store) -> {
            String number = mobile(call.required("userId"));
            String password = call.required("password");
            Store.Retailer shop = shop(store, call.required("rtrCode"));
            if (store.userByNumber(number) != null) throw taken(number);
            String shopSimR = Store.normalize(shop.simR);
            String simR = Store.normalize(call.str("simR"));
            if (shopSimR != null) {
                if (!shopSimR.equals(simR)) {
                    throw ApiError.badRequest("The SIM-R " + simR + " is not the shop's");
                }
                if (!simR.equals(number) && !provedBy(store, call.str("simRToken"), simR)) {
                    throw new ApiError(400, ApiError.OTP_WRONG, "The SIM-R has not been confirmed by an OTP");
                }
            } else {
                String idCard = call.str("idCard");
                if (idCard == null || !idCard.replaceAll("[^0-9]", "").matches("[0-9]{13}")) {
                    throw ApiError.badRequest("A 13-digit ID card number is required");
                }
            }
            Store.User u = new Store.User();
            long id = 0;
            for (Store.User other : store.users) id = Math.max(id, other.id);
            u.id = id + 1;
            u.msisdn = number;
            u.userCode = "U" + u.id;
            u.password = password;
            u.userType = "OWNER";
            u.profileType = "DEFAULT";
            u.status = "ACTIVE";
            u.rtrCode = shop.rtrCode;
            store.users.add(u);
            return null;
        });
    }

    /** Whether the token is an OTP check's session for that number. */
    private static boolean provedBy(Store store, String token, String number) {
        Store.Session s = store.session(token);
        return s != null && s.state == Store.State.NUMBER_VERIFIED && number.equals(s.msisdn);
    }

    private static Store.Retailer shop(Store store, String rtrCode) throws ApiError {
        Store.Retailer shop = rtrCode == null ? null : store.retailers.get(rtrCode.trim());
        if (shop == null) throw ApiError.badRequest("Unknown retailer code " + rtrCode);
        return shop;
    }

    private static String mobile(String number) throws ApiError {
        String n = Store.normalize(number);
        if (n == null || !n.matches("0[0-9]{9}")) throw ApiError.badRequest("A mobile number is required");
        return n;
    }

    private static ApiError taken(String number) {
        return ApiError.badRequest("The number " + number + " already has an account");
    }
}
