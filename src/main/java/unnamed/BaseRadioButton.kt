package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/** Base radio button of DtacRadioButton. */
open class BaseRadioButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs)
