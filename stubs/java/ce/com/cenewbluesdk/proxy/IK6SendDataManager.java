/* Stand-in for the watch SDK (not served by any registry): the requests the app sends to the watch. */
package ce.com.cenewbluesdk.proxy;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_SendRealTimeWeather;

public interface IK6SendDataManager {
    void addSendDataResultListner(String key, K6BleDataResult<Integer> result);

    void sendK6_DATA_TYPE_MUSIC_CONTROL(K6_DATA_TYPE_MUSIC_CONTROL control);

    void sendK6_SEND_DATA_TYPE_BTEDR_ADDR();

    void sendRealTimeWeather(K6_SendRealTimeWeather weather);

    void sendTime(K6_CESyncTime time);

    void sendRealEcg(int state);

    void sendWatchFaceSync(int faceIndex);

    void sendContactsSync(int start);

    void sendDelContacts(int oneBasedIndex);

    void sendAddContacts(K6_DATA_TYPE_CONTACT_SYNC contact);

    void sendQRCode(K6_DATA_TYPE_QR_CODE_INFO qrCode);

    void sendDelQRCode(int qrIndex);

    void sendClearQRCode();

    void setSpeedUp(boolean speedUp);

    void requestWatchFaceInfo();

    void sendWatchFaceStart();

    void startFileDownload(String filePath);

    void setEnableGsDataTrans(boolean enable);

    void sendAsynInfo();
}
