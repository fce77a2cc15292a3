/*
 * Binary search over the sorted prefix of an int or long array, plus shared empty arrays.
 */
package app.util2

object SortedArrays {
    /**
     * Only the first newSize elements are read, and they must be in ascending order. With
     * duplicates, any matching index may be returned.
     */
    fun binarySearchInt(newArray: IntArray, newSize: Int, newKey: Int): Int {
        var lo = 0
        var hi = newSize - 1
        while (lo <= hi) {
            // ushr binds looser than +, so this is (lo + hi) ushr 1. The unsigned shift keeps mid
            // correct even if the sum overflows.
            val mid = lo + hi ushr 1
            val midVal = newArray[mid]
            val cmp = midVal.compareTo(newKey)
            if (cmp < 0) lo = mid + 1 else {
                if (cmp > 0) hi = mid - 1 else {
                    return mid
                }
            }
        }
        // A miss returns the inverted insertion point. Searching for 4 in [1,3,5] ends with lo at
        // 2 and returns -3, and a size of 0 returns -1.
        return lo.inv()
    }

    fun binarySearchLong(newArray: LongArray, newSize: Int, newKey: Long): Int {
        var lo = 0
        var hi = newSize - 1
        while (lo <= hi) {
            val mid = lo + hi ushr 1
            val midVal = newArray[mid]
            val cmp = midVal.compareTo(newKey)
            if (cmp < 0) lo = mid + 1 else {
                if (cmp > 0) hi = mid - 1 else {
                    return mid
                }
            }
        }
        return lo.inv()
    }

    val EMPTY_OBJECT_ARRAY: Array<Any> = arrayOf()
    val EMPTY_LONG_ARRAY: LongArray = LongArray(0)

    val EMPTY_INT_ARRAY: IntArray = IntArray(0)
}
