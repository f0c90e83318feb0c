/* Stand-in for com.yarolegovich.discretescrollview.DSVOrientation (DiscreteScrollView, not served here). */
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL, VERTICAL
}
