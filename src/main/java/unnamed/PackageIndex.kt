/*
 * Exposes the given integer-keyed JavaTypeQualifiers map unchanged as packageMap.
 */
package unnamed

internal class PackageIndex(map: Map<Int, JavaTypeQualifiers>) {
    val packageMap: Map<Int, JavaTypeQualifiers> = map
}
