/*
 * Records whether an interrupted cleaning was also clearing keys.
 */
package com.selvevik.data.app.cleaner

internal data class CleaningStateDto(
    val withKeysClean: Boolean
)
