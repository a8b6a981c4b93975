/*
 * Contract for items that report a canOpenMoreItems flag.
 */
package com.selvevik.ui.global.search.adapter.decorations

interface CanOpenMoreItemsProvider {
    
    val canOpenMoreItems: Boolean
}
