/*
 * Text view that, while being measured, shortens text longer than its visible lines by cutting out
 * the middle and inserting " ... ". It also marks every occurrence of a highlight term with
 * larger, grey spans. Each measure pass first measures the text as set, may then replace it with
 * an ellipsized or highlighted version, and measures again. Once a highlight term is set and the
 * text holds spans, later passes leave the text alone.
 */
package th.co.fensalia.android.dtacone.widget.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import th.co.fensalia.android.dtacone.R
import androidx.core.content.ContextCompat
import unnamed.FontTextView
import unnamed.FontUtils

class DtacEllipsizingTextView(context: Context, attrs: AttributeSet?) : FontTextView(context, attrs) {
    private var textHighlight: String = ""
    /**
     * Holds the last ellipsized string, updated only on the path that both ellipsizes and
     * highlights.
     */
    var ellipsizedText: String? = ""
    private val ellipsis = " ... "
    /**
     * Five characters, subtracted from the visible length in onMeasure so the shortened text plus
     * the ellipsis fills it exactly.
     */
    private val ellipsisLength = ellipsis.length

    init {
        typeface = FontUtils.getFont(context, R.font.prompt_regular)
    }

    /**
     * Counts the characters from the start of the text to the end of line maxLines - 1. It needs
     * the layout built by super.onMeasure, so it is called only after that.
     */
    private fun getVisibleLength(): Int {
        val textForLine = layout.getLineStart(0)
        val textForEndLine = layout.getLineEnd(maxLines - 1)
        val visibleText = text.toString().substring(textForLine, textForEndLine)
        return visibleText.length
    }

    /**
     * Each match gets 1.2x size and cold grey color. The search resumes two characters past each
     * match start (one for a single-character term), e.g. "aa" in "aaaa" matches at 0 and 2.
     */
    fun highlightText(ellipsized_text: String?, highlight_texts: ArrayList<String>, context: Context): SpannableString {
        var highlighted_text = SpannableString(ellipsized_text)

        for ((idx, highlight_text) in highlight_texts.withIndex()) {
            var indexOfKeyword: Int = -1;

            while (true) {
                // The search restarts one past the previous match start, or two past it for longer
                // terms, so matches of three or more characters can overlap: "aba" in "ababa"
                // matches at 0 and 2.
                indexOfKeyword = ellipsized_text!!.indexOf(highlight_text, startIndex = indexOfKeyword + 1, ignoreCase = false);

                if (indexOfKeyword == -1) {
                    break
                }

                highlighted_text.setSpan(
                    RelativeSizeSpan(1.2f),
                    indexOfKeyword,
                    indexOfKeyword + highlight_text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                highlighted_text.setSpan(
                    ForegroundColorSpan (ContextCompat.getColor(context, R.color.cold_grey)),
                    indexOfKeyword,
                    indexOfKeyword + highlight_text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (highlight_text.length > 1) {
                    indexOfKeyword++
                }
            }
        }

        return highlighted_text;
    }

    /**
     * Keeps the start and end of the text and drops a middle block, so the result is maxLength
     * characters plus the five-character ellipsis. For example, "abcdefghij" with maxLength 4
     * gives "ab ... ij".
     */
    fun ellipsize(input: String?, maxLength: Int): String? {
        if (input == null) {
            return null
        }
        // Null input, a limit below one, and text that already fits are all returned unchanged.
        if (maxLength < 1) {
            return input
        }
        if (input.length <= maxLength) {
            return input
        }
        // A one-character limit uses a plain three-dot suffix with no spaces, so "hello" gives
        // "h...".
        if (maxLength == 1) {
            return input.substring(0, 1) + "..."
        }

        // These divisions are on integers, so ceil does not round up. midpoint is floor(length /
        // 2), lstrip rounds down, and rstrip takes any odd leftover. For length 11 and maxLength
        // 4: midpoint 5, lstrip 3, rstrip 4, giving input[0,2) + ellipsis + input[9..].
        val midpoint = Math.ceil((input.length / 2).toDouble()).toInt()
        val toRemove = input.length - maxLength
        val lstrip = Math.ceil((toRemove / 2).toDouble()).toInt()
        val rstrip = toRemove - lstrip
        return (input.substring(0, midpoint - lstrip) + ellipsis
                + input.substring(midpoint + rstrip))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Text already highlighted here is kept, so a later pass sets no new text.
        if (textHighlight.length > 0 && text is Spanned) return

        // Ellipsizing applies only when more than one line is allowed; a single-line view can only
        // get the highlight.
        if (maxLines > 1) {
            val textLength = text.length
            val vislen = getVisibleLength()

            // The text is shortened to vislen - 5 so that, with the ellipsis, it is exactly vislen
            // characters; 40 visible characters become 35 kept plus five.
            if (textLength > vislen ) {
                if (textHighlight.length > 0) {
                    // The ellipsized string is stored before highlighting so callers can read the
                    // plain shortened text.
                    ellipsizedText = ellipsize(text.toString(), vislen - ellipsisLength)
                    this.text = highlightText(ellipsizedText, arrayListOf(textHighlight), context)
                } else {
                    this.text = ellipsize(text.toString(), vislen - ellipsisLength)
                }
            } else {
                if (textHighlight.length > 0) {
                    val highlightedText = highlightText(text.toString(), arrayListOf(textHighlight), context)
                    this.text = highlightedText
                }
            }
        } else {
            if (textHighlight.length > 0) {
                this.text = highlightText(text.toString(), arrayListOf(textHighlight), context)
            }
        }
        // Measured again, so the size is that of the text set above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Applied in onMeasure to text not yet highlighted; an empty string turns highlighting off.
     */
    fun setTextHighlight(text_highlight: String) {
        textHighlight = text_highlight
    }
}
