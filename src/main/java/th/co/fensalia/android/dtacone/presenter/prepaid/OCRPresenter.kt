/*
 * Reads a date of birth, and optionally a 13-digit card number, out of a stored image using the
 * on-device text recognizer of Firebase ML Kit. recognizeImage and recognizeCardImage load the
 * bitmap through an Rx chain, pass it to the recognizer, and send the recognized text to
 * extractBirthDate and, on the card path, also to extractCardId. extractBirthDate takes the tokens
 * after a word starting with "birth". buildDateString, the isValid checks and normalizeDate then
 * turn those tokens into a full date through the shared missing-part flags, the leap-year flag and
 * daysInMonth. resetState must run before buildDateString so these fields start from their
 * defaults.
 */
package th.co.fensalia.android.dtacone.presenter.prepaid

import android.graphics.Bitmap

import java.text.SimpleDateFormat
import java.util.Locale

import th.co.fensalia.android.dtacone.util.date.DateUtil

import unnamed.ActionCallback
import unnamed.BasePresenter
import unnamed.BitmapUtil
import unnamed.MvpView
import unnamed.ThreadService
import io.reactivex.disposables.CompositeDisposable
import com.google.firebase.ml.vision.FirebaseVision
import io.reactivex.Observable
import com.google.firebase.ml.vision.text.FirebaseVisionText
import com.google.firebase.ml.vision.common.FirebaseVisionImage

/**
 * Holds parse state between calls: the date flags and daysInMonth are filled by buildDateString
 * and cleared by resetState, and cardId holds the card number accepted by the latest
 * extractCardId call (empty when that call accepted none).
 */
class OCRPresenter constructor(
    private val bitmapUtil: BitmapUtil,
    private val threadService: ThreadService,
) : BasePresenter() {
    /**
     * Holds the image-loading subscriptions so onDestroy can dispose them. The recognizer tasks
     * started from these subscriptions are not part of it.
     */
    private val disposable: CompositeDisposable by lazy { CompositeDisposable() }
    private lateinit var view: View

    private var cardId = ""
    private var isLeapYear = false
    /**
     * Upper bound used by isValidDay. It stays 31 until isValidMonth accepts a month, so a day
     * seen without a month may be up to 31.
     */
    private var daysInMonth = 31
    /**
     * buildDateString clears each flag when it accepts a token of that kind, and normalizeDate
     * chooses how to fill the date from the combination of flags.
     */
    private var isYearMissing = true
    private var isMonthMissing = true
    private var isDayMissing = true

    fun attachView(mvpView: MvpView?) {
        view = mvpView as View
    }

    override fun onDestroy() {
        disposable.dispose()
    }

    /**
     * Accepts exactly four digits and sets isLeapYear when the year divides by 4 (1992 sets it,
     * 1990 does not). It never clears the flag; resetState does that. It must run before
     * isValidMonth for the leap flag to affect the month's day count.
     */
    fun isValidYear(year: String): Boolean {
        if (isDigitsOnly(year) && year.length == 4) {
            if (year.toInt() % 4 == 0) {
                isLeapYear = true
            }
            return true
        }
        return false
    }

    /**
     * Accepts three letters that DateUtil recognises as a short English month name, then stores
     * that month's day count in daysInMonth, which isValidDay reads next.
     */
    fun isValidMonth(month: String): Boolean {
        if (isAlphabetic(month) && month.length == 3) {
            val isValidInput = DateUtil.isShortEngMonth(month)
            if (isValidInput) {
                daysInMonth = DateUtil.getdDaysofMonth(month, isLeapYear).toInt()
                return true
            }
        }
        return false
    }

    fun isAlphabetic(toCheck: String): Boolean {
        return toCheck.all { it.isLetter() }
    }

    /**
     * Both helpers return true for an empty string, because all is true when there are no
     * characters.
     */
    fun isDigitsOnly(toCheck: String): Boolean {
        return toCheck.all { it.isDigit() }
    }

    /**
     * Compares against daysInMonth from the latest accepted month. An empty or over-long digit
     * string passes the digit check but throws in toInt; inside extractBirthDate that exception
     * produces the fallback result.
     */
    fun isValidDay(day: String): Boolean {
        if (isDigitsOnly(day)) {
            if (day.toInt() <= daysInMonth) {
                return true
            }
        }
        return false
    }

    /**
     * Calls view.onDismiss before loading, then loads the bitmap and starts recognition in onNext.
     * doOnTerminate calls view.onAction whether the load succeeds or fails, and this happens
     * before the recognizer's asynchronous result arrives.
     */
    fun recognizeImage(imageName: String) {
        view.onDismiss()
        disposable.add(
            loadBitmapSingle(imageName)
                .compose(threadService.applySchedulers())
                .doOnTerminate { hideProgressOnTerminate() }
                .subscribe(
                    { bitmap -> detectTextFromBitmap(bitmap) },
                    { e -> handleImageError(e) }
                )
        )
    }

    /**
     * In RxJava 2, fromCallable signals a NullPointerException when the callable returns null, so
     * a missing bitmap goes to the error handler rather than the recognizer.
     */
    private fun loadBitmapSingle(imageName: String): Observable<Bitmap> {
        return Observable.fromCallable { loadBitmap(imageName) }
    }

    private fun loadBitmap(imageName: String): Bitmap? {
        return bitmapUtil.loadOriginalBitmap(imageName)
    }

    /**
     * Recognition runs as a Task with its own listeners. Its result or failure therefore comes
     * back outside the Rx chain and is not cancelled by onDestroy.
     */
    private fun detectTextFromBitmap(bitmap: Bitmap?) {
        val inputImage = FirebaseVisionImage.fromBitmap(bitmap)
        FirebaseVision.getInstance().onDeviceTextRecognizer
            .processImage(inputImage)
            .addOnSuccessListener { handleDetectedText(it) }
            .addOnFailureListener { e -> handleDetectionFailure(e) }
    }

    private fun handleDetectedText(firebaseVisionText: FirebaseVisionText) {
        val birthDate = extractBirthDate(firebaseVisionText.text)
        view.showBirthDate(birthDate)
    }

    private fun handleDetectionFailure(e: Exception) {
        e.message
        view.showError()
    }

    private fun handleImageError(e: Throwable) {
        e.message
        view.showError()
    }

    private fun hideProgressOnTerminate() {
        view.onAction()
    }

    /**
     * Uses the same load-and-recognize sequence as recognizeImage, except that the success path
     * also extracts the card number.
     */
    fun recognizeCardImage(imageName: String) {
        view.onDismiss()
        disposable.add(
            loadBitmapSingle(imageName)
                .compose(threadService.applySchedulers())
                .doOnTerminate { hideProgressOnFinish() }
                .subscribe(
                    { bitmap -> detectTextAndCardId(bitmap) },
                    { e -> handleImageLoadFailure(e) }
                )
        )
    }

    private fun detectTextAndCardId(bitmap: Bitmap?) {
        val inputImage = FirebaseVisionImage.fromBitmap(bitmap)
        FirebaseVision.getInstance().onDeviceTextRecognizer
            .processImage(inputImage)
            .addOnSuccessListener { handleDetectedTextWithCardId(it) }
            .addOnFailureListener { e -> handleDetectionFailureWithCard(e) }
    }

    /**
     * The birth date is shown first. extractCardId then shows the card number or errors and ends
     * with its own view.onAction call.
     */
    private fun handleDetectedTextWithCardId(firebaseVisionText: FirebaseVisionText) {
        val birthDate = extractBirthDate(firebaseVisionText.text)
        view.showBirthDate(birthDate)

        extractCardId(firebaseVisionText.text)
    }

    private fun handleDetectionFailureWithCard(e: Exception) {
        e.message
        view.showError()
    }

    private fun handleImageLoadFailure(e: Throwable) {
        e.message
        view.showError()
    }

    private fun hideProgressOnFinish() {
        view.onAction()
    }

    /**
     * Spaces and newlines are removed first, so a number broken by spacing or line breaks still
     * forms a 13-digit run. Each candidate is checked against a mod-11 check digit. Every passing
     * candidate is shown and stored in cardId, and every failing one triggers showError.
     */
    fun extractCardId(s: String) {
        var text = s
        text = text.replace(" ", "")
        text = text.replace("\n", "")

        var result = ""
        cardId = ""
        val regex = Regex("[0-9]{13}")
        // findAll returns non-overlapping runs, so 26 consecutive digits give two candidates and
        // 15 give one made of the first 13. With no match, joining and splitting leaves a single
        // empty string.
        val found = regex.findAll(text).map { it.groupValues[0] }
            .joinToString(",")
            .split(",")

        var isCardIdMissing = false

        for (i in found) {

            //Loop through the numbers one by one
            val digits: MutableList<Int> = mutableListOf()
            try {
                for (j in i.indices) {
                    digits.add(i[j].toString().toInt())
                }
            } catch (e: Exception) {
                continue
            }

            // Skips the single empty string produced when no 13-digit run was found.
            if (digits.isEmpty()) {
                continue
            }

            //Multiply each digit by its weight (13 down to 2)
            var tempSum = 0
            var pos = 13

            // Weights from 13 down to 2 apply to the first 12 digits. For 123456789012x the sum is
            // 13+24+33+40+45+48+49+48+45+0+3+4 = 352, and 352 % 11 = 0, so tempSum becomes 11.
            while (1 < pos) {
                tempSum = tempSum.plus(digits[digits.size - pos].times(pos))
                pos--
            }

            //Sum them all and mod 11
            tempSum = 11 - (tempSum % 11)

            // A result of 10 or 11 is not a single digit, so it maps to a required final digit of
            // 0 or 1; any other result must equal the final digit. In the example above, only a
            // final 1 is accepted.
            when (tempSum) {
                10 -> {
                    if (digits[digits.size - 1] == 0) {
                        result = i
                        cardId = result
                        view.showCardId(cardId)
                    } else {
                        view.showError()
                    }
                }
                11 -> {
                    if (digits[digits.size - 1] == 1) {
                        result = i
                        cardId = result
                        view.showCardId(cardId)
                    } else {
                        view.showError()
                    }
                }
                else -> {
                    if (digits[digits.size - 1] == tempSum) {
                        result = i
                        cardId = result
                        view.showCardId(cardId)
                    } else {
                        view.showError()
                    }
                }
            }

        }

        //validation
        if (cardId.isEmpty()) {
            // cardId is cleared at the start of this method, so only a number accepted on this
            // call passes this check.
            isCardIdMissing = true
        }
        // When no candidate passed, an error is shown here as well, on top of any per-candidate
        // errors shown in the loop.
        if (isCardIdMissing || cardId == "") {
            view.showError()
        }

        view.onAction()
    }

    /**
     * Scans each line containing "birth" in any case, removes dots and commas, and collects the
     * tokens that follow the word starting with "birth". For "Date of Birth 24 Jul. 1990" the list
     * becomes 24, Jul, 1990. dateList and counter are shared across matching lines, and collection
     * within a line stops when counter reaches 3.
     */
    fun extractBirthDate(s: String): String {
        val str = s.split("\n")
        var item: String
        val dateList = ArrayList<String>()
        var counter = 0
        for (j in str.indices) {
            item = str[j]
            if (item.contains("birth", true)) {

                //reset state
                resetState()

                item = item.replace(".", "")
                item = item.replace(",", "")

                val itemArray = item.split(" ")
                var shouldAdd = false
                for (i in itemArray.indices) {
                    val element = itemArray[i]

                    // This is checked before the birth test, so the birth word itself is never
                    // added; only the tokens after it are.
                    if (shouldAdd) {
                        dateList.add(itemArray[i])
                        counter++
                        if (counter == 3) {
                            shouldAdd = false
                            break
                        }
                    }

                    if (element.startsWith("birth", true)) {
                        shouldAdd = true
                    }
                }
            }
        }

        //check if missing data
        return try {
            // Any exception from building, normalizing, parsing or converting ends in the fixed
            // fallback string returned by the catch.
            val strDate = buildDateString(dateList)
            val strudo = normalizeDate(strDate)
            val myDate = SimpleDateFormat("dd MMM yyyy", Locale.US).parse(strudo)
            val fixFormat = DateUtil.convertDateToSubmitDate(myDate)

            fixFormat
        } catch (e: Exception) {
            "24430101"
        }
    }

    /**
     * Fills missing parts using the flags set by buildDateString. Any case without a year,
     * including all three parts missing, gives "1 Jan 1900". A missing month becomes Dec, a
     * missing day becomes the last day of the month, and a year on its own becomes 31 Dec. A
     * complete date passes through unchanged, and any result with a year below 1900 is replaced by
     * "1 Jan 1900".
     */
    fun normalizeDate(s: String): String {
        var date = s

        if (isYearMissing && isMonthMissing && isDayMissing) {
            //Dob == "1 Jan 1900"
            return "1 Jan 1900"
        }

        when {
            //ex. 24 Jul (missing year)
            isYearMissing && !isMonthMissing && !isDayMissing -> {
                date = "1 Jan 1900"
            }

            //ex. 24 1990 (missing month)
            !isYearMissing && isMonthMissing && !isDayMissing -> {
                // Inserts Dec between day and year, so "24 1990" becomes "24 Dec 1990".
                date = date.replace(" ", " Dec ")
            }

            //ex. Jul 1990 (missing day)
            !isYearMissing && !isMonthMissing && isDayMissing -> {
                // Uses the month's day count, so "Jul 1990" with daysInMonth 31 becomes "31 Jul
                // 1990".
                date = "$daysInMonth $date"
            }

            isYearMissing && isMonthMissing && !isDayMissing || isYearMissing && !isMonthMissing && isDayMissing -> {
                date = "1 Jan 1900"
            }

            //ex. 1990 (missing day and month)
            !isYearMissing && isMonthMissing && isDayMissing -> {
                date = "31 Dec $date"
            }
        }

        // Expects three space-separated parts. For "1 Jan 1850" the year 1850 is below 1900, so
        // the floor date is returned.
        if ((date.split(" "))[2].toInt() < 1900) {
            return "1 Jan 1900"
        }

        return date
    }

    /**
     * Walks the list from last to first, so the year is seen before the month and the month before
     * the day. The year sets isLeapYear, the month sets daysInMonth, and the day is then bounded
     * by that month. For 24, Jul, 1990 it builds "24 Jul 1990". Tokens that match none of the
     * checks are dropped, and a four-digit token is always taken as a year because that check
     * comes first.
     */
    fun buildDateString(list: ArrayList<String>): String {

        var strDate = ""
        for (i in list.lastIndex downTo 0) {
            val element = list[i]

            when {
                isValidYear(element) -> {
                    isYearMissing = false
                    strDate = "$element $strDate"
                }

                isValidMonth(element) -> {
                    isMonthMissing = false
                    strDate = "$element $strDate"
                }

                isValidDay(element) -> {
                    isDayMissing = false
                    strDate = "$element $strDate"
                }
            }
        }

        return strDate.trim()
    }

    /**
     * Restores the defaults so the flags and day count from an earlier date don't affect the next
     * one. extractBirthDate calls it for each line containing "birth".
     */
    fun resetState() {
        this.daysInMonth = 31
        this.isLeapYear = false
        this.isYearMissing = true
        this.isMonthMissing = true
        this.isDayMissing = true
    }

    /**
     * showBirthDate receives either the converted date or the fallback string. showError can be
     * called several times during one extractCardId call.
     */
    interface View : MvpView, ActionCallback {
        fun showError()

        fun showCardId(cardId: String)

        fun showBirthDate(birthDate: String)
    }

    /** The view under the name the online registration's ID card camera implements. */
    interface View2 : View

}
