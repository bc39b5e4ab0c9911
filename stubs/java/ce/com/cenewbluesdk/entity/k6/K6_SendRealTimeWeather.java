/* Stand-in for the watch SDK (not served by any registry): the current weather sent to the watch. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_SendRealTimeWeather implements Serializable {
    private final int condCode;
    private final String tmp;
    private final String windSpd;
    private final String hum;

    public K6_SendRealTimeWeather(int condCode, String tmp, String windSpd, String hum) {
        this.condCode = condCode;
        this.tmp = tmp;
        this.windSpd = windSpd;
        this.hum = hum;
    }

    @Override
    public String toString() {
        return "K6_SendRealTimeWeather{condCode=" + condCode + ", tmp=" + tmp + ", windSpd=" + windSpd + ", hum=" + hum + "}";
    }
}
