/* Stand-in for the watch SDK (not served by any registry): the watch's menstrual-cycle reminder. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_DATA_TYPE_WOMAN_STAGE_INFO implements Serializable {
}
