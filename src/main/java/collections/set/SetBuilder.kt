/*
 * Provides a mutable set whose elements are stored as the keys of a MapBuilder, which holds all
 * the state. Lookups, size and single-element removal go straight to that map. Bulk operations
 * call checkIsMutable before using AbstractMutableSet's defaults.
 */
package collections.set

import kotlin.collections.AbstractMutableSet
import java.io.Serializable

internal class SetBuilder : AbstractMutableSet<Any?>, Serializable {
    internal val backing: MapBuilder

    constructor() : this(MapBuilder())

    constructor(backing: MapBuilder) { this.backing = backing }

    override fun add(element: Any?) = backing.addKey(element) >= 0
    /**
     * The check runs once, before the inherited loop adds elements one by one.
     */
    override fun addAll(elements: Collection<Any?>): Boolean { backing.checkIsMutable(); return super.addAll(elements) }
    override fun clear() = backing.clear()
    override operator fun contains(element: Any?) = backing.containsKey(element)
    override val size get() = backing.size
    override fun isEmpty() = backing.isEmpty()
    // mode 1 walks the keys of the backing map
    override fun iterator(): MutableIterator<Any?> = MapBuilderIterator(backing, 1)

    /**
     * checkIsMutable runs before the lookup, so it applies even when the element is absent. A
     * negative index from findKey means the element is absent, and the set is left unchanged.
     */
    override fun remove(element: Any?): Boolean {
        backing.checkIsMutable()
        val i = backing.findKey(element)
        if (i < 0) return false
        backing.removeKeyAt(i)
        return true
    }

    override fun removeAll(elements: Collection<Any?>): Boolean { backing.checkIsMutable(); return super.removeAll(elements) }
    override fun retainAll(elements: Collection<Any?>): Boolean { backing.checkIsMutable(); return super.retainAll(elements) }

    /**
     * EMPTY wraps the shared MapBuilder.EMPTY, so every use of it sees the same backing map.
     */
    companion object { internal val EMPTY = SetBuilder(MapBuilder.EMPTY) }
}
