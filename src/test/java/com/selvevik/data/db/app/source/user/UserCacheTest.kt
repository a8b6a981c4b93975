/*
 * Checks two cases of the user cache: a reader collecting a user's flow sees an update made from
 * inside its own collector, and a user never cached reads as null.
 */
package com.selvevik.data.db.app.source.user

import com.selvevik.data.db.app.dto.AccountUserCrossRefDto
import com.selvevik.data.db.app.dto.AccountUserDto
import com.selvevik.data.db.app.dto.UserDto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The user store's cache: what a reader waits for. */
class UserCacheTest {

    @Test
    fun `a wait for a user's block sees the block that comes just after it reads the user`() = runBlocking {
        val bob = UserDto(12, null, null, "Bob", null, null, null, null, null, null, false, false, null, false, null, false, null, null)
        // Account 7 and user 12 start with the account blocking the user and the user not blocking
        // the account, so the first value read has userBlockedMe false.
        val cache = UserCacheImpl().apply { setUsers(listOf(AccountUserDto(AccountUserCrossRefDto(7, 12, blocked = true, userBlockedMe = false), bob))) }
        // The five-second limit turns a missed update into null, which fails the assertion instead
        // of hanging the test.
        val seen = withTimeoutOrNull(5_000) {
            // The update is made inside the predicate, so first returns only if the flow emits
            // again for a write made while its collector is running.
            cache.getUser(7, 12).first { user ->
                // The user blocks the account (USER_BEEN_BLOCKED) once the waiter has read the user unblocked.
                if (!user.accountUserCrossRef.userBlockedMe) {
                    cache.onUpdated(7, 12) { it.copy(accountUserCrossRef = it.accountUserCrossRef.copy(userBlockedMe = true)) }
                }
                user.accountUserCrossRef.userBlockedMe
            }
        }
        assertEquals(true, seen?.accountUserCrossRef?.userBlockedMe)
    }

    @Test
    fun `a user not cached reads as null`() = runBlocking {
        assertNull(UserCacheImpl().getUserOnce(7, 12))
    }
}
