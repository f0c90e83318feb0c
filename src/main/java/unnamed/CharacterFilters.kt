/*
 * Holds two shared InputFilter instances that check each inserted chunk one character at a time. A
 * chunk with any disallowed character is dropped whole; otherwise it is kept unchanged.
 */
package unnamed

import android.text.InputFilter
import kotlin.text.Regex

/**
 * CharacterFilters provides input filters for Thai text and alphanumeric characters.
 */
object CharacterFilters {

    /**
     * Allows the Thai Unicode block, Latin letters, digits, space, parentheses and _@;,.&/-.
     * Pasting "ab#" inserts nothing, because returning "" replaces the entire chunk.
     */
    private val thaiTextFilter = InputFilter { source, start, end, _, _, _ ->
        for (i in start until end) {
            val character = source[i].toString()
            if (!character.matches(Regex("[\u0e00-\u0e7fa-zA-Z0-9( )_@;,.&/-]"))) {
                return@InputFilter ""
            }
        }
        null
    }

    private val alphanumericFilter = InputFilter { source, start, end, _, _, _ ->
        for (i in start until end) {
            val character = source[i].toString()
            if (!character.matches(Regex("[a-zA-Z0-9]"))) {
                return@InputFilter ""
            }
        }
        null
    }

    /**
     * Returns the same single instance as getThaiTextFilter.
     */
    fun thaiTextFilter(): InputFilter = getThaiTextFilter()

    fun getThaiTextFilter(): InputFilter {
        return thaiTextFilter
    }

    fun getAlphanumericFilter(): InputFilter {
        return alphanumericFilter
    }
}
