/* Stand-in for com.roughike.bottombar.OnTabReselectListener (BottomBar, not served here). */
package com.roughike.bottombar;

import androidx.annotation.IdRes;

public interface OnTabReselectListener {
    void onTabReSelected(@IdRes int tabId);
}
