package cn.dradanor.entity;

import java.util.List;

/**
 * Weather of a place from the server. Condition codes arrive as server codes and are turned into
 * app codes with AppUtils.getWeatherCode.
 */
public class WeatherBean {
    private int condCode;
    private int weatherCode;
    private List<DayWeather> dayList;
    private NowWeather nowWeather;

    public int getCondCode() {
        return condCode;
    }

    public void setCondCode(int condCode) {
        this.condCode = condCode;
    }

    public void setWeatherCode(int weatherCode) {
        this.weatherCode = weatherCode;
    }

    /** The current temperature, the one of the current weather. */
    public String getTmp() {
        return nowWeather.tmp;
    }

    public void setTmp(String tmp) {
        nowWeather.tmp = tmp;
    }

    /** Today first. */
    public List<DayWeather> getDayList() {
        return dayList;
    }

    public NowWeather getNowWeather() {
        return nowWeather;
    }

    @Override
    public String toString() {
        return "WeatherBean{condCode=" + condCode + ", weatherCode=" + weatherCode + ", tmp=" + getTmp() + ", days=" + (dayList == null ? 0 : dayList.size()) + "}";
    }

    public static class DayWeather {
        private int dayCondCode;
        private int min;
        private int max;

        public int getDayCondCode() {
            return dayCondCode;
        }

        public void setDayCondCode(int dayCondCode) {
            this.dayCondCode = dayCondCode;
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }

    /** The current weather; field names as the server sends them. */
    public static class NowWeather {
        private int cond_code;
        private String tmp;
        private String wind_spd;
        private String hum;

        public int getCond_code() {
            return cond_code;
        }

        public void setCond_code(int cond_code) {
            this.cond_code = cond_code;
        }

        public String getTmp() {
            return tmp;
        }

        public String getWind_spd() {
            return wind_spd;
        }

        public String getHum() {
            return hum;
        }
    }
}
