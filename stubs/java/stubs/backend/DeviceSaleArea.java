// Part of the stand-in for the operator's retailer backend (see BackendServer): the device sale
// order to an existing subscriber (SaleOrderActivity). Step 1 checks, before the customer gets a
// one-time password (event SALE_ORDER), that the number is an active line of the operator (the
// subscribers of the "changePackage" seed); step 2, after the customer gave the password back,
// checks the account itself: a line with an overdue balance can't take a device on contract
// (code 12011020, which the app shows as an error list). The with-device sale itself then goes
// through the campaign endpoints of PostpaidArea.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class DeviceSaleArea implements BackendServer.Area {

    static final String NOT_ELIGIBLE = "12011020";
    static final String SALE_ORDER_EVENT = "SALE_ORDER";

    /** "session token|number" of the lines that passed step 1. */
    private final Set<String> stepOne = new HashSet<>();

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
