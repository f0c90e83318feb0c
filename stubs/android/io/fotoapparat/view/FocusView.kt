/*
 * Stand-in for io.fotoapparat.view.FocusView (Fotoapparat, not served here): the view that takes
 * tap-to-focus. A device stand-in: there is no lens to focus, so taps are not handled.
 */
package io.fotoapparat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class FocusView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
