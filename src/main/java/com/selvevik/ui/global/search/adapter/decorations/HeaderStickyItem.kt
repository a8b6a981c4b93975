/*
 * Holds a search page with its header rectangle and an optional show-more rectangle.
 */
package com.selvevik.ui.global.search.adapter.decorations

import android.graphics.Rect
import com.selvevik.ui.global.search.model.page.GlobalSearchPage

data class HeaderStickyItem(
    val position: GlobalSearchPage,
    val rect: Rect,
    val rectShowMore: Rect?
)
