/*
 * Builds a label-over-value widget: a label text view above a value text view that sits in its own
 * layout. The constructor reads the styleable attributes in one pass, applies each only if
 * present, then recycles the array. Afterwards callers change it through the text property,
 * setText, setTextLabel, setValueTextSize and setGravityLayout.
 */
package th.co.fensalia.android.dtacone.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import th.co.fensalia.android.dtacone.R
import th.co.fensalia.android.dtacone.widget.view.DtacFontTextView

class TextViewTopLabelView : LinearLayout {

    private val label: DtacFontTextView
    private val valueLayout: LinearLayout
    private val value: DtacFontTextView
    private val typedArrayLazy: Lazy<TypedArray>
    private val typedArray: TypedArray
        get() = typedArrayLazy.value
    private val rootView: View

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        typedArrayLazy = lazy {
            context.obtainStyledAttributes(attrs, R.styleable.TextViewTopLabelView, 0, 0)
        }
        val layoutInflater = LayoutInflater.from(context)
        rootView = layoutInflater.inflate(
            R.layout.widget_text_view_with_top_label, this, true
        )

        this.label = rootView.findViewById(R.id.label)
        this.value = rootView.findViewById(R.id.value)
        this.valueLayout = rootView.findViewById(R.id.value_layout)
        // Numbers below are attribute indices into R.styleable.TextViewTopLabelView
        if (typedArray.hasValue(6)) {
            setTextLabel(typedArray.getString(6))
        } else {
            label.visibility = View.GONE
        }

        // The text size is read only inside this branch, so a size given without text is ignored.
        if (typedArray.hasValue(2)) {
            setText(typedArray.getString(2))
            // get dimension gave px value
            if (typedArray.hasValue(0)) {
                setTextSize(typedArray.getDimension(0, 0f))
            }
        }

        if (typedArray.hasValue(4)) {
            setLabelColor(typedArray.getColor(4, 0))
        }

        if (typedArray.hasValue(1)) {
            setTextColor(typedArray.getColor(1, 0))
        }

        if (typedArray.hasValue(3)) {
            // The default of 3 is never used, because hasValue(3) was checked first.
            setMaxLines(typedArray.getInt(3, 3))
        }

        if (typedArray.hasValue(5)) {
            setGravityLayout(typedArray.getString(5))
        }
        typedArray.recycle()
    }

    private fun setLabelColor(id: Int) {
        label.setTextColor(id)
    }

    private fun setMaxLines(line: Int) {
        value.setMaxLines(line)
    }

    private fun setTextColor(id: Int) {
        value.setTextColor(id)
    }

    private fun setTextSize(size: Float) {
        // size is given in px
        value.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /**
     * Any value other than "center", null included, falls back to START. The gravity applies to
     * the value's layout, not to the label.
     */
    fun setGravityLayout(gravity: String?) {
        val offset = when (gravity) {
            "start" -> Gravity.START
            "center" -> Gravity.CENTER_HORIZONTAL
            else -> Gravity.START
        }
        valueLayout.setGravity(offset)
    }

    /** The value text as a property (the screens assign it); unlike setText, null clears it. */
    var text: CharSequence?
        get() = value.text
        set(text) { value.text = text }

    /**
     * Null is ignored here and keeps the old text, unlike the text property.
     */
    fun setText(text: String?) {
        if (text != null) {
            value.text = text
        }
    }

    fun setTextLabel(text: String?) {
        if (text != null) {
            label.text = text;
        }
    }

    /**
     * Unlike setTextSize, this uses TextView's textSize setter, which takes scaled-pixel units.
     * The same number can therefore give a different size than the px attribute.
     */
    fun setValueTextSize(size: Float) {
        value.textSize = size
    }
}
