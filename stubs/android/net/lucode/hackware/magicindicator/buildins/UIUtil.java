/* Stand-in for net.lucode.hackware.magicindicator.buildins.UIUtil (MagicIndicator, not served here). */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
