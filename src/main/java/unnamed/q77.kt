package unnamed

interface q77 {
  /**
   * Only a may return null; getString must always return a value.
   */
  fun a(id: Int): String?
  fun b(id: Int): Boolean
  fun getString(id: Int): String
}
