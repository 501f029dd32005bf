// Stand-in for the sign-in part of the app's server (not the real server): each user's sign-in
// days, sign-ins of the day and red packets, kept in memory; the awards go to RewardApi's coins.
package standin;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignApi {
    /** Sign-ins a day, and the rest between two of them. */
    static final int DAILY = 3;
    static final long GAP = 30 * 60 * 1000;
    static final int NORMAL_COIN = 100, ADVANCED_COIN = 500, MULTIPLE = 3, WITHDRAW_AT = 300000;
    /** Version of the sign-in rules users are on; the app pops the dialog up from 194. */
    static final int RULES_VERSION = 200;
    /** Added to the clock, so a test can move the server on by days. */
    public static long offset;

    static class User {
        final String id;
        int days, todaySigns, lastAward, lastMultiple, two, three;
        LocalDate lastDay, closeAdDay;
        long lastSignAt;
        boolean doubled;

        User(String id) {
            this.id = id;
        }
    }

    static final Map<String, User> users = new HashMap<>();

    static long now() {
        return System.currentTimeMillis() + offset;
    }

    static LocalDate today() {
        return Instant.ofEpochMilli(now()).atZone(ZoneId.of("Asia/Shanghai")).toLocalDate();
    }

    static User user(Call c) {
        User u = users.computeIfAbsent(c.user(), User::new);
        if (u.lastDay != null && !u.lastDay.equals(today())) {
            u.todaySigns = 0;
            u.lastMultiple = 0;
            if (u.lastDay.isBefore(today().minusDays(1))) u.days = 0; // the streak is broken
        }
        return u;
    }


    /** Pays the award into the user's balance (RewardApi's): the new balance and the yuan still to earn before a withdrawal. */
    static JSONObject pay(User u, int award) {
        int coin = RewardApi.addCoin(u.id, award);
        return StandInServer.json("coin", coin, "awardCoin", award, "signInAwardCoin", award, "signInMultiple", u.lastMultiple,
                "withdrawLimit", Math.max(0, WITHDRAW_AT - coin) / 10000.0);
    }

    static JSONObject info(User u) {
        int remain = DAILY - u.todaySigns;
        long wait = remain > 0 && u.todaySigns > 0 ? Math.max(0, u.lastSignAt + GAP - now()) : 0;
        return StandInServer.json("showCommonSign", true, "commonSignInCoin", NORMAL_COIN, "nextSignTimeMillis", wait,
                "signRemainCount", remain, "signCount", u.days, "userVersionCode", RULES_VERSION,
                "receiveTwoCoupon", u.two, "receiveThreeCoupon", u.three);
    }

    static JSONObject sign(User u, int type) throws Refusal {
        if (u.todaySigns >= DAILY) throw new Refusal("今日签到次数已用完，明天再来");
        if (u.todaySigns > 0 && now() < u.lastSignAt + GAP) throw new Refusal("还未到签到时间");
        if (u.todaySigns == 0) { // the first sign-in of a day counts the day
            u.days = u.days > 0 && u.days < 7 ? u.days + 1 : 1;
            if (u.days == 1) { // a new cycle: once the 3-yuan packet is taken, day 7 holds a gift box
                u.three = u.three == 2 || u.three >= 4 ? 3 : u.three == 1 ? 0 : u.three;
            }
            if (u.days == 3 && u.two == 0) u.two = 1;
            if (u.days == 7) u.three = u.three == 0 ? 1 : u.three == 3 ? 4 : u.three;
        }
        u.todaySigns++;
        u.lastDay = today();
        u.lastSignAt = now();
        u.lastAward = type == 1 ? ADVANCED_COIN : NORMAL_COIN;
        u.lastMultiple = type == 1 ? 1 : MULTIPLE;
        u.doubled = false;
        return pay(u, u.lastAward);
    }

    /** Adds the last sign-in's award (times) times, once. */
    static JSONObject doubleAward(User u, int times) throws Refusal {
        if (times <= 0 || u.lastDay == null || !u.lastDay.equals(today())) throw new Refusal("没有可翻倍的签到奖励");
        if (u.doubled) throw new Refusal("奖励已翻倍");
        u.doubled = true;
        return pay(u, u.lastAward * times);
    }

    /** Type 1 is day 3's 2-yuan packet, 2 day 7's 3-yuan packet, 3 day 7's gift box. */
    static JSONObject packet(User u, int type) throws Refusal {
        int state = type == 1 ? u.two : u.three, open = type == 3 ? 4 : 1;
        if (state == open + 1) throw new Refusal(type == 3 ? "礼盒已领取" : "红包已领取");
        if (state != open || u.days < (type == 1 ? 3 : 7)) throw new Refusal("还未满足领取条件");
        int award = type == 1 ? 20000 : type == 2 ? 30000 : 888;
        if (type == 1) u.two = 2; else u.three = state + 1;
        return pay(u, award);
    }

    static void install(StandInServer s) { // the server answers one request at a time
        String sign = "scenead_core_service/api/signIn";
        users.clear(); // each server starts with no sign-ins
        offset = 0;
        s.on("tool-step-service/api/signInfo/jbbSignInfo", c -> info(user(c)));
        s.on(sign + "/jbbSignIn", c -> sign(user(c), c.data().optInt("jbbSignInType", 2)));
        s.on(sign + "/jbbDouble", c -> doubleAward(user(c), user(c).lastMultiple - 1));
        s.on(sign, c -> doubleAward(user(c), 1));
        s.on("tool-step-service/api/signInfo/receiveSignRewrd", c -> packet(user(c), c.data().optInt("rewardType")));
        s.on("tool-step-service/api/ab/jbbSignInClose", c -> StandInServer.json("closeAb", (c.user().hashCode() & 1) == 0));
        s.on(sign + "/closeAd", c -> { // the close ad shows at most once a day
            User u = user(c);
            boolean show = !today().equals(u.closeAdDay);
            u.closeAdDay = today();
            return StandInServer.json("isShow", show ? 1 : 0);
        });
    }
}
