/* Stand-in for com.roughike.bottombar.OnTabSelectListener (BottomBar, not served here). */
package com.roughike.bottombar;

import androidx.annotation.IdRes;

public interface OnTabSelectListener {
    void onTabSelected(@IdRes int tabId);
}
