package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** Base edit text of DtacEditText. */
open class BaseEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
