package unnamed

/**
 * A unique sentinel value that prints as its name in angle brackets.
 */
class NamedSymbol(val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
