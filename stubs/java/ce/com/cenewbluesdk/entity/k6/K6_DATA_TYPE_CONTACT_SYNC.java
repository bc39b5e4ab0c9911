/* Stand-in for the watch SDK (not served by any registry): one contact in the watch's phone book. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_DATA_TYPE_CONTACT_SYNC implements Serializable {
    private final String phoneName;
    private final String phoneNumber;

    public K6_DATA_TYPE_CONTACT_SYNC(String phoneName, String phoneNumber) {
        this.phoneName = phoneName;
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
