package unnamed

interface q57 : k57 {
  fun b(): Boolean
  /**
   * May be null, so callers must handle a missing type.
   */
  val type: r57?
}
