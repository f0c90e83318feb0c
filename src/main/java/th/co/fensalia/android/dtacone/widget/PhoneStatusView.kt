/*
 * Shows a phone image with a small status dot. The image comes either from a styleable attribute
 * read once in the constructor or later from setImage. setStatusIsActive switches the dot between
 * green and yellow and records the choice in the tag.
 */
package th.co.fensalia.android.dtacone.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import th.co.fensalia.android.dtacone.R

class PhoneStatusView : LinearLayout {

    /**
     * Lazy, so the styled attributes are obtained only on first use, which happens inside the
     * constructor. After recycle() there, the array must not be read again.
     */
    private val typedArrayLazy: Lazy<TypedArray>
    private val typedArray: TypedArray
        get() = typedArrayLazy.value
    private var rootView: View

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        typedArrayLazy = lazy {
            context.obtainStyledAttributes(attrs, R.styleable.PhoneStatusView, 0, 0)
        }
        val layoutInflater = LayoutInflater.from(context)
        rootView = layoutInflater.inflate(
            R.layout.widget_subscriber_status, this, true
        )

        // Index 0 of R.styleable.PhoneStatusView holds the image resource
        if (typedArray.hasValue(0)) {
            val imageRes = typedArray.getResourceId(0, 0)
            // Called after inflation, so status_image already exists. Without the attribute, the
            // image stays as the layout defines it.
            setImage(imageRes)
        }
        typedArray.recycle()
    }

    fun setImage(imageRes : Int) {
        val image = rootView.findViewById<ImageView>(
            R.id.status_image
        )
        image.setImageDrawable(
            ContextCompat.getDrawable(context, imageRes)
        )
    }

    /**
     * true gives corner_bg_green_circle and false gives corner_bg_yellow_circle. Here the dot is
     * set as an image resource, not as a background as in the badge views.
     */
    fun setStatusIsActive(isActive: Boolean) {
        val status = rootView.findViewById<ImageView>(
            R.id.status_icon
        )
        status.setImageResource(
            if (isActive) R.drawable.corner_bg_green_circle
            else R.drawable.corner_bg_yellow_circle
        )

        // save current state
        status.tag = if (isActive) R.drawable.corner_bg_green_circle
        else R.drawable.corner_bg_yellow_circle
    }
}
