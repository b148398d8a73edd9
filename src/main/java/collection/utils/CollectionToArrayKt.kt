/*
 * Copies a collection's elements into an array by walking its iterator rather than trusting its
 * reported size, so the result holds exactly the elements the iterator yields. The one-argument
 * form returns a new Object array, or the shared empty array when nothing is found. The
 * two-argument form fills the caller's array when it is large enough and otherwise allocates one
 * with the same component type. Both forms grow the array by half when extra elements appear and
 * trim it when fewer arrive.
 */
package collection.utils

@JvmField
val EMPTY_ARRAY: Array<Any?> = emptyArray()

fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        return EMPTY_ARRAY
    }

    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        return EMPTY_ARRAY
    }
    var i = 0
    var destination = arrayOfNulls<Any>(size)
    while (true) {
        destination[i++] = iterator.next()
        if (i >= destination.size) {
            if (!iterator.hasNext()) {
                return destination
            }
            // The collection holds more elements than its size reported: grow by half
            var newSize = (i * 3 + 1) ushr 1
            // The growth formula gives, for example, i = 4 → (13 ushr 1) = 6; if i * 3 + 1
            // overflows, newSize comes out no larger than i, so it is clamped to Int.MAX_VALUE -
            // 2, and an array already at that cap cannot grow.
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            destination = destination.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // The iterator ended before the reported size was reached, so only the first i slots
            // are kept.
            return destination.copyOf(i)
        }
    }
}

fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // NOTE: storing an element throws ArrayStoreException when the array's component type can't hold it

    if (array == null) throw NullPointerException()

    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            // An empty collection writes null at index 0, so a caller can tell where the contents
            // end.
            array[0] = null
        }
        return array
    }

    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    var i = 0
    @Suppress("UNCHECKED_CAST")
    var destination = if (size <= array.size) {
        array
    } else {
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    while (true) {
        destination[i++] = iterator.next()
        if (i >= destination.size) {
            if (!iterator.hasNext()) {
                return destination
            }
            // The collection holds more elements than its size reported: grow by half
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            destination = destination.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            return if (destination === array) {
                // When the caller's array is reused and has room left, a null is written just
                // after the last copied element.
                array.also { it[i] = null }
            } else {
                destination.copyOf(i)
            }
        }
    }
}
