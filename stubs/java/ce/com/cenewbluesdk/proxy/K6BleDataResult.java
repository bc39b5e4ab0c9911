/* Stand-in for the watch SDK (not served by any registry): a listener for data of one key. */
package ce.com.cenewbluesdk.proxy;

public interface K6BleDataResult<T> {
    boolean bleDataResult(T data);
}
