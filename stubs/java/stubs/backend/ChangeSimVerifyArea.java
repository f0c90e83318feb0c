// Part of the stand-in for the operator's retailer backend (see BackendServer): the check that opens
// a change of SIM (legacy J35 and MRTR J36's ChangeSimVerifyReasonViewModel): the number must be a
// subscriber, the ID card the one the number is registered to, and the reason one of the
// change-SIM reasons. A passed check opens a change-SIM transaction and names the SIM to replace;
// the same number, card and reason asked again get the same open transaction.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class ChangeSimVerifyArea implements BackendServer.Area {
    static final String ID_MISMATCH = "10056811";
    static final String REASON_UNKNOWN = "10056812";

    /** Open change-SIM transactions by "number|reason". */
    private final Map<String, String> open = new HashMap<>();

    @Override
    public void register(BackendServer server) {
        // ChangeSimRequestVerifyReason {subscriberNumber, idCardNumber, reasonCode}
        //   -> ChangeSimResponseVerifyReason {transactionId, oldSimCard}.
        server.route("POST", "pre2post/changesim/verifyWithFaceRecognition", (call, store) -> {
            call.session();
            JsonObject owner = CustomerArea.subscriber(store, call.required("subscriberNumber"));
            // The legacy form asks the number and reason only (no ID: "" is sent); the card is checked after it.
            String idCard = call.str("idCardNumber");
            if (idCard != null && !idCard.isEmpty() && !idCard.equals(owner.get("idCardNumber").getAsString())) {
                throw new ApiError(400, ID_MISMATCH, "The ID card is not the one the number is registered to");
            }
            String reason = call.required("reasonCode");
            boolean known = false;
            for (JsonElement r : store.data.getAsJsonObject("customer").getAsJsonArray("changeSimReasons")) {
                known |= r.getAsJsonObject().get("code").getAsString().equals(reason);
            }
            if (!known) throw new ApiError(400, REASON_UNKNOWN, "No change-SIM reason " + reason);
            String number = owner.get("subscriberNumber").getAsString();
            String transaction = open.computeIfAbsent(number + "|" + reason, k -> UUID.randomUUID().toString());
            JsonObject answer = new JsonObject();
            answer.addProperty("transactionId", transaction);
            answer.addProperty("oldSimCard", owner.get("simcardNumber").getAsString());
            return answer;
        });
    }
}
