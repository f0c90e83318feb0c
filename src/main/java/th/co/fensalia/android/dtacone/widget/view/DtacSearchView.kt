package th.co.fensalia.android.dtacone.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SearchView

/**
 * The search box of the address dialogs' toolbars (the action view of their search menu item):
 * it filters the page shown, and a new page starts from an empty box.
 */
class DtacSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SearchView(context, attrs) {

    /** Empties the box without submitting and closes the keyboard. */
    fun resetQuery() {
        setQuery("", false)
        clearFocus()
    }
}
