/*
 * Keeps three styles from PaintHolder.PaintFactory, the last obtained through
 * after(alternateStyle).
 */
package unnamed

object StyleConstants {
    val defaultStyle = PaintHolder.PaintFactory.first()

    private val alternateStyle = PaintHolder.PaintFactory.first()

    private val derivedStyle = PaintHolder.PaintFactory.after(alternateStyle)
}
