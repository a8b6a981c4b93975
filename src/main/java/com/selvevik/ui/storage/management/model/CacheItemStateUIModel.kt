/*
 * Cache row states: Empty and NotEmpty keep a formatted size, Cleared none.
 */
package com.selvevik.ui.storage.management.model

sealed class CacheItemStateUIModel {
    data class NotEmpty(val size: String) : CacheItemStateUIModel()
    data class Empty(val size: String) : CacheItemStateUIModel()
    object Cleared : CacheItemStateUIModel()
}
