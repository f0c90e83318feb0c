/*
 * A single shared marker object named REMOVE_PREPARED, exposed as a static field.
 */
package unnamed

@JvmField
internal val removePreparedSentinel: Any = NamedSymbol("REMOVE_PREPARED")
