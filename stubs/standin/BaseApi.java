// Stand-in server: the base area's paths (review status, server time, user index, analytics
// attributes); state kept in memory.
package standin;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BaseApi {
    /** The market review status (ReviewNetModel): 0, the review is over. */
    public static int review;

    static void install(StandInServer s) {
        review = 0;
        // user -> {imei, url} reported by ActivityChannelNetModel
        Map<String, JSONObject> indexed = new HashMap<>();
        s.on("tool-fanli-service/api/reviewFakeTabStatus", c -> review);
        s.on("tool-step-service/api/common/getTimeStamp", c -> System.currentTimeMillis());
        s.on("tool-step-service/api/index", c -> {
            indexed.put(c.user(), c.data());
            return null;
        });
        // Analytics super properties of the user.
        s.on("tool-step-service/api/common/shenceAttribute", c -> {
            try {
                return new JSONObject().put("user_id", c.user()).put("is_indexed", indexed.containsKey(c.user()));
            } catch (JSONException e) {
                throw new Refusal(e.getMessage());
            }
        });
    }
}
