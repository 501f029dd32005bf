// Stand-in server: the paths of the reward area (state kept in memory, fresh for each server):
// the new-user guide reward and its watch-ad callback (once per user), the A/B path of the
// new-user dialog, the coin balance (sign-in awards go into it too), the video reward
// (clickCoin, once per coin) and the coin-award extra reward (a few a day).
package standin;

import org.json.JSONObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RewardApi {
    /** 新人奖励（元）, 1元 = 10000 现金豆 */
    static final String NEW_USER_REWARD = "8.8";
    static final int VIDEO_COIN = 100;
    static final int EXTRA_COIN = 50;
    static final int EXTRA_PER_DAY = 3;

    private static Map<String, Integer> coins;
    /** users who got the new-user reward; "user/coinId" of claimed video coins; "user/day" extras */
    private static Set<String> once;
    private static Map<String, Integer> extras;

    static void install(StandInServer s) {
        coins = new HashMap<>();
        once = new HashSet<>();
        extras = new HashMap<>();
        s.on("tool-step-service/api/newUserCoin/info", c -> new JSONObject(Map.of(
                "checkWatchAd", hasWatchedAd(c.user()), "newUserReward", NEW_USER_REWARD)));
        s.on("tool-step-service/api/newUserCoin/watchAdCallBack", c -> {
            if (!markOnce(c.user())) {
                throw new Refusal("新人奖励已领取");
            }
            addCoin(c.user(), (int) Math.round(Double.parseDouble(NEW_USER_REWARD) * 10000));
            return null;
        });
        // A/B分组按用户固定: "0" 不跳卡片, "1" 视频卡片, "2" 无视频卡片
        s.on("tool-step-service/api/ab/bbb", c -> new JSONObject(Map.of(
                "bububaoAb", String.valueOf(Math.floorMod(c.user().hashCode(), 3)))));
        s.on("tool-step-service/api/my/info", c -> new JSONObject(Map.of("coin", coin(c.user()))));
        s.on("tool-step-service/api/clickCoin", c -> {
            if (!markOnce(c.user() + "/" + c.data().optInt("coinId"))) {
                throw new Refusal("奖励已领取");
            }
            return new JSONObject(Map.of("awardCoin", VIDEO_COIN, "coin", addCoin(c.user(), VIDEO_COIN)));
        });
        s.on("tool-step-service/api/coin/extraReward", c -> {
            if (countExtra(c.user() + "/" + LocalDate.now()) > EXTRA_PER_DAY) {
                throw new Refusal("今日额外奖励已领完");
            }
            addCoin(c.user(), EXTRA_COIN);
            return new JSONObject(Map.of("coinCount", EXTRA_COIN));
        });
    }

    public static synchronized int coin(String user) {
        return coins.getOrDefault(user, 0);
    }

    /** Adds to the user's coin balance; returns the new balance. */
    public static synchronized int addCoin(String user, int add) {
        return coins.merge(user, add, Integer::sum);
    }

    public static synchronized boolean hasWatchedAd(String user) {
        return once.contains(user);
    }

    private static synchronized boolean markOnce(String key) {
        return once.add(key);
    }

    private static synchronized int countExtra(String key) {
        return extras.merge(key, 1, Integer::sum);
    }
}
