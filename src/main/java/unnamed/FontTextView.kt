package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Base text view of the app's font widgets (DtacFontTextView, DtacEllipsizingTextView). */
open class FontTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
