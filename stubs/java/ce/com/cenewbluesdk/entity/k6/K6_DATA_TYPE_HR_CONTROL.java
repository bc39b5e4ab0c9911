/* Stand-in for the watch SDK (not served by any registry): a heart-rate measurement control from the watch. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_DATA_TYPE_HR_CONTROL implements Serializable {
}
