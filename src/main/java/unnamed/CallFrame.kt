package unnamed

/**
 * Marker type implemented by NoOpHandler; it declares no members.
 */
interface CallFrame
