package com.quaritra.tvsepay.util

import java.util.WeakHashMap

/**
 * InMemoryCache
 *
 * This cache uses WeakHashMap storage implementation.
 *
 * These values stored by this cache could be removed by JVM's GC anytime if there is no any strong references. It means every put value should be reused by locking it with a strong reference
 *
 * It could be useful if you need to cache some small objects while their lifetime doesn't exceed lifetime of Application
 */
object InMemoryCache {
    /**
     * WeakHashMap holds keys weakly: an entry goes once its key String has no strong reference.
     * String literals are interned and keep their entries.
     */
    private val map = WeakHashMap<String,Any?>()

    fun put(key: String, value: Any?): InMemoryCache{
        map[key] = value
        return this
    }

    fun get(key: String): Any? = map[key]

    fun contains(key: String): Boolean = map.containsKey(key)

    fun clear() = map.clear()

    /**
     * A copy, so later puts or collection do not change it.
     */
    fun getAll() = map.toMap()

    fun getAllByType(clazz: Class<*>): Map<String, Any?> {
        // Exact class match: Int::class.java is the primitive int class, so boxed Integer values
        // never match it. Subclasses and nulls are excluded.
        return getAll().filterValues { null != it && it!!::class.java == clazz }
    }
}
