package unnamed

interface NameResolver {
  /**
   * Only getQualifiedClassName may return null; getString must always return a value.
   */
  fun getQualifiedClassName(id: Int): String?
  fun isLocalClassName(id: Int): Boolean
  fun getString(id: Int): String
}
