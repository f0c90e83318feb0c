/*
 * Holds asset paths for a regular font and a bold font, and only the regular path is visible
 * outside.
 */
package unnamed

object FontPaths {
    val regularFontPath = "fonts/DTAC2013_Rg.ttf"
    private val boldFontPath = "fonts/DTAC2013_Bl.ttf"
}
