// Stand-in server: the main page's paths (bottom tabs and their icons, upgrade and ignored
// versions, privacy protocol, launch-ad interval, activity channel, analytics id, calendar
// reminders); state kept in memory, fresh for each server. The review status is BaseApi's.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MainApi {
    /** The bottom tabs in the shape of MainTabBean; tests may replace it (see tab()). */
    public static JSONArray tabs;
    /** The newest version in the shape of UpgradeApp (without flag); null: none. */
    public static JSONObject upgrade;
    /** The privacy protocol config: policyFlag false asks for consent, with protocolContent. */
    public static JSONObject protocol;
    /** The minimum time between two hot-start splash ads. */
    public static int launchAdInterval;
    /** The activity channel, with isNewVer: whether the app polls for it. */
    public static JSONObject activityChannel;
    private static String icons;

    interface Reply {
        Object get(Call c) throws Exception;
    }

    /** Hands JSON building errors on as refusals. */
    private static Handler refusing(Reply r) {
        return c -> {
            try {
                return r.get(c);
            } catch (Refusal e) {
                throw e;
            } catch (Exception e) {
                throw new Refusal(String.valueOf(e));
            }
        };
    }

    static void install(StandInServer s) {
        icons = s.url() + "main/icon/";
        try {
            for (String name : new String[]{"tab_selected", "tab_unselected", "tab_unselected_white"}) {
                s.file("main/icon/" + name + ".png", Files.readAllBytes(Paths.get("stubs/standin/main/" + name + ".png")), "image/png");
            }
            tabs = new JSONArray().put(tab(0, 0, 1, "天气", "")).put(tab(1, 1, 1, "资讯", "scenead_frontend_service/news"))
                    .put(tab(2, 6, 1, "转盘", "")).put(tab(3, 9, 1, "福利", ""))
                    .put(tab(4, 3, 1, "我的", ""));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        upgrade = null;
        protocol = StandInServer.json("policyFlag", false,
                "protocolContent", "欢迎使用天气！我们依据《用户协议》和《隐私政策》处理你的个人信息，请阅读并同意后开始使用。");
        launchAdInterval = 30;
        activityChannel = StandInServer.json("activityChannel", "weather_activity", "isNewVer", true);
        // user -> ignored versionCode; users whose calendar reminders are written
        Map<String, Integer> ignored = new HashMap<>();
        Set<String> marked = new HashSet<>();

        s.on("tool-step-service/api/common/bottomTab", c -> tabs);
        s.on("tool-step-service/api/upgrade/info", refusing(c -> {
            // An optional version the user ignored is not offered again; a forced one always is.
            JSONObject u = upgrade;
            boolean offer = u != null && (u.optInt("forceUpdate") != 0
                    || !Integer.valueOf(u.optInt("appVersionCode")).equals(ignored.get(c.user())));
            return offer ? new JSONObject(u.toString()).put("flag", true) : new JSONObject().put("flag", false);
        }));
        s.on("tool-step-service/api/upgrade/ignore", refusing(c -> {
            ignored.put(c.user(), c.data().getInt("versionCode"));
            return null;
        }));
        s.on("tool-step-service/api/common/protocolConfig", c -> protocol);
        s.on("tool-step-service/api/common/launchAdInterval", c -> launchAdInterval);
        s.on("tool-step-service/api/common/activityChannel", c -> activityChannel);
        s.on("tool-step-service/api/common/distinctId", refusing(c -> new JSONObject().put("distinctId", "sa_" + c.user())));
        s.on("tool-step-service/api/calendar/info", refusing(c -> new JSONObject().put("showCalendar", true)
                .put("markCalendar", marked.contains(c.user())).put("calendarTime", "20:30")
                .put("calendarList", new JSONArray().put(new JSONObject().put("calendarText", "看看明天的天气"))
                        .put(new JSONObject().put("calendarText", "签到领金币")))));
        s.on("tool-step-service/api/calendar/mark", c -> {
            marked.add(c.user());
            return null;
        });
    }

    /**
     * One tab at index: type 1 is a native page by id (0 weather, 1 news, 2 game, 3 mine, 4 idiom,
     * 5 game page, 6 wheel page, 7 step, 8 settings, 9 welfare), 2 a web page at url, 4 the SDK
     * protocol in url (sent as style). Its icons are the served placeholders.
     */
    public static JSONObject tab(int index, int id, int type, String title, String url) throws Exception {
        return new JSONObject().put("id", id).put("index", index).put("type", type).put("title", title)
                .put(type == 4 ? "style" : "url", url).put("iconSelected", icons + "tab_selected.png")
                .put("iconUnSelect", icons + "tab_unselected.png#" + icons + "tab_unselected_white.png");
    }
}
