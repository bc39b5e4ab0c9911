/* Stand-in for the watch SDK (not served by any registry): the watch's automatic heart-rate setting. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_DATA_TYPE_HEART_AUTO_SWITCH implements Serializable {
}
