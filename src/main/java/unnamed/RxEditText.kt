package unnamed

import android.widget.EditText
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

/** A PIN field's typed code, passed on each time its four digits are complete. */
object RxEditText {
    @JvmStatic
    fun textChanges(editText: EditText): Observable<String> =
        RxTextView.textChanges(editText).compose(RxTransformers.pinInput())
}

/** The same for a code field read as an extension (the owner update's OTP). */
fun EditText.textChanges(): Observable<String> = RxEditText.textChanges(this)
