/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry
 * reachable here serves. It keeps the "cloud" as one in-memory tree per database URL for the life of
 * the process, with only the members that FirebaseManager calls. Every client that asks for the same
 * URL shares that tree, so a write by one reaches the listeners of all.
 */
package com.google.firebase.database

class FirebaseDatabase private constructor() {

    /** Maps of child name to node, or a leaf (String, Boolean, Long, Double); null is no node. */
    private var root: Any? = null
    private val listeners = mutableListOf<Pair<List<String>, ValueEventListener>>()

    companion object {
        private val instances = HashMap<String, FirebaseDatabase>()

        @JvmStatic
        fun getInstance(url: String): FirebaseDatabase = instances.getOrPut(url) { FirebaseDatabase() }
    }

    /** Nothing is written to disk here; the tree already outlives every client. */
    fun setPersistenceEnabled(isEnabled: Boolean) {}

    fun getReference(path: String): DatabaseReference =
        DatabaseReference(this, path.split('/').filter { it.isNotEmpty() })

    internal fun read(path: List<String>): Any? =
        path.fold(root) { node, name -> (node as? Map<*, *>)?.get(name) }

    internal fun write(path: List<String>, value: Any?) {
        val before = listeners.map { read(it.first) }
        root = replace(root, path, toNode(value))
        // Only listeners whose node now reads differently hear of the write: at, under or above it.
        listeners.filterIndexed { i, (at, _) -> read(at) != before[i] }
            .forEach { (at, listener) -> listener.onDataChange(DataSnapshot(read(at))) }
    }

    internal fun listen(path: List<String>, listener: ValueEventListener) {
        listeners.add(path to listener)
        listener.onDataChange(DataSnapshot(read(path)))
    }

    /** Copies the maps along the path, so a node handed out in a snapshot never changes. */
    private fun replace(node: Any?, path: List<String>, value: Any?): Any? {
        if (path.isEmpty()) return value
        val children = LinkedHashMap<String, Any?>()
        (node as? Map<*, *>)?.forEach { (k, v) -> children[k as String] = v }
        val child = replace(children[path[0]], path.drop(1), value)
        if (child == null) children.remove(path[0]) else children[path[0]] = child
        return children.ifEmpty { null }
    }

    /** Lists become children "0", "1", …; other objects become children named after their properties. */
    private fun toNode(value: Any?): Any? = when (value) {
        null, is String, is Boolean -> value
        is Double, is Float -> value.toDouble()
        is Number -> value.toLong()
        is Map<*, *> -> value.entries.associate { (k, v) -> k.toString() to toNode(v) }.nonEmptyChildren()
        is List<*> -> value.withIndex().associate { (i, v) -> i.toString() to toNode(v) }.nonEmptyChildren()
        else -> value.javaClass.declaredFields
            .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }
            .associate { it.isAccessible = true; it.name to toNode(it.get(value)) }
            .nonEmptyChildren()
    }

    private fun Map<String, Any?>.nonEmptyChildren(): Map<String, Any?>? =
        filterValues { it != null }.ifEmpty { null }
}

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>
) {
    /** Replaces whatever the node held; null removes it. */
    fun setValue(value: Any?) {
        database.write(path, value)
    }

    /** The listener hears the node's current value at once, then every change to it. */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.listen(path, listener)
        return listener
    }
}

class DataSnapshot internal constructor(private val value: Any?) {

    fun child(path: String): DataSnapshot =
        DataSnapshot((value as? Map<*, *>)?.get(path))

    val children: Iterable<DataSnapshot>
        get() = (value as? Map<*, *>)?.values?.map { DataSnapshot(it) } ?: emptyList()

    /** Numbers are converted to the asked type; a value of another type, or no node, reads as null. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getValue(valueType: Class<T>): T? {
        val type = valueType.kotlin.javaObjectType
        return when {
            value is Number && type == Long::class.javaObjectType -> value.toLong()
            value is Number && type == Int::class.javaObjectType -> value.toInt()
            type.isInstance(value) -> value
            else -> null
        } as T?
    }
}

class DatabaseError(val message: String) {
    fun toException(): Exception = RuntimeException(message)
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}
