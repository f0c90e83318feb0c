/*
 * A Toolbar whose init clears the title after the superclass constructor runs, overriding any
 * title set in XML.
 */
package th.co.fensalia.android.dtacone.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

class DtacToolbar: Toolbar {

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    init {
        setEmptyTitle()
    }

    fun setEmptyTitle() {
        this.title = ""
    }
}
