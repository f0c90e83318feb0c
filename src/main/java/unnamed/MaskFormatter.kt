/*
 * Formats free text against a template in which '#', 'X', 'A' and '9' are placeholders and every
 * other character is a literal. The first literal becomes maskChar, which applyMask inserts and
 * stripMask removes. applyMask walks the input, tracking an offset between the input index and the
 * template index. It hands each character to formatChar, which checks it against the template slot
 * it lands on.
 */
package unnamed

class MaskFormatter (template: String) {
    private val length: Int
    private val mask: String
    private val maskPositions: List<Int>
    private val chars: CharArray
    private var maskChar: Char
    private val letterRegex = Regex("[a-zA-Z]")
    private val digitRegex = Regex("[0-9]")

    init {
        length = template.length
        // placeholders: '#' and 'X' any character, 'A' a letter, '9' a digit
        mask = "#A9X"
        // indices of the literal (non-placeholder) characters of the template
        maskPositions = template.toCharArray().mapIndexed { index, ch ->
            val symbol = !mask.contains(ch)
            if (!symbol) {
                -1
            } else {
                index
            }
        }.toList().filter { it -> it >= 0 }
        chars = template.toCharArray()
        // With no literal in the template, maskChar is the NUL character.
        maskChar = if (maskPositions.isEmpty()) '\u0000' else chars[maskPositions[0]]
    }

    /**
     * A text of exactly one character becomes empty.
     */
    fun emptyIfSingle(text: String): String {
        if (text.length == 1) {
            return ""
        } else {
            return text
        }
    }

    fun applyMask(text: String): String {
        // counter is the template index minus the input index; it rises when a literal is inserted
        // and falls when a character is rejected.
        var counter = 0
        val output = text.toCharArray().mapIndexed { index, ch ->
            var wrapData: WrapData
             // With template "999-999" and input "1234", the '4' lands on the '-' slot, so it is
             // checked against slot 4 and emitted as "-4", giving "123-4".
             if (maskPositions.contains(index + counter) && ch != maskChar) {
                // a literal is expected here: format against the next template position
                wrapData = formatChar(ch.toString(), index + counter + 1, counter)
                if (wrapData.text.isNotEmpty()) {
                    counter++
                    wrapData = wrapData.copy(text = maskChar + wrapData.text)
                } else {
                    counter = wrapData.counter
                }
            } else if (!maskPositions.contains(index + counter) && ch == maskChar) {
                wrapData = WrapData("", counter)
            } else {
                // With template "999" and input "1a2", the 'a' is rejected and counter becomes -1,
                // so the '2' is checked against the same slot, giving "12".
                wrapData = formatChar(ch.toString(), index + counter, counter)
                counter = wrapData.counter

            }
            wrapData.text
        }.joinToString("")
        // Output longer than the template is cut to the template's length.
        return if (output.length > length) { output.substring(0, length) } else {output}
    }

    fun stripMask(text: String): String {
        // Only maskChar is removed; any other literal stays in the text.
        return text.toCharArray().filter { it != maskChar }.joinToString("")
    }

    fun formatChar(char: String, index: Int, counter: Int): WrapData  {
        // Input past the end of the template yields nothing and leaves the offset unchanged.
        if (index >= chars.size) {
            return WrapData("", counter)
        }
        val chTemplate = chars[index]
        if (chTemplate == 'A') {
            if (letterRegex.matches(char)) {
                return WrapData(char.toUpperCase(), counter)
            } else {
                return WrapData("", counter - 1)
            }
        } else if (chTemplate == '9'){
            if (digitRegex.matches(char)) {
                return WrapData(char, counter)
            } else {
                return WrapData("", counter - 1)
            }
        } else {
            // '#', 'X' and literal slots accept any character unchanged.
            return WrapData(char, counter)
        }
    }

}
