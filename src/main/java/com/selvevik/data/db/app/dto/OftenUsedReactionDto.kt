/*
 * Holds a reaction symbol, an id that defaults to zero, and a table name.
 */
package com.selvevik.data.db.app.dto

data class OftenUsedReactionDto(
    val id: Long = 0,
    val symbol: String
) {
    companion object {
        const val TABLE_NAME = "ofter_use_reaction"
    }
}
