package com.selvevik.ui.global.search.adapter.decorations

/**
 * Exposes whether more items can be opened.
 */
internal interface CanOpenMoreItemsProvider {
    
    val canOpenMoreItems: Boolean
}
