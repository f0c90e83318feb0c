/* Stand-in for ...discretescrollview.transform.DiscreteScrollItemTransformer (DiscreteScrollView, not served here). */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position is the item's distance from the centre in item sizes: 0 centred, -1 and 1 one item away. */
    void transformItem(View item, float position);
}
