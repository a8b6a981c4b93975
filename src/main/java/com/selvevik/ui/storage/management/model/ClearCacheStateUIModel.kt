/*
 * Cache-clearing progress states for display, where InProgress carries a percent value.
 */
package com.selvevik.ui.storage.management.model

sealed class ClearCacheStateUIModel {
    object Started: ClearCacheStateUIModel()
    data class InProgress(val percent: Int): ClearCacheStateUIModel()
    object Completed : ClearCacheStateUIModel()
}
