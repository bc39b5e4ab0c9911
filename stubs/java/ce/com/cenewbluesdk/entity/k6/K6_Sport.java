/* Stand-in for the watch SDK (not served by any registry): one sport record from the watch. */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;

public class K6_Sport implements Serializable {
}
