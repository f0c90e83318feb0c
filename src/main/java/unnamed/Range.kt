package unnamed

/**
  Represents an interval of values.
*/
interface Range<T> where T : Comparable<T> {

  /**
    Returns the start of the range.
  */
  val start: T

  /**
   *Returns the end of the range.
   */
  val end: T

  /**
   *Checks whether the given value is in the range.
   */
  operator fun contains(element: T): Boolean
}
