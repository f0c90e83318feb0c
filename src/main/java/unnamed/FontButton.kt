package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** Base button of the app's font widgets (DtacFontButton). */
open class FontButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs)
