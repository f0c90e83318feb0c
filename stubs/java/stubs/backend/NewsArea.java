// Backend stand-in area for the news feed (J07): the news posts seeded under the key "news"
// (newest first), ten to a page, and each user's likes of them; a post's like count and the
// caller's own like show in the list; the shop's campaign missions (key "missions").
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class NewsArea implements BackendServer.Area {
    private static final int PAGE_SIZE = 10;
    /** newsId -> ids of the users who like it. */
    private final Map<String, Set<Long>> likes = new HashMap<>();

    @Override
    public void register(BackendServer server) {
        // ?page (from 1) -> List<NewsItem>, with liked (count) and isLike (the caller's).
        server.route("GET", "news/v3/list", (call, store) -> {
            Store.Session s = call.session();
            int page;
            try {
                page = call.query.get("page") == null ? 1 : Integer.parseInt(call.query.get("page"));
            } catch (NumberFormatException e) {
                throw ApiError.badRequest("page must be a number");
            }
            if (page < 1) throw ApiError.badRequest("page starts at 1");
            JsonArray all = store.data.getAsJsonArray("news");
            JsonArray answer = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; all != null && i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                JsonObject item = all.get(i).getAsJsonObject().deepCopy();
                Set<Long> fans = fans(item.get("newsId").getAsString());
                item.addProperty("liked", fans.size());
                item.addProperty("isLike", fans.contains(s.user.id));
                answer.add(item);
            }
            return answer;
        });
        // MissionRequest (rtrCode, channel, optinStatus, option) -> MissionResponse: the shop's
        // missions (seed key "missions"); the popup shows at sign-in ("login") when there are any.
        server.route("POST", "/cms/mission/buzzeebee/list", (call, store) -> {
            Store.Session s = call.session();
            if (s.retailer == null || !s.retailer.rtrCode.equals(call.str("rtrCode"))) {
                throw new ApiError(403, ApiError.FORBIDDEN, "Missions are asked for the signed-in shop");
            }
            JsonArray missions = store.data.getAsJsonArray("missions");
            if (missions == null) missions = new JsonArray();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("ResultMission", missions);
            answer.put("isPopupDisplay", "login".equals(call.str("option")) && missions.size() > 0);
            answer.put("MissionUrl", "https://missions.example.com/" + s.retailer.rtrCode);
            return answer;
        });
        // LikeNewsRequest {news_id} -> 200; refused when already liked.
        server.route("POST", "news/v3/like", (call, store) -> {
            Store.Session s = call.session();
            Set<Long> fans = fans(newsId(call, store));
            synchronized (likes) {
                if (!fans.add(s.user.id)) throw ApiError.badRequest("You already like this news");
            }
            return status();
        });
        // LikeNewsRequest {news_id} -> 200; refused when not liked.
        server.route("POST", "news/v3/unlike", (call, store) -> {
            Store.Session s = call.session();
            Set<Long> fans = fans(newsId(call, store));
            synchronized (likes) {
                if (!fans.remove(s.user.id)) throw ApiError.badRequest("You don't like this news");
            }
            return status();
        });
    }

    private Set<Long> fans(String newsId) {
        synchronized (likes) {
            return likes.computeIfAbsent(newsId, k -> new HashSet<>());
        }
    }

    private static String newsId(Call call, Store store) throws ApiError {
        String id = call.required("news_id");
        JsonArray all = store.data.getAsJsonArray("news");
        for (int i = 0; all != null && i < all.size(); i++) {
            if (all.get(i).getAsJsonObject().get("newsId").getAsString().equals(id)) return id;
        }
        throw new ApiError(404, ApiError.NOT_FOUND, "No news " + id);
    }

    private static Map<String, Object> status() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "SUCCESS");
        return answer;
    }
}
