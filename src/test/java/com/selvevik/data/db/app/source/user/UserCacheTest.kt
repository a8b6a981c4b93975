package com.selvevik.data.db.app.source.user

import com.selvevik.data.db.app.dto.AccountUserCrossRefDto
import com.selvevik.data.db.app.dto.AccountUserDto
import com.selvevik.data.db.app.dto.UserDto
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The user store's cache: what a reader waits for. */
class UserCacheTest {

    @Test
    fun `a wait for a user's block sees the block that comes while it reads the user`() = runBlocking {
        val bob = UserDto(12, null, null, "Bob", null, null, null, null, null, null, false, false, null, false, null, false, null, null)
        val cache = UserCacheImpl().apply { setUsers(listOf(AccountUserDto(AccountUserCrossRefDto(7, 12, blocked = true, userBlockedMe = false), bob))) }
        // The waiter's thread takes its turns when the test lets it, as the program's main looper under Robolectric.
        val turns = LinkedBlockingQueue<Runnable>()
        val waiting = GlobalScope.async(Executor(turns::put).asCoroutineDispatcher()) { cache.getUser(7, 12).first { it.accountUserCrossRef.userBlockedMe } }
        turns.take().run()
        // The user it read comes back to its thread; before that turn the user blocks the account (USER_BEEN_BLOCKED).
        val read = turns.take()
        cache.onUpdated(7, 12) { it.copy(accountUserCrossRef = it.accountUserCrossRef.copy(userBlockedMe = true)) }
        read.run()
        while (!waiting.isCompleted) (turns.poll(5, TimeUnit.SECONDS) ?: break).run()
        assertEquals(true, waiting.takeIf { it.isCompleted }?.getCompleted()?.accountUserCrossRef?.userBlockedMe)
    }
}
