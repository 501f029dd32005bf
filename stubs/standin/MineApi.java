// Stand-in server: the paths of the mine area (state kept in memory): a user's switches, the
// users of each WeChat account and their tokens, the withdraw (of RewardApi's coin balance, which
// also answers my/info), and the pages of the common web page (feedback, FAQ, protocols, the
// withdraw rule).
package standin;

import com.quavafen.stepaward.business.consts.IWebRouteConsts;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MineApi {
    /** Beans needed for one withdraw, and what it pays. */
    static final int WITHDRAW_COIN = 3000;
    static final double WITHDRAW_MONEY = 0.3;

    /** Per user: {warnStatu, informStatu}, 1 = on; a new user has both on. */
    public static final Map<String, int[]> SWITCHES = new HashMap<>();
    /** Per WeChat openid: its users as {userId, deviceName}. */
    public static final Map<String, List<String[]>> ACCOUNTS = new HashMap<>();
    /** "user/day" of the withdraws made (one a day). */
    static final Set<String> WITHDRAWN = new HashSet<>();

    static void install(StandInServer s) {
        SWITCHES.clear();
        ACCOUNTS.clear();
        WITHDRAWN.clear();
        s.on("currency-service-api/api/weatheruser/queryWeatherUser", c -> {
            int[] sw = switches(c.user());
            return StandInServer.json("warnStatu", sw[0], "informStatu", sw[1]);
        });
        s.on("currency-service-api/api/weatheruser/updateUserStatus", c -> {
            JSONObject d = c.data();
            if (!d.has("status") || !d.has("type")) {
                throw new Refusal("参数错误");
            }
            switches(c.user())[d.optInt("type") == 1 ? 0 : 1] = d.optInt("status");
            return null;
        });
        s.on("tool-step-service/api/user/checkManyUser", c -> {
            List<String[]> users = ACCOUNTS.getOrDefault(c.data().optString("wxOpenid"), new ArrayList<>());
            JSONArray dtos = new JSONArray();
            if (users.size() > 1) {
                for (String[] u : users) {
                    dtos.put(StandInServer.json("deviceName", u[1], "token", s.login(u[0])));
                }
            }
            return StandInServer.json("isManyUser", users.size() > 1 ? 1 : 0, "userMessageDtos", dtos);
        });
        s.on("tool-step-service/api/user/login", c -> {
            String openid = c.data().optString("wxOpenid");
            if (openid.isEmpty()) {
                throw new Refusal("微信授权失败");
            }
            int newUser = 0;
            if (!ACCOUNTS.containsKey(openid)) {
                // binds the device's own user to the WeChat account
                List<String[]> users = new ArrayList<>();
                users.add(new String[]{c.user(), c.body.optJSONObject("phead").optString("deviceId")});
                ACCOUNTS.put(openid, users);
                newUser = 1;
            }
            List<String[]> users = ACCOUNTS.get(openid);
            if (users.size() > 1) {
                throw new Refusal("请选择要登录的账号");
            }
            return StandInServer.json("token", s.login(users.get(0)[0]), "newUser", newUser);
        });
        s.on("tool-step-service/api/user/selectUser", c -> {
            String user = s.userOf(c.data().optString("changeToken"));
            for (String[] u : ACCOUNTS.getOrDefault(c.data().optString("wxOpenid"), new ArrayList<>())) {
                if (u[0].equals(user)) {
                    return null;
                }
            }
            throw new Refusal("账号不存在");
        });
        s.on("tool-step-service/api/logOut", c -> {
            String token = c.body.optJSONObject("phead").optString("accessToken");
            if (s.userOf(token) == null) {
                throw new Refusal("未登录");
            }
            s.logout(token);
            return null;
        });
        s.on("tool-step-service/api/userBalance/getUserWithdrawPage", c -> {
            int coin = RewardApi.coin(c.user());
            return StandInServer.json("jbbWithdrawAb", StandInServer.json("countDownSecs", 0, "group", "a",
                    "canWithdraw", coin >= WITHDRAW_COIN && !WITHDRAWN.contains(c.user() + "/" + LocalDate.now()),
                    "money", WITHDRAW_MONEY, "total", WITHDRAW_COIN, "num", coin));
        });
        s.on("tool-step-service/api/userCreateWithdraw/CreateWithdraw", c -> {
            int coin = RewardApi.coin(c.user());
            if (WITHDRAWN.contains(c.user() + "/" + LocalDate.now())) {
                throw new Refusal("今日已提现");
            }
            if (coin < WITHDRAW_COIN) {
                throw new Refusal("金豆不足");
            }
            WITHDRAWN.add(c.user() + "/" + LocalDate.now());
            return StandInServer.json("coin", RewardApi.addCoin(c.user(), -WITHDRAW_COIN));
        });
        s.page("scenead_frontend_service/common", "<html><head><title>帮助</title></head><body>"
                + "<div id='f11'><h3>意见反馈</h3><textarea></textarea><button>提交</button></div>"
                + "<div id='f10'><h3>常见问题</h3><p>天气多久更新一次？每次打开都会刷新。</p></div>"
                + "<script>document.getElementById(location.search.indexOf('funid=10')>=0?'f11':'f10').style.display='none'</script>"
                + "</body></html>");
        s.page(IWebRouteConsts.USER_PROTOCOL, "<html><body><h3>用户协议</h3><p>使用本应用即表示同意本协议。</p></body></html>");
        s.page(IWebRouteConsts.PRIVACY_PROTOCOL, "<html><body><h3>隐私政策</h3><p>本应用只为提供天气服务收集位置信息。</p></body></html>");
        s.page(IWebRouteConsts.WITHDRAW_RULE, "<html><body><h3>提现规则</h3><p>金豆满" + WITHDRAW_COIN + "可提现"
                + WITHDRAW_MONEY + "元，每天一次。</p></body></html>");
    }


    static int[] switches(String user) {
        return SWITCHES.computeIfAbsent(user, u -> new int[]{1, 1});
    }
}
