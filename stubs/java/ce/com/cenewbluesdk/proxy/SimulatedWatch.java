/*
 * Stand-in for the watch itself (a device, not rebuilt): it keeps a watch's state and answers each
 * request from that state through K6Proxy, as the real watch answers over Bluetooth.
 */
package ce.com.cenewbluesdk.proxy;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_ECG;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_SMS_REPLY;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_START;
import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import ce.com.cenewbluesdk.entity.k6.K6_SendRealTimeWeather;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;

public class SimulatedWatch {
    public static final int FACE_ACCEPTED = -101;
    public static final int FACE_REFUSED = -102;
    private static final int MAX_CONTACTS = 20;
    private static final int ECG_PERIOD_MS = 250;
    // A transfer sends the file in this many parts, one progress report each.
    private static final int TRANSFER_PARTS = 4;

    private final K6Proxy link;
    private final K6_DevInfoStruct devInfo = new K6_DevInfoStruct(230, "V1.0.5", "YFit Watch 230", 80);
    private final List<K6_DATA_TYPE_CONTACT_SYNC> contacts = new ArrayList<>();
    private final List<K6_DATA_TYPE_QR_CODE_INFO> qrCodes = new ArrayList<>();
    private final List<String> faces = new ArrayList<>();
    private int faceIndex;
    // the face file last received from the app, null while only the built-in faces are there
    private String installedBin;
    private K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 customDial = new K6_DATA_TYPE_WATCH_FACE_INFO_CMD2(0, 1, 2, 0xFFFF);
    // the custom face's picture as the app sent it, empty while it is the built-in one
    private byte[] customPicture = new byte[0];
    private K6_CESyncTime time = K6_CESyncTime.getCurrentTime();
    private K6_SendRealTimeWeather weather;
    private K6_DATA_TYPE_MUSIC_CONTROL lastMusicControl;
    private K6_DATA_TYPE_FUNCTION_CONTROL functions = new K6_DATA_TYPE_FUNCTION_CONTROL(true, true, true);
    private boolean measuring;
    private boolean speedUp;
    private boolean dataTransfer;
    private Runnable transfer;
    private final Runnable ecgSampler = new Runnable() {
        private int tick;

        @Override
        public void run() {
            ArrayList<K6_DATA_TYPE_REAL_ECG> samples = new ArrayList<>();
            for (int i = 0; i < 5; i++, tick++) {
                // a heartbeat every 20 samples on a flat line
                int value = tick % 20 == 0 ? 900 : tick % 20 == 1 ? -200 : 0;
                samples.add(new K6_DATA_TYPE_REAL_ECG(System.currentTimeMillis(), value));
            }
            link.deliver("RCVD_DATA_TYPE_REAL_ECG", samples);
            link.postWatchWork(this, ECG_PERIOD_MS);
        }
    };

    SimulatedWatch(K6Proxy link) {
        this.link = link;
        faces.add("face_0");
        faces.add("face_1");
        faces.add("face_custom");
    }

    void onConnected() {
        sendDevInfo();
        link.deliver("RCVD_DATA_TYPE_FUNCTION_CONTROL", functions);
    }

    void onDisconnected() {
        measuring = false;
        link.cancelWatchWork(ecgSampler);
        clearTransfer();
    }

    void sendDevInfo() {
        CEBlueSharedPreference.setCustomerId(devInfo.getCustomer_id());
        link.deliver("RCVD_devInfo_k6", devInfo);
    }

    void setTime(K6_CESyncTime time) {
        this.time = time;
    }

    void setWeather(K6_SendRealTimeWeather weather) {
        this.weather = weather;
    }

    void musicControl(K6_DATA_TYPE_MUSIC_CONTROL control) {
        lastMusicControl = control;
    }

    void ecg(boolean start) {
        link.cancelWatchWork(ecgSampler);
        if (start) {
            measuring = true;
            link.postWatchWork(ecgSampler, ECG_PERIOD_MS);
        } else if (measuring) {
            measuring = false;
            ArrayList<K6_DATA_TYPE_REAL_ECG> end = new ArrayList<>();
            end.add(new K6_DATA_TYPE_REAL_ECG(0, 0));
            link.deliver("RCVD_DATA_TYPE_REAL_ECG", end);
        }
    }

    void selectFace(int index) {
        boolean known = index >= 0 && index < faces.size();
        if (known) {
            faceIndex = index;
        }
        link.deliver("RCVD_DATA_TYPE_WATCH_FACE_SYNC", known ? FACE_ACCEPTED : FACE_REFUSED);
    }

    void sendFaceInfo() {
        link.deliver("RCVD_DATA_TYPE_WATCH_FACE_INFO", new K6_DATA_TYPE_WATCH_FACE_INFO(faceIndex, customDial,
                installedBin == null ? 0 : 1, installedBin == null ? "" : installedBin));
    }

    void startFace() {
        link.deliver("RCVD_K6_DATA_TYPE_WATCH_FACE_START", new K6_DATA_TYPE_WATCH_FACE_START(transfer != null));
    }

    /**
     * Takes a face file named in a face descriptor (JSON with "filePath"; "cmd" 2 for the custom
     * face, with its "time_pos", "time_up", "time_down" and "color") or given as a plain path. The
     * custom face's file is its four settings as ints, then its picture if it has one.
     */
    void receiveFile(String descriptor) {
        String path = descriptor;
        JSONObject json = null;
        try {
            json = new JSONObject(descriptor);
            path = json.optString("filePath");
        } catch (Exception notJson) {
            // a plain path
        }
        byte[] bytes;
        try {
            File file = new File(path);
            bytes = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
        } catch (IOException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            link.deliver("RCVD_DATA_TYPE_WATCH_FACE_SYNC", FACE_REFUSED);
            return;
        }
        final String name = new File(path).getName();
        final JSONObject dial = json;
        final int size = bytes.length;
        final byte[] received = bytes;
        clearTransfer();
        transfer = new Runnable() {
            private int part;

            @Override
            public void run() {
                part++;
                link.deliver("RCVD_BLE_FILE_DOWNLOAD_PROGRESS", (int) ((long) size * part / TRANSFER_PARTS * 100 / size));
                if (part < TRANSFER_PARTS) {
                    link.postWatchWork(this, speedUp ? 10 : 50);
                    return;
                }
                transfer = null;
                install(name, dial, received);
                link.deliver(null, K6Proxy.FILE_TRANSFER_FINISHED, null, 0);
                link.deliver("RCVD_DATA_TYPE_WATCH_FACE_SYNC", FACE_ACCEPTED);
            }
        };
        link.postWatchWork(transfer, 0);
    }

    private void install(String name, JSONObject dial, byte[] bytes) {
        if (dial != null && dial.optInt("cmd") == 2) {
            customDial = new K6_DATA_TYPE_WATCH_FACE_INFO_CMD2(dial.optInt("time_pos"), dial.optInt("time_up"),
                    dial.optInt("time_down"), dial.optInt("color"));
            if (bytes.length > 16) {
                customPicture = Arrays.copyOfRange(bytes, 16, bytes.length);
            }
            faceIndex = faces.indexOf("face_custom");
            return;
        }
        faces.remove(name);
        faces.add(name);
        faceIndex = faces.size() - 1;
        installedBin = name;
    }

    void clearTransfer() {
        if (transfer != null) {
            link.cancelWatchWork(transfer);
            transfer = null;
        }
    }

    void syncContacts(int start) {
        ArrayList<K6_DATA_TYPE_CONTACT_SYNC> list = new ArrayList<>();
        for (int i = Math.max(start, 0); i < contacts.size(); i++) {
            list.add(contacts.get(i));
        }
        link.deliver("RCVD_DATA_TYPE_CONTACT_SYNC", list);
    }

    void addContact(K6_DATA_TYPE_CONTACT_SYNC contact) {
        boolean room = contacts.size() < MAX_CONTACTS;
        if (room) {
            contacts.add(contact);
        }
        link.deliver("RCVD_DATA_TYPE_CONTACT_ADD", room ? contacts.size() : -1);
    }

    void deleteContact(int oneBasedIndex) {
        boolean known = oneBasedIndex >= 1 && oneBasedIndex <= contacts.size();
        if (known) {
            contacts.remove(oneBasedIndex - 1);
        }
        link.deliver("RCVD_DATA_TYPE_CONTACT_DEL", known ? oneBasedIndex : -1);
    }

    void setQRCode(K6_DATA_TYPE_QR_CODE_INFO qrCode) {
        removeQRCode(qrCode.getQrIndex());
        qrCodes.add(qrCode);
        link.deliver("RCVD_DATA_TYPE_QR_CODE_SET", qrCode.getQrIndex());
    }

    void deleteQRCode(int qrIndex) {
        link.deliver("RCVD_DATA_TYPE_QR_CODE_DEL", removeQRCode(qrIndex) ? qrIndex : -1);
    }

    private boolean removeQRCode(int qrIndex) {
        for (int i = 0; i < qrCodes.size(); i++) {
            if (qrCodes.get(i).getQrIndex() == qrIndex) {
                qrCodes.remove(i);
                return true;
            }
        }
        return false;
    }

    void clearQRCodes() {
        qrCodes.clear();
        link.deliver("RCVD_DATA_TYPE_QR_CODE_CLEAR", 1);
    }

    void setSpeedUp(boolean speedUp) {
        this.speedUp = speedUp;
    }

    void setDataTransfer(boolean enable) {
        dataTransfer = enable;
    }

    // What the wearer does on the watch.

    /** The functions this watch reports on each connect. */
    public void setFunctions(K6_DATA_TYPE_FUNCTION_CONTROL functions) {
        this.functions = functions;
    }

    /** Find-phone pressed: 1 starts looking for the phone, 0 stops. */
    public void findPhone(int state) {
        if (link.isConnectOK()) link.deliver("RCVD_FIND_PHONE_k6", state);
    }

    /** A music key: 1 play, 2 pause, 3 previous, 4 next, 7 asks the track, 8 and 9 volume up and down, 10 asks the volume. */
    public void musicKey(int cmd) {
        if (link.isConnectOK()) link.deliver("RCVD_MUSIC_CONTROL_k6", cmd);
    }

    /** On an incoming call: 2 hangs up, 3 silences the ringer. */
    public void phoneControl(int cmd) {
        if (link.isConnectOK()) link.deliver("RCVD_dealPhoneControl_k6", cmd);
    }

    /** Replies to the last caller with the quick-reply text at position. */
    public void smsReply(int position) {
        if (link.isConnectOK()) link.deliver("RCVD_SMS_REPLY", new K6_DATA_TYPE_SMS_REPLY(position));
    }

    /** Hands the phone a batch of recorded data under its key (see K6Proxy), as a sync does. */
    public void sync(String key, ArrayList<? extends Serializable> records) {
        if (link.isConnectOK()) link.deliver(key, records);
    }

    // What a test or the host can read off the watch.

    public K6_DevInfoStruct getDevInfo() {
        return devInfo;
    }

    public List<K6_DATA_TYPE_CONTACT_SYNC> getContacts() {
        return contacts;
    }

    public List<K6_DATA_TYPE_QR_CODE_INFO> getQRCodes() {
        return qrCodes;
    }

    public List<String> getFaces() {
        return faces;
    }

    public int getFaceIndex() {
        return faceIndex;
    }

    public K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 getCustomDial() {
        return customDial;
    }

    public byte[] getCustomPicture() {
        return customPicture;
    }

    public K6_CESyncTime getTime() {
        return time;
    }

    public K6_SendRealTimeWeather getWeather() {
        return weather;
    }

    public K6_DATA_TYPE_MUSIC_CONTROL getLastMusicControl() {
        return lastMusicControl;
    }

    public boolean isMeasuring() {
        return measuring;
    }

    public boolean isDataTransfer() {
        return dataTransfer;
    }
}
