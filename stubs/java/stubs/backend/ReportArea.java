// Backend stand-in area for the retailer's reports (J09): the commission of each period the shop was
// paid (cms/retailer/commission, by period or the latest) and its history, seeded per shop under
// the key "commission" (rtrCode -> periods, latest first); the profit report of a period by product
// (key "profit").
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
        // -> ProfitDetailReport: the shop's profit of one period by product (seed key "profit",
        // rtrCode -> period -> report); a period with no sales has no rows.
        server.route("GET", "profitreport/report/profit/detail/{period}", (call, store) -> {
            Store.Session s = call.session();
            if (s.retailer == null) throw new ApiError(403, ApiError.FORBIDDEN, "No shop for this user");
            String period = call.pathValues.get("period");
            JsonObject all = store.data.getAsJsonObject("profit");
            JsonObject shop = all == null ? null : all.getAsJsonObject(s.retailer.rtrCode);
            JsonObject report = shop == null ? null : shop.getAsJsonObject(period);
            if (report != null) return report;
            Map<String, Object> empty = new LinkedHashMap<>();
            empty.put("status", true);
            empty.put("message", "No profit in " + period);
            empty.put("monthly_label", period);
            empty.put("total_profit", "0.00");
            empty.put("data", new JsonArray());
            return empty;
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
