// Part of the stand-in for the operator's retailer backend (see BackendServer): prepaid to postpaid
// (MRTR flow) on the prepaid SIMs of PrepaidLegacyArea. The app sends the subscriber and ID numbers
// encrypted with the shared key (ChangePackArea.decrypt). After the number's transaction OTP, the
// subscriber lookup shows the prepaid account, the ID card must be the owner's, and the submit moves
// the number to postpaid under a new order; a later lookup shows it postpaid and refuses a second move.
package stubs.backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class Pre2PostMrtrRoutes {
    static final String NOT_PREPAID = "10055461";
    static final String NOT_OWNER = "10055462";
    static final String NOT_VERIFIED = "10055463";

    private final PrepaidLegacyArea sims;
    /** The numbers whose transaction OTP was answered, and each number's ID check. */
    private final Map<String, Boolean> idChecked = new HashMap<>();

    Pre2PostMrtrRoutes(PrepaidLegacyArea sims) {
        this.sims = sims;
    }

    /** The number as sent: plain digits, or encrypted with the shared key. */
    static String number(Store store, String value) throws ApiError {
        return value != null && value.matches("[0-9 -]+") ? value.replaceAll("[ -]", "") : ChangePackArea.decrypt(store, value);
    }

    private PrepaidLegacyArea.Sim prepaid(Store store, Call call) throws ApiError {
        PrepaidLegacyArea.Sim sim = sims.activeSim(number(store, call.required("subscriberNumber")));
        if (!sim.reregistOtpVerified) throw new ApiError(400, NOT_VERIFIED, "The OTP of " + sim.subscriberNumber + " was not answered");
        if (!"PREPAID".equals(sim.simType)) throw new ApiError(400, NOT_PREPAID, sim.subscriberNumber + " is already postpaid");
        return sim;
    }

    void register(BackendServer server) {
        // GetAuthorizationByRtrRequest (M_PRE2_POST) -> GetPre2PostAuthorizationByRtrResponse: authorized for a user
        // with the service; the shop's settings (postpaid.pre2postAuthorization) choose the MRTR flow or the legacy one.
        server.route("POST", "mrtrpre2post/authorization", (call, store) -> {
            Store.Session s = call.session();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("authorized", s.user != null && s.user.permissions.contains("M_PRE2_POST"));
            r.put("authorizationType", "MRTR");
            r.put("isAllowMergeFlow", store.data.getAsJsonObject("postpaid").getAsJsonObject("pre2postAuthorization")
                    .get("isAllowMergeFlow").getAsBoolean());
            return r;
        });
        // GetPre2PostMobileRequest (userCode, subscriberNumber) -> GetPre2PostMobileResponse.
        server.route("POST", "mrtrpre2post/subscriber", (call, store) -> {
            call.session();
            PrepaidLegacyArea.Sim sim = prepaid(store, call);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("accountId", sim.simcardNumber);
            r.put("accountStatus", sim.status);
            r.put("customerType", sim.simType);
            r.put("companyCode", sim.companyCode);
            r.put("networkType", "3G/4G");
            r.put("iccid", sim.simcardNumber);
            r.put("mobileStatus", sim.status);
            return r;
        });
        // VerifyIDNumberPre2PostRequest (idNumber, subscriberNumber, userCode) -> empty body: the
        // card must be the one the prepaid number is registered to.
        server.route("POST", "mrtrpre2post/validate/idNumber", (call, store) -> {
            call.session();
            PrepaidLegacyArea.Sim sim = prepaid(store, call);
            String id = number(store, call.required("idNumber"));
            if (sim.owner == null || !id.equals(sim.owner.identityNumber)) {
                throw new ApiError(400, NOT_OWNER, "The ID card is not the owner's of " + sim.subscriberNumber);
            }
            idChecked.put(sim.subscriberNumber, true);
            return new LinkedHashMap<>();
        });
        // SubmitPre2PostRequest -> body with the order: the number becomes postpaid.
        server.route("POST", "mrtrpre2post/submit", (call, store) -> {
            call.session();
            PrepaidLegacyArea.Sim sim = prepaid(store, call);
            if (!Boolean.TRUE.equals(idChecked.get(sim.subscriberNumber))) {
                throw new ApiError(400, NOT_OWNER, "The owner's ID card of " + sim.subscriberNumber + " was not checked");
            }
            sim.simType = "POSTPAID";
            sim.transactionId = UUID.randomUUID().toString();
            idChecked.remove(sim.subscriberNumber);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("orderId", sim.transactionId);
            r.put("subscriberNumber", sim.subscriberNumber);
            return r;
        });
    }
}
