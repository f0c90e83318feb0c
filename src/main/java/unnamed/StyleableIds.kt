package unnamed

import th.co.fensalia.android.dtacone.R

/** Attribute sets read by the app's own widgets (values/attrs_widgets.xml). */
object StyleableIds {
    @JvmField
    val FONT_ATTRS: IntArray = R.styleable.DtacFontTextView

    @JvmField
    val DtacFontTextView: IntArray = R.styleable.DtacFontTextView

    @JvmField
    val DtacClearableEditText: IntArray = R.styleable.DtacClearableEditText

    @JvmField
    val DtacIdCardEditText: IntArray = R.styleable.DtacIdCardEditText
}
