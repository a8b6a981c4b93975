package com.selvevik.data.db.app.source.user

import com.selvevik.data.db.app.dto.AccountUserDto

/**
 * The same user cached under two accounts yields two different keys.
 */
private fun AccountUserDto.extraKey(): Pair<Long, Long> {
    return accountUserCrossRef.accountId to user.id
}
