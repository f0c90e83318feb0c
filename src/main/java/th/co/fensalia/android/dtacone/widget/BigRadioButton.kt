/*
 * Builds a selectable card with a caption, a date and a radio icon from an inflated layout.
 * radioText and radioDate pass their values through the private text and date properties into the
 * two text views. A tap on the card can only turn selection on. isRadioSelected then picks
 * showSelected or showUnselected, and only showSelected notifies the listener. Turning other
 * buttons off is left to the caller, since nothing here touches them.
 */
package th.co.fensalia.android.dtacone.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import th.co.fensalia.android.dtacone.R

class BigRadioButton : LinearLayout {

    interface OnSelectedListener {
        fun onRadioSelected()
    }

    lateinit var layout: ConstraintLayout
    lateinit var dateView: TextView
    lateinit var captionView: TextView
    lateinit var radioImage: ImageView
    var listener: OnSelectedListener? = null

    /**
     * The setter forwards the value to the private text property, whose setter writes it into
     * captionView.
     */
    var radioText = ""
        set(value) {
            field = value
            text = radioText
        }

    var radioDate = ""
        set(value) {
            field = value
            date = radioDate
        }

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    /**
     * All four views are looked up right after inflation, so the lateinit fields are assigned
     * before any setter or click can reach them.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.widget_select_big_radio_button, this)
        layout = findViewById(R.id.layoutBigRadio)
        dateView = findViewById(R.id.textDate)
        captionView = findViewById(R.id.textCaption)
        radioImage = findViewById(R.id.radio)

        layout.setOnClickListener {
            // A tap on an already selected card does nothing, so a tap alone fires the listener
            // only on a change from unselected to selected.
            if (!radioSelected) {
                isRadioSelected = true
            }
        }
    }

    private var text : String? = ""
        set(value) {
            field = value;
            captionView.text = text
        }

    private var date : String? = ""
        set(value) {
            field = value
            dateView.text = date
        }

    private var radioSelected = false
    var isRadioSelected: Boolean
        get() {
            return radioSelected
        }
        set(isRadioSelected) {
            radioSelected = isRadioSelected
            if (isRadioSelected) {
                showSelected()
            } else {
                showUnselected()
            }
        }

    fun showSelected() {
        radioImage.setImageResource(R.mipmap.ic_check_circle_enable)
        layout.background = ContextCompat.getDrawable(
            this.context, R.drawable.bg_normal_select_big_radio_button
        )
        // Runs on every assignment of true, including programmatic ones made while already
        // selected, so code that sets the state also gets the callback.
        listener?.onRadioSelected()
    }

    fun showUnselected() {
        radioImage.setImageResource(R.mipmap.ic_check_circle_disabled)
        layout.background = ContextCompat.getDrawable(
            this.context, R.drawable.bg_normal_select_gray_big_radio_button
        )
    }

    fun setOnSelectedListener(listener: OnSelectedListener) {
        this.listener = listener
    }
}
