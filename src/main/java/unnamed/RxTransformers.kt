package unnamed

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Transformers the screens compose on their view streams: the scheduler ones keep the subscription on
 * the caller's (main) thread, where RxBinding sets its listeners, and deliver on the main thread;
 * clicks and view events are let through once per half second, so a double tap opens one
 * dialog; typed OTPs and PINs are passed on once all four digits are in, a phone number once it
 * has its ten digits.
 */
object RxTransformers {
    private const val CLICK_WINDOW_MS = 500L
    private const val CODE_LENGTH = 4
    private const val PHONE_NUMBER_DIGITS = 10

    @JvmStatic fun <T> applySchedulers() = ThreadService.SchedulingTransformer<T>(
        AndroidSchedulers.mainThread(), Schedulers.trampoline(), AndroidSchedulers.mainThread())
    @JvmStatic fun <T> schedulers() = applySchedulers<T>()
    @JvmStatic fun <T> threadSchedulers() = applySchedulers<T>()
    @JvmStatic fun <T> defaultSchedulers() = applySchedulers<T>()
    @JvmStatic fun <T> rxUiSchedulerTransformer() = applySchedulers<T>()

    @JvmStatic
    fun <T> clickTransformer(): ObservableTransformer<T, T> = ObservableTransformer { clicks ->
        clicks.throttleFirst(CLICK_WINDOW_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
    }

    @JvmStatic fun <T> throttleClicks() = clickTransformer<T>()
    @JvmStatic fun <T> viewEventTransformer() = clickTransformer<T>()
    @JvmStatic fun <T> defaultTransformer() = clickTransformer<T>()

    /** A typed four-digit code (OTP) once it is complete. */
    @JvmStatic
    fun textInputTransformer(): ObservableTransformer<CharSequence, String> = ObservableTransformer { text ->
        text.map { it.toString().trim() }.filter { it.length == CODE_LENGTH }
    }

    @JvmStatic fun pinInput() = textInputTransformer()
    @JvmStatic fun otpTextTransformer() = textInputTransformer()

    /**
     * A card expiry being typed: once the two month digits are in (typing forward), the text with
     * the " / " separator after them, to be written back into the field; other input is not passed
     * on, so writing it back does not loop.
     */
    @JvmStatic
    fun expiredDateTransformer(): ObservableTransformer<String, String> = ObservableTransformer { text ->
        io.reactivex.Observable.defer {
            var previous = ""
            text.filter { value ->
                val typedForward = value.length > previous.length
                previous = value
                typedForward && value.length == 2 && value.all { it.isDigit() }
            }.map { "$it / " }
        }
    }

    /** A typed phone number once it has its ten digits (separators aside). */
    @JvmStatic
    fun phoneNumberInput(): ObservableTransformer<CharSequence, String> = ObservableTransformer { text ->
        text.map { it.toString() }.filter { value -> value.count { it.isDigit() } == PHONE_NUMBER_DIGITS }
    }
}
