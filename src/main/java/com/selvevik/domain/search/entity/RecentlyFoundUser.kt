/*
 * Wraps a user search hit so it can appear in the recently found list.
 */
package com.selvevik.domain.search.entity

import com.selvevik.domain.user.entity.User

data class RecentlyFoundUser(
    val user: GlobalFoundItem<User>,
) : RecentlyFoundItem()
