// Backend stand-in area for the retailer's reports (J09): the commission of each period the shop was
// paid (cms/retailer/commission, by period or the latest) and its history, seeded per shop under
// the key "commission" (rtrCode -> periods, latest first).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

class ReportArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        // ?period -> CommissionSummaryApiCollection {summary}: that period, or the latest without one;
        // no summary when the shop has none for it.
        server.route("GET", "cms/retailer/commission", (call, store) -> {
            JsonArray periods = periods(call, store);
            String period = call.query.get("period");
            Map<String, Object> answer = new LinkedHashMap<>();
            for (JsonElement p : periods) {
                JsonObject o = p.getAsJsonObject();
                if (period == null || period.trim().isEmpty() || period.trim().equals(o.get("period").getAsString())) {
                    answer.put("summary", o);
                    break;
                }
            }
            return answer;
        });
        // -> CommissionHistoryApiCollection {histories}: every period of the shop, latest first.
        server.route("GET", "cms/retailer/commission/history", (call, store) -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("histories", periods(call, store));
            return answer;
        });
    }

    private static JsonArray periods(Call call, Store store) throws ApiError {
        Store.Session s = call.session();
        if (s.retailer == null) throw new ApiError(403, ApiError.FORBIDDEN, "No shop for this user");
        JsonObject all = store.data.getAsJsonObject("commission");
        JsonArray periods = all == null ? null : all.getAsJsonArray(s.retailer.rtrCode);
        return periods == null ? new JsonArray() : periods;
    }
}
