/* Stand-in for the watch SDK (not served by any registry): colours as the watch stores them. */
package ce.com.cenewbluesdk.uitl;

import android.graphics.Color;

public class ColorTransition {

    /** A 16-bit colour with blue in the top 5 bits, green in the middle 6 and red in the low 5. */
    public static int colorWithBGR565Value(int bgr565) {
        int red = bgr565 & 0x1F;
        int green = (bgr565 >> 5) & 0x3F;
        int blue = (bgr565 >> 11) & 0x1F;
        return Color.rgb(red * 255 / 31, green * 255 / 63, blue * 255 / 31);
    }
}
