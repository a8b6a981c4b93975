/*
 * Holds a size as a count in one unit and converts it to bytes using powers of 1024, so that sizes
 * in different units can be subtracted.
 */
package com.selvevik.domain.storage.management.entity

data class FileSize(val unit: Unit, private val value: Long) {

    fun countBytes(): Long {
        return when (unit) {
            Unit.BYTE -> value
            // The constants are Int but value is Long, so the product is Long; for example, 3
            // MEGABYTE is 3 * 1048576 = 3145728 bytes.
            Unit.KILOBYTES -> value * BYTES_IN_KILOBYTE
            Unit.MEGABYTE -> value * BYTES_IN_MEGABYTE
            Unit.GIGABYTE -> value * BYTES_IN_GIGABYTE
        }
    }

    // The difference is computed in bytes, so the result is expressed in bytes.
    operator fun minus(other: FileSize): FileSize {
        return FileSize(Unit.BYTE, countBytes() - other.countBytes())
    }

    enum class Unit {
        BYTE, KILOBYTES, MEGABYTE, GIGABYTE
    }

    companion object {
        const val BYTES_IN_KILOBYTE = 1024
        const val BYTES_IN_MEGABYTE = BYTES_IN_KILOBYTE * BYTES_IN_KILOBYTE
        const val BYTES_IN_GIGABYTE = BYTES_IN_MEGABYTE * BYTES_IN_KILOBYTE
    }
}
