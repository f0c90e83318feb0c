package th.co.fensalia.android.dtacone.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import unnamed.AppConfig
import unnamed.MaskTextWatcher
import unnamed.TypefaceCache

/**
 * The card-number field of the Buy-DOL credit form: digits are grouped by four as they are typed
 * ("4242 4242 4242 4242"); readers strip the spaces (PhoneNumberFormatter.digitsOnly).
 */
class CreditCardEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    init {
        addTextChangedListener(MaskTextWatcher("XXXX XXXX XXXX XXXX", this, ' '))
        TypefaceCache.applyTypeface(this, AppConfig.getInstance().getTypeface(), null)
    }
}
