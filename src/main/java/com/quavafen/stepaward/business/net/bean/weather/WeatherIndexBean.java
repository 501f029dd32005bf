/*
 * Models one place's weather reply as nested beans that JSON mapping fills by property name: a
 * current snapshot, day and hour lists, and entries for the index grid. Every value except the ad
 * type, the day's selected flag and the life-index list arrives as a string, so readers parse
 * numbers and colors themselves. Lists absent from the reply stay null rather than empty.
 */
package com.quavafen.stepaward.business.net.bean.weather;

import java.util.List;

/**
 * The weather of one place: now, day by day, hour by hour, and the ad entries of the index grid.
 * lifeIndexBeanList is not sent; the client fills it from today's forecast.
 */
public class WeatherIndexBean {

    /**
     * Conditions at request time; null if the reply omits them.
     */
    private RealTimeWeatherInfoBean realTimeWeatherInfo;
    /**
     * One entry per forecast day in the order sent; each day also carries the life-index texts.
     */
    private List<DaysWeatherInfosBean> daysWeatherInfos;
    /**
     * Hour-by-hour entries in reply order, each with its own clock time.
     */
    private List<HoursWeatherInfosBean> hoursWeatherInfos;
    /**
     * Grid entries whose open path depends on their type.
     */
    private List<AdConfigListBean> adConfigList;
    /**
     * Null straight after parsing because the reply lacks it, so readers must cope with null until
     * the setter runs.
     */
    private List<LifeIndexBean> lifeIndexBeanList;

    /**
     * fastjson matches each setter to the JSON key of the same property name, so renaming one
     * silently stops that field from parsing.
     */
    public RealTimeWeatherInfoBean getRealTimeWeatherInfo() { return realTimeWeatherInfo; }
    public void setRealTimeWeatherInfo(RealTimeWeatherInfoBean realTimeWeatherInfo) { this.realTimeWeatherInfo = realTimeWeatherInfo; }
    public List<DaysWeatherInfosBean> getDaysWeatherInfos() { return daysWeatherInfos; }
    public void setDaysWeatherInfos(List<DaysWeatherInfosBean> daysWeatherInfos) { this.daysWeatherInfos = daysWeatherInfos; }
    public List<HoursWeatherInfosBean> getHoursWeatherInfos() { return hoursWeatherInfos; }
    public void setHoursWeatherInfos(List<HoursWeatherInfosBean> hoursWeatherInfos) { this.hoursWeatherInfos = hoursWeatherInfos; }
    public List<AdConfigListBean> getAdConfigList() { return adConfigList; }
    public void setAdConfigList(List<AdConfigListBean> adConfigList) { this.adConfigList = adConfigList; }
    public List<LifeIndexBean> getLifeIndexBeanList() { return lifeIndexBeanList; }
    public void setLifeIndexBeanList(List<LifeIndexBean> lifeIndexBeanList) { this.lifeIndexBeanList = lifeIndexBeanList; }

    /**
     * 实时天气. bgImgColor is "#RRGGBB".
     */
    public static class RealTimeWeatherInfoBean {
        /**
         * Kept as text exactly as sent, so a reader parses it before comparing or doing
         * arithmetic; a missing value is null, not zero.
         */
        private String temperature;
        private String weather;
        private String windDirection;
        private String windPower;
        private String humidity;
        private String coTitle;
        /**
         * Air-quality index as text, to be parsed like temperature if a number is needed.
         */
        private String aqi;
        private String quality;
        /**
         * Image addresses as plain strings; this bean neither fetches nor checks them.
         */
        private String iconUrl;
        private String aqiIconUrl;
        private String backgroundImg;
        /**
         * A null or differently formatted value makes Color.parseColor throw, so readers guard it
         * before parsing.
         */
        private String bgImgColor;

        public String getTemperature() { return temperature; }
        public void setTemperature(String temperature) { this.temperature = temperature; }
        public String getWeather() { return weather; }
        public void setWeather(String weather) { this.weather = weather; }
        public String getWindDirection() { return windDirection; }
        public void setWindDirection(String windDirection) { this.windDirection = windDirection; }
        public String getWindPower() { return windPower; }
        public void setWindPower(String windPower) { this.windPower = windPower; }
        public String getHumidity() { return humidity; }
        public void setHumidity(String humidity) { this.humidity = humidity; }
        public String getCoTitle() { return coTitle; }
        public void setCoTitle(String coTitle) { this.coTitle = coTitle; }
        public String getAqi() { return aqi; }
        public void setAqi(String aqi) { this.aqi = aqi; }
        public String getQuality() { return quality; }
        public void setQuality(String quality) { this.quality = quality; }
        public String getIconUrl() { return iconUrl; }
        public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
        public String getAqiIconUrl() { return aqiIconUrl; }
        public void setAqiIconUrl(String aqiIconUrl) { this.aqiIconUrl = aqiIconUrl; }
        public String getBackgroundImg() { return backgroundImg; }
        public void setBackgroundImg(String backgroundImg) { this.backgroundImg = backgroundImg; }
        public String getBgImgColor() { return bgImgColor; }
        public void setBgImgColor(String bgImgColor) { this.bgImgColor = bgImgColor; }
    }

    /**
     * 逐日预报. date is "yyyyMMdd", week the day name after "周", aqiColor "#RRGGBB"; the *Title
     * fields are the life indexes (防晒, 穿衣, 感冒, 紫外线, 洗车, 舒适度).
     */
    public static class DaysWeatherInfosBean {
        /**
         * Eight digits for year, month and day; parsing with any other pattern misreads it.
         */
        private String date;
        private String week;
        private String iconUrl;
        private String weather;
        /**
         * Night and day temperatures are separate strings, and nothing here checks which is lower.
         */
        private String nightAirTemperature;
        private String dayAirTemperature;
        private String quality;
        /**
         * Same "#RRGGBB" form as bgImgColor, with the same parsing caveat.
         */
        private String aqiColor;
        private String windDirection;
        private String windPower;
        /**
         * The six life-index texts, in the order the class comment lists them.
         */
        private String fsTitle;
        private String ctTitle;
        private String gmTitle;
        private String uvTitle;
        private String xcTitle;
        private String coTitle;
        /**
         * The only non-string field of a day; false unless the reply or a caller sets it.
         */
        private boolean selected;

        public String getDate() { return date; }
        public void setDate(String date) { this.date = date; }
        public String getWeek() { return week; }
        public void setWeek(String week) { this.week = week; }
        public String getIconUrl() { return iconUrl; }
        public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
        public String getWeather() { return weather; }
        public void setWeather(String weather) { this.weather = weather; }
        public String getNightAirTemperature() { return nightAirTemperature; }
        public void setNightAirTemperature(String nightAirTemperature) { this.nightAirTemperature = nightAirTemperature; }
        public String getDayAirTemperature() { return dayAirTemperature; }
        public void setDayAirTemperature(String dayAirTemperature) { this.dayAirTemperature = dayAirTemperature; }
        public String getQuality() { return quality; }
        public void setQuality(String quality) { this.quality = quality; }
        public String getAqiColor() { return aqiColor; }
        public void setAqiColor(String aqiColor) { this.aqiColor = aqiColor; }
        public String getWindDirection() { return windDirection; }
        public void setWindDirection(String windDirection) { this.windDirection = windDirection; }
        public String getWindPower() { return windPower; }
        public void setWindPower(String windPower) { this.windPower = windPower; }
        public String getFsTitle() { return fsTitle; }
        public void setFsTitle(String fsTitle) { this.fsTitle = fsTitle; }
        public String getCtTitle() { return ctTitle; }
        public void setCtTitle(String ctTitle) { this.ctTitle = ctTitle; }
        public String getGmTitle() { return gmTitle; }
        public void setGmTitle(String gmTitle) { this.gmTitle = gmTitle; }
        public String getUvTitle() { return uvTitle; }
        public void setUvTitle(String uvTitle) { this.uvTitle = uvTitle; }
        public String getXcTitle() { return xcTitle; }
        public void setXcTitle(String xcTitle) { this.xcTitle = xcTitle; }
        public String getCoTitle() { return coTitle; }
        public void setCoTitle(String coTitle) { this.coTitle = coTitle; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
    }

    /**
     * 逐小时预报. time is "HH:mm".
     */
    public static class HoursWeatherInfosBean {
        /**
         * Clock time only, with no date, so ordering across midnight relies on list order.
         */
        private String time;
        private String weather;
        /**
         * Temperature text as sent, parsed the same way as the current snapshot's.
         */
        private String temperature;

        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public String getWeather() { return weather; }
        public void setWeather(String weather) { this.weather = weather; }
        public String getTemperature() { return temperature; }
        public void setTemperature(String temperature) { this.temperature = temperature; }
    }

    /**
     * Ad entry of the index grid: type 1 opens jumpUrl through ARouter, others through the ad SDK.
     */
    public static class AdConfigListBean {
        private String title;
        private String iconUrl;
        /**
         * A missing type parses to 0, which takes the non-1 path and opens through the ad SDK.
         */
        private int type;
        /**
         * Used as the route only when type is 1.
         */
        private String jumpUrl;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getIconUrl() { return iconUrl; }
        public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public String getJumpUrl() { return jumpUrl; }
        public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }
    }
}
