package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

// Scope that contributes no descriptors; subclasses override what they provide.
abstract class BaseMemberScope : MemberScope {
    override fun e(): Set<m87>? = null

    override fun f(name: m87, location: u27): fx6? = null

    override fun a(name: m87, location: u27): Collection<ry6> = emptyList()

    override fun c(name: m87, location: u27): Collection<ny6> = emptyList()

    override fun g(kindFilter: tb7, nameFilter: (m87) -> Boolean): Collection<kx6> = emptyList()

    /**
     * Built from g() with an accept-all filter, keeping only ry6 names, so overriding g() alone
     * fills this set.
     */
    override fun b(): Set<m87> = g(tb7.t, kotlin.reflect.jvm.internal.impl.utils.a()).mapNotNullTo(mutableSetOf()) {
        (it as? ry6)?.name
    }

    /**
     * Same as b(), but for the tb7.u kind.
     */
    override fun d(): Set<m87> = g(tb7.u, kotlin.reflect.jvm.internal.impl.utils.a()).mapNotNullTo(mutableSetOf()) {
        (it as? ry6)?.name
    }
}
