/*
 * The global search result pages: ALL, plus one page for each content kind.
 */
package com.selvevik.ui.global.search.model.page

enum class GlobalSearchPage {
    ALL,
    USERS,
    GROUPS,
    CHANNELS,
    MESSAGES,
    MEDIA,
    FILES,
    LINKS
}
