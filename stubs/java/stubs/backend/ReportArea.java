// Backend stand-in area for the retailer's reports (J09): the commission of each period the shop was
// paid (cms/retailer/commission, by period or the latest) and its history, seeded per shop under
// the key "commission" (rtrCode -> periods, latest first); the profit report of a period by product
// (key "profit"); the summary of every period's profit, commission and joined campaigns.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers the shop's report requests from the seeded store data, keyed by the session's retailer
 * code, and throws a 403 ApiError when the session has no shop. The commission routes read the
 * shop's "commission" array through periods, which gives an empty array when the seed has none.
 * The single-period lookup returns the first entry whose period matches the trimmed query, or the
 * first entry when no period is given, so the seeded order decides which one counts as latest. The
 * profit detail returns the seeded report or a zero-profit one. The summary sorts the seeded
 * period keys and pairs each period with its commission entries and the shop's opt-in count, then
 * computes profit's share of the total.
 */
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
        // -> ProfitSummaryReport: one page per period of the shop's profit reports (oldest first),
        // each with that period's profit, the commission paid for it and the campaigns the shop joined.
        server.route("GET", "profitreport/report/profit/summary", (call, store) -> {
            Store.Session s = call.session();
            if (s.retailer == null) throw new ApiError(403, ApiError.FORBIDDEN, "No shop for this user");
            JsonObject all = store.data.getAsJsonObject("profit");
            JsonObject shop = all == null ? null : all.getAsJsonObject(s.retailer.rtrCode);
            java.util.List<String> months = new java.util.ArrayList<>(shop == null ? java.util.Set.of() : shop.keySet());
            java.util.Collections.sort(months);
            JsonObject optIns = store.data.getAsJsonObject("campaignOptIns");
            JsonArray joined = optIns == null ? null : optIns.getAsJsonArray(s.retailer.rtrCode);
            JsonArray pages = new JsonArray();
            String asOf = "";
            for (String month : months) {
                JsonObject report = shop.getAsJsonObject(month);
                String label = report.get("monthly_label").getAsString();
                double profit = Double.parseDouble(report.get("total_profit").getAsString().replace(",", ""));
                JsonArray rows = report.getAsJsonArray("data");
                if (rows.size() > 0) asOf = rows.get(0).getAsJsonObject().get("asofdata_label").getAsString();
                JsonObject page = new JsonObject();
                JsonObject p = new JsonObject();
                p.addProperty("period", month);
                p.addProperty("display_label_1", label);
                p.addProperty("profit", report.get("total_profit").getAsString());
                p.addProperty("profit_label", "Profit");
                p.addProperty("profit_value", profit);
                page.add("profit", p);
                JsonArray commissions = new JsonArray();
                double commission = 0;
                for (JsonElement e : periods(call, store)) {
                    JsonObject c = e.getAsJsonObject();
                    if (!month.equals(c.get("period").getAsString())) continue;
                    commission = Double.parseDouble(c.get("totalAmount").getAsString().replace(",", ""));
                    JsonObject row = new JsonObject();
                    row.addProperty("commission", c.get("totalAmount").getAsString());
                    row.addProperty("commission_header_label", c.get("summaryTitle").getAsString());
                    row.addProperty("commission_period", c.get("periodValue").getAsString());
                    row.addProperty("commission_remark_label", "");
                    row.addProperty("commission_value", commission);
                    row.addProperty("display_label_1", c.get("commissionLabel").getAsString());
                    row.addProperty("flag_generated_pdf", "N");
                    row.addProperty("paid_error_message", "");
                    boolean paid = c.has("paidDate");
                    row.addProperty("paid_status", paid ? "PAID" : "WAITING");
                    row.addProperty("paid_status_label", paid ? "Paid " + c.get("paidDate").getAsString() : "Waiting");
                    commissions.add(row);
                }
                page.add("commission", commissions);
                JsonObject campaign = new JsonObject();
                campaign.addProperty("campaign_header_label", "Campaigns");
                campaign.addProperty("display_label_1", "Joined");
                campaign.addProperty("optin_campaign_count", String.valueOf(joined == null ? 0 : joined.size()));
                campaign.addProperty("uom", "campaigns");
                page.add("campaign", campaign);
                JsonObject total = new JsonObject();
                total.addProperty("current_month", label);
                total.addProperty("display_label_1", "Total");
                total.addProperty("period_date", month);
                total.addProperty("profit_percent_value", profit + commission == 0 ? 0 : (int) Math.round(100 * profit / (profit + commission)));
                total.addProperty("summary_value", String.format("%,.2f", profit + commission));
                page.add("total", total);
                pages.add(page);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("data", pages);
            answer.put("created_date", java.time.LocalDate.now().toString());
            answer.put("cut_off_date", months.isEmpty() ? "" : months.get(months.size() - 1));
            answer.put("data_at", asOf);
            answer.put("last_period_date", months.isEmpty() ? "" : months.get(months.size() - 1));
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
