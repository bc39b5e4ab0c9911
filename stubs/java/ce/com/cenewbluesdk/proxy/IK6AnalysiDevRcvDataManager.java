/* Stand-in for the watch SDK (not served by any registry): where listeners for data from the watch register. */
package ce.com.cenewbluesdk.proxy;

public interface IK6AnalysiDevRcvDataManager {
    <T> void addBleDataResultListner(String key, K6BleDataResult<T> result);
}
