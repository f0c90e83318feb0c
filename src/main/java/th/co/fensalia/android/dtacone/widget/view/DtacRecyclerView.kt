/*
 * A RecyclerView that sets itself up with a vertical LinearLayoutManager, a DefaultItemAnimator
 * and a fixed size. The setup is skipped in the layout editor preview.
 */
package th.co.fensalia.android.dtacone.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator

class DtacRecyclerView : RecyclerView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupLayout()
    }

    fun setupLayout() {
        if (!isInEditMode) {
            layoutManager = LinearLayoutManager(context, VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
            // Fixed size tells RecyclerView that adapter content changes do not change its own
            // dimensions.
            setHasFixedSize(true)
        }
    }

}
