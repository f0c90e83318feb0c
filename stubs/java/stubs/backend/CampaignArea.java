// Backend stand-in area for the shop's campaigns (J10): the campaigns on offer (seed key "campaigns",
// each with its campaign_id), the list a shop sees (cms/campaign/list: the shop's opt-in status on
// each) and opting in (cms/retailer/campaign/opt-in/register), kept per shop under the key
// "campaignOptIns" (rtrCode -> campaign ids); the count of joined and new campaigns reads the same.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.LinkedHashMap;
import java.util.Map;

class CampaignArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        // CampaignRequest {retailerCode} -> [CampaignItem]: every campaign, opt_in_status "1" for the
        // ones the shop joined, "0" for the others.
        server.route("POST", "cms/campaign/list", (call, store) -> {
            String rtrCode = call.required("retailerCode");
            JsonArray joined = optIns(store, rtrCode);
            JsonArray answer = new JsonArray();
            for (JsonElement c : campaigns(store)) {
                JsonObject item = c.getAsJsonObject().deepCopy();
                item.addProperty("opt_in_status", joined.contains(item.get("campaign_id")) ? "1" : "0");
                answer.add(item);
            }
            return answer;
        });
        // CampaignCountRequest {channel, rtrCode} -> CampaignCountResponse: how many campaigns the shop
        // joined, how many it has not (new) and all of them; the campaign screen hands the joined
        // count back to the report.
        server.route("POST", "/cms/retailer/campaign/opt-in/count/v2", (call, store) -> {
            String rtrCode = call.required("rtrCode");
            JsonArray joined = optIns(store, rtrCode);
            int all = 0, optedIn = 0;
            for (JsonElement c : campaigns(store)) {
                all++;
                if (joined.contains(c.getAsJsonObject().get("campaign_id"))) optedIn++;
            }
            JsonObject campaign = new JsonObject();
            campaign.addProperty("optinCampaignCount", optedIn);
            campaign.addProperty("newCampaignCount", all - optedIn);
            campaign.addProperty("allCampaignCount", all);
            JsonObject mission = new JsonObject();
            mission.addProperty("newMissionCount", 0);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("campaign", campaign);
            answer.put("mission", mission);
            answer.put("totalNew", all - optedIn);
            return answer;
        });
        // -> CampaignDetailResponse: a campaign the shop joined, with the points it earned (seed key
        // "points" of the campaign: month, point type, points) as this month's summary and history.
        server.route("GET", "cms/campaign/detail/v2/{rtrCode}/{campaignId}", (call, store) -> {
            JsonObject campaign = joinedCampaign(store, call.pathValues.get("rtrCode"), call.pathValues.get("campaignId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("campaign_name", campaign.get("campaign_name").getAsString());
            if (campaign.has("campaign_image_id")) answer.add("campaign_image_id", campaign.get("campaign_image_id"));
            answer.addProperty("period_title", "Campaign period");
            if (campaign.has("display_campaign_period")) answer.add("period_value", campaign.get("display_campaign_period"));
            answer.addProperty("reward_tab_title", "Rewards");
            answer.addProperty("history_tab_title", "Point history");
            answer.add("history", history(campaign));
            return answer;
        });
        // -> [CampaignDetailHistoryItem]: the points the shop earned in the campaign, by month.
        server.route("GET", "cms/campaign/history/v2/{rtrCode}/{campaignId}", (call, store) ->
                history(joinedCampaign(store, call.pathValues.get("rtrCode"), call.pathValues.get("campaignId"))));
        // JoinCampaignRequest {campaignId} -> StatusResponse: the signed-in shop joins the campaign,
        // once; a campaign not on offer, or whose opt-in period is over, is refused.
        server.route("POST", "cms/retailer/campaign/opt-in/register", (call, store) -> {
            Store.Session s = call.session();
            if (s.retailer == null) throw new ApiError(403, ApiError.FORBIDDEN, "No shop for this user");
            String campaignId = call.required("campaignId");
            JsonObject campaign = null;
            for (JsonElement c : campaigns(store)) {
                if (campaignId.equals(c.getAsJsonObject().get("campaign_id").getAsString())) campaign = c.getAsJsonObject();
            }
            if (campaign == null) throw new ApiError(404, "CMP404", "No campaign " + campaignId);
            if (campaign.has("opt_in_closed") && campaign.get("opt_in_closed").getAsBoolean()) {
                throw new ApiError(400, "CMP400", "The opt-in period of this campaign is over");
            }
            JsonArray joined = optIns(store, s.retailer.rtrCode);
            if (joined.contains(new JsonPrimitive(campaignId))) throw new ApiError(400, "CMP409", "Already joined");
            joined.add(campaignId);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", "SUCCESS");
            return answer;
        });
    }

    /** A campaign the shop has joined; any other is refused. */
    private static JsonObject joinedCampaign(Store store, String rtrCode, String campaignId) throws ApiError {
        if (!optIns(store, rtrCode).contains(new JsonPrimitive(campaignId))) {
            throw new ApiError(404, "CMP404", "The shop has not joined campaign " + campaignId);
        }
        for (JsonElement c : campaigns(store)) {
            if (campaignId.equals(c.getAsJsonObject().get("campaign_id").getAsString())) return c.getAsJsonObject();
        }
        throw new ApiError(404, "CMP404", "No campaign " + campaignId);
    }

    private static JsonArray history(JsonObject campaign) {
        JsonArray history = new JsonArray();
        JsonArray points = campaign.getAsJsonArray("points");
        if (points == null) return history;
        for (JsonElement e : points) {
            JsonObject p = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("campaign_id", campaign.get("campaign_id").getAsString());
            item.add("trans_month", p.get("month"));
            item.add("display_point_type", p.get("type"));
            item.add("display_total_point", p.get("points"));
            item.addProperty("point_unit", "points");
            history.add(item);
        }
        return history;
    }

    private static JsonArray campaigns(Store store) {
        JsonArray all = store.data.getAsJsonArray("campaigns");
        return all == null ? new JsonArray() : all;
    }

    private static JsonArray optIns(Store store, String rtrCode) {
        JsonObject all = store.data.getAsJsonObject("campaignOptIns");
        if (all == null) {
            all = new JsonObject();
            store.data.add("campaignOptIns", all);
        }
        JsonArray shop = all.getAsJsonArray(rtrCode);
        if (shop == null) {
            shop = new JsonArray();
            all.add(rtrCode, shop);
        }
        return shop;
    }
}
