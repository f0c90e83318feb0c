/*
 * Inflates a template with a label above a value text and applies optional XML attributes for
 * label, text, text size, colors, maximum lines and gravity. When no label attribute is given, the
 * label is hidden. Every setter looks up its child view by id on each call, so the layout must be
 * inflated first.
 */
package th.co.fensalia.android.dtacone.widget.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import th.co.fensalia.android.dtacone.R

/**
 * TextViewTopLabelView is to the Text Field with the label on top layout
 */
class TextViewTopLabelView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributes, defStyleAttr) {
    /**
     * Read only during init and recycled at its end; any later access would use a recycled array.
     */
    private val typedArray: TypedArray by lazy {
        context.obtainStyledAttributes(
            attributes,
            R.styleable.TextViewTopLabelView,
            0,
            0
        )
    }

    init {
        // The inflation must come first, because every findViewById below expects the template's
        // children to be attached to this layout.
        LayoutInflater.from(context).inflate(R.layout.templete_text_view_top_label_text, this, true)
        if (typedArray.hasValue(R.styleable.TextViewTopLabelView_lblTextViewTopLabel)) {
            setTextLabel(typedArray.getString(R.styleable.TextViewTopLabelView_lblTextViewTopLabel))
        } else {
            // A later call to setTextLabel sets the text but does not make the hidden label
            // visible again.
            findViewById<DtacFontTextView>(R.id.tv_label).visibility = GONE
        }
        if (typedArray.hasValue(R.styleable.TextViewTopLabelView_tvTextViewTopLabel)) {
            setText(typedArray.getString(R.styleable.TextViewTopLabelView_tvTextViewTopLabel))
            // A text size attribute is applied only when the text attribute is also present; a
            // size on its own is ignored.
            if (typedArray.hasValue(R.styleable.TextViewTopLabelView_tvTextSize)) {
                // getDimension returns pixels, so setTextSize uses COMPLEX_UNIT_PX to avoid
                // scaling the value a second time.
                setTextSize(typedArray.getDimension(R.styleable.TextViewTopLabelView_tvTextSize, 0.0f))
            }
        }
        if (typedArray.hasValue(R.styleable.TextViewTopLabelView_lbColor)) {
            // The fallback of 0 is never used, because hasValue has already been checked.
            setLabelColor(typedArray.getColor(R.styleable.TextViewTopLabelView_lbColor, 0))
        }
        if (typedArray.hasValue(R.styleable.TextViewTopLabelView_tvTextColor)) {
            setTextColor(typedArray.getColor(R.styleable.TextViewTopLabelView_tvTextColor, 0))
        }
        if (typedArray.hasValue(R.styleable.TextViewTopLabelView_tvMaxLines)) {
            setMaxLines(typedArray.getInt(R.styleable.TextViewTopLabelView_tvMaxLines, 3))
        }
        if (typedArray.hasValue(R.styleable.TextViewTopLabelView_tvGravity)) {
            setGravityLayout(typedArray.getString(R.styleable.TextViewTopLabelView_tvGravity))
        }
        typedArray.recycle()
    }

    /**
     * Despite its name, the argument is a resolved color int.
     */
    private fun setLabelColor(resId: Int) {
        findViewById<DtacFontTextView>(R.id.tv_label).setTextColor(resId)
    }

    private fun setMaxLines(i: Int) {
        findViewById<DtacFontTextView>(R.id.tv_text).maxLines = i
    }

    private fun setTextColor(resId: Int) {
        findViewById<DtacFontTextView>(R.id.tv_text).setTextColor(resId)
    }

    private fun setTextSize(dimensionConstant: Float) {
        findViewById<DtacFontTextView>(R.id.tv_text).setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionConstant)
    }

    fun setGravityLayout(gravity: String?) {
        // The value "center" centers only horizontally. Any other value, including null, falls
        // back to START.
        val layoutGravity = when (gravity) {
            "start" -> Gravity.START
            "center" -> Gravity.CENTER_HORIZONTAL
            else -> Gravity.START
        }
        findViewById<LinearLayout>(R.id.ll_text_container).gravity = layoutGravity
    }

    /** The value text as a property (the screens assign it); unlike setText, null clears it. */
    var text: CharSequence?
        get() = findViewById<DtacFontTextView>(R.id.tv_text).text
        set(value) { findViewById<DtacFontTextView>(R.id.tv_text).text = value }

    fun setText(text: String?) {
        // A null argument is ignored and the current value stays.
        if (text != null) {
            findViewById<DtacFontTextView>(R.id.tv_text).text = text
        }
    }

    fun setTextLabel(label: String?) {
        // A null argument leaves the existing label; this method does not change the label's
        // visibility.
        if (label != null) {
            findViewById<DtacFontTextView>(R.id.tv_label).text = label
        }
    }

}
