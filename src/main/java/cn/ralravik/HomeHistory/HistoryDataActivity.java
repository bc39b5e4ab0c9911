package cn.ralravik.HomeHistory;

/**
 * History screens of the watch data; the chart marker formats its values by DataType.
 */
public class HistoryDataActivity {

    public enum DataType {
        STEP, DISTANCE, CALORIE, DURATION
    }
}
