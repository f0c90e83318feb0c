/* Stand-in for io.fotoapparat.log.Logger (Fotoapparat, not served here). */
package io.fotoapparat.log

interface Logger {
    fun log(message: String)
}

/** A logger that drops every message. */
fun none(): Logger = object : Logger {
    override fun log(message: String) = Unit
}
