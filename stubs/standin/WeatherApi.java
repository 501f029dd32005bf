// Stand-in for the app's weather server (not the real service): the weather index of a place,
// built from stubs/standin/weather.json, and the place each user reports.
package standin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WeatherApi {

    /** The last place each user reported, by user. */
    public static final Map<String, JSONObject> REPORTED = new ConcurrentHashMap<>();

    static void install(StandInServer s) {
        try {
            JSONObject table = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/standin/weather.json")), StandardCharsets.UTF_8));
            for (String icon : new String[]{"qing", "duoyun", "yin", "yu", "aqi", "bg"}) {
                s.file("weather/icon/" + icon + ".png", Files.readAllBytes(Paths.get("stubs/standin/weather/" + icon + ".png")), "image/png");
            }
            s.on("currency-service-api/api/weather/getWeatherIndex", c -> {
                JSONObject place = c.data();
                JSONObject city = table.optJSONObject(place.optString("city"));
                if (city == null) {
                    city = table.optJSONObject(place.optString("province"));
                }
                if (city == null) {
                    // A place without weather gets an empty index, which the app shows as not supported.
                    return new JSONObject();
                }
                try {
                    return index(s.url(), city, table.getJSONArray("adConfigList"));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        s.on("currency-service-api/api/weatheruser/reportWeatherUser", c -> {
            REPORTED.put(c.user(), c.data());
            return null;
        });
    }

    /** Days from today on, one per row of the city; hours from now on; now from today's row. */
    static JSONObject index(String url, JSONObject city, JSONArray ads) throws Exception {
        JSONArray rows = city.getJSONArray("days");
        Calendar day = Calendar.getInstance();
        JSONArray days = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONArray r = rows.getJSONArray(i);
            String weather = r.getString(0);
            int lo = r.getInt(1), hi = r.getInt(2), aqi = r.getInt(3), mean = (lo + hi) / 2;
            boolean wet = weather.contains("雨") || weather.contains("雪");
            days.put(new JSONObject()
                    .put("date", new SimpleDateFormat("yyyyMMdd").format(day.getTime()))
                    .put("week", "日一二三四五六".substring(day.get(Calendar.DAY_OF_WEEK) - 1, day.get(Calendar.DAY_OF_WEEK)))
                    .put("iconUrl", url + "weather/icon/" + icon(weather) + ".png")
                    .put("weather", weather)
                    .put("nightAirTemperature", lo + "°").put("dayAirTemperature", hi + "°")
                    .put("quality", aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : "中度污染")
                    .put("aqiColor", aqi <= 50 ? "#43A047" : aqi <= 100 ? "#F9A825" : aqi <= 150 ? "#EF6C00" : "#C62828")
                    .put("windDirection", r.getString(4)).put("windPower", r.getString(5))
                    .put("fsTitle", weather.equals("晴") ? "高倍防晒" : weather.equals("多云") ? "中倍防晒" : "无需防晒")
                    .put("uvTitle", weather.equals("晴") ? "强" : weather.equals("多云") ? "中等" : "弱")
                    .put("ctTitle", mean >= 26 ? "短袖" : mean >= 18 ? "薄外套" : mean >= 10 ? "夹克" : mean >= 0 ? "棉衣" : "羽绒服")
                    .put("gmTitle", hi - lo >= 10 || hi < 5 ? "易发" : hi - lo >= 7 ? "较易发" : "少发")
                    .put("xcTitle", wet ? "不宜" : "适宜")
                    .put("coTitle", mean >= 26 ? "较热" : mean >= 18 ? "舒适" : mean >= 10 ? "较舒适" : "较冷"));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        JSONObject today = days.getJSONObject(0);
        int lo = rows.getJSONArray(0).getInt(1), hi = rows.getJSONArray(0).getInt(2);
        // The temperature follows the day's range, lowest at 4:00 and highest at 16:00.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        JSONArray hours = new JSONArray();
        for (int h = hour; h < hour + 24; h++) {
            long t = Math.round(lo + (hi - lo) * (1 + Math.cos(2 * Math.PI * (h - 16) / 24)) / 2);
            hours.put(new JSONObject().put("time", String.format("%02d:00", h % 24)).put("weather", today.get("weather")).put("temperature", String.valueOf(t)));
        }
        JSONObject now = new JSONObject()
                .put("temperature", hours.getJSONObject(0).get("temperature"))
                .put("weather", today.get("weather"))
                .put("windDirection", today.get("windDirection")).put("windPower", today.get("windPower"))
                .put("humidity", city.getString("humidity"))
                .put("coTitle", today.get("coTitle"))
                .put("aqi", String.valueOf(rows.getJSONArray(0).getInt(3)))
                .put("quality", today.get("quality"))
                .put("iconUrl", today.get("iconUrl"))
                .put("aqiIconUrl", url + "weather/icon/aqi.png")
                .put("backgroundImg", url + "weather/icon/bg.png")
                .put("bgImgColor", city.getString("color"));
        JSONArray adList = new JSONArray();
        for (int i = 0; i < ads.length(); i++) {
            JSONObject ad = new JSONObject(ads.getJSONObject(i).toString());
            adList.put(ad.put("iconUrl", url + ad.getString("iconUrl")));
        }
        return new JSONObject().put("realTimeWeatherInfo", now).put("daysWeatherInfos", days)
                .put("hoursWeatherInfos", hours).put("adConfigList", adList);
    }

    private static String icon(String weather) {
        return weather.equals("晴") ? "qing" : weather.equals("多云") ? "duoyun" : weather.equals("阴") ? "yin" : "yu";
    }
}
