// Stand-in server: one request to a JSON path.
package standin;

import org.json.JSONObject;

public class Call {
    public final JSONObject body;
    private final StandInServer server;

    Call(StandInServer server, JSONObject body) {
        this.server = server;
        this.body = body;
    }

    /** The body's "data" object, or an empty one. */
    public JSONObject data() {
        JSONObject d = body.optJSONObject("data");
        return d != null ? d : new JSONObject();
    }

    /** The user of the token in phead, or the device id when not logged in. */
    public String user() {
        JSONObject phead = body.optJSONObject("phead");
        if (phead == null) {
            return "";
        }
        String user = server.userOf(phead.optString("accessToken", null));
        return user != null ? user : phead.optString("deviceId", "");
    }
}
