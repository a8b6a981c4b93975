/*
 * Common sealed base for recently found entries, such as the chat and user wrappers.
 */
package com.selvevik.domain.search.entity

sealed class RecentlyFoundItem
