/*
 * Marks every case-insensitive occurrence of a search string in a text. It first collects the
 * start offsets of all matches, then copies the text into a SpannableStringBuilder and gives each
 * match an underline, a text color and a background color.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan

/**
 * ค้นทุกตำแหน่ง (ignoreCase) วาง:
 * - Underline
 * - ForegroundColorSpan (textColor)
 * - BackgroundColorSpan (bgColor)
 */
fun String.highlightMatches(
    search: String,
    bgColor: Int,
    textColor: Int
): SpannableStringBuilder {
    val offsets = findMatchOffsets(this, search)
    return applyHighlights(this, offsets, search.length, bgColor, textColor)
}

private fun findMatchOffsets(original: String, keyword: String): List<Int> {
    val offsets = mutableListOf<Int>()
    var nextIndex = original.indexOf(keyword, 0, ignoreCase = true)
    while (nextIndex >= 0) {
        offsets.add(nextIndex)
        // The search resumes one character after the last match, so matches can overlap: "aaa"
        // searched for "aa" gives offsets 0 and 1.
        nextIndex = original.indexOf(keyword, nextIndex + 1, ignoreCase = true)
    }
    return offsets
}

private fun applyHighlights(
    original: String,
    offsets: List<Int>,
    keywordLength: Int,
    bgColor: Int,
    textColor: Int,
): SpannableStringBuilder {
    return SpannableStringBuilder(original).apply {
        for (start in offsets) {
            // For example, "Banana" searched for "an" gives offsets 1 and 3, so the spans cover
            // [1,3) and [3,5).
            val end = start + keywordLength
            setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(BackgroundColorSpan(bgColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
