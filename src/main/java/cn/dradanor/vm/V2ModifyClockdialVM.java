package cn.dradanor.vm;

import cn.dradanor.Constant;
import cn.dradanor.entity.ClockDialOtherData;

import java.util.List;

/**
 * The custom dial's choices above and below the time, the lists of Constant.WATCHINFO.
 */
public class V2ModifyClockdialVM {
    public static final List<ClockDialOtherData> ABOVE_TIMES = Constant.WATCHINFO.ABOVE_TIMES;
    public static final List<ClockDialOtherData> BELOW_TIMES = Constant.WATCHINFO.BELOW_TIMES;

    /** The choice that stores value, or null when the list has none. */
    public static ClockDialOtherData beanofDatas(int value, List<ClockDialOtherData> list) {
        for (ClockDialOtherData data : list) {
            if (data.getValue() == value) {
                return data;
            }
        }
        return null;
    }
}
