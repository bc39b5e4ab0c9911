/* Stand-in for the watch SDK (not served by any registry): one QR code stored on the watch. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_DATA_TYPE_QR_CODE_INFO implements Serializable {
    private final int qrIndex;
    private final int qrType;
    private final String qrName;
    private final String qrContent;

    public K6_DATA_TYPE_QR_CODE_INFO(int qrIndex, int qrType, String qrName, String qrContent) {
        this.qrIndex = qrIndex;
        this.qrType = qrType;
        this.qrName = qrName;
        this.qrContent = qrContent;
    }

    public int getQrIndex() {
        return qrIndex;
    }

    public int getQrType() {
        return qrType;
    }

    public String getQrName() {
        return qrName;
    }

    public String getQrContent() {
        return qrContent;
    }
}
