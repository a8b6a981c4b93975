/*
 * Three display states: recent entries, search results, or a not-found message.
 */
package com.selvevik.ui.global.search.model.recently

enum class RecentlyShowMode {
    SHOW_RECENTLY,
    SHOW_ITEMS_SEARCH,
    SHOW_NO_FOUND,
}
