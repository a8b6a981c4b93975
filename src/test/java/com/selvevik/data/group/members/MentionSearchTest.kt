/*
 * Checks which members a group's mention search returns and which request it makes. Each query
 * loads GroupMembersPagingSource once against a MockWebServer that always answers with the same
 * three participants and cursor. The test reads back the rows' ids and roles, the next key, and
 * the path and body of the request sent. Users are resolved through a proxy picker over a fixed
 * map, and failures reach the handler.
 */
package com.selvevik.data.group.members

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.group.members.entity.GroupMember
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Who can be mentioned in a group: a short query filters the plain member page by name or phone on
 * the device, a longer one is searched on the server; the server's cursor pages on.
 */
class MentionSearchTest {

    private val server = MockWebServer().apply { start() }
    private val api = retrofitFor(server).create(GroupSpaceControllerApi::class.java)
    /**
     * Anna and Boris have phones and Ivan has none, so a digit query can match only the first two.
     */
    private val users = mapOf(1L to user(1, "Anna", 79001112233), 2L to user(2, "Boris", 79005550000), 3L to user(3, "Ivan", null))
    /**
     * Only pickOnce may be called; each requested id is looked up with getValue, so an id outside
     * the map throws.
     */
    private val picker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserPicker::class.java)) { _, method, args ->
        check(method.name == "pickOnce")
        (args[0] as List<*>).map { users.getValue((it as UserId).value) }
    } as UserPicker
    private val handler = rethrowingExceptionHandler()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Each call queues one response and takes its one request, so every search leaves the server's
     * queue empty.
     */
    private fun search(query: String) = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"participants":[{"userId":1,"firstName":"Anna","role":"OWNER"},{"userId":2,"firstName":"Boris","role":"ADMIN"},""" +
                """{"userId":3,"firstName":"Ivan","role":"USER"}],"cursor":"next"}""",
        ))
        val page = GroupMembersPagingSource(GroupId(40), query, api, picker, handler)
            .load(LoadParams.Refresh(null, 30, false)) as LoadResult.Page
        val request = server.takeRequest()
        Triple(page.data.map { it.user.id.value to it.role }, page.nextKey, request.path to request.body.readUtf8())
    }

    @Test
    fun `a short query filters the member page by name or phone, a longer one asks the server`() {
        // "an" is found in both Anna and Ivan by name and is filtered on the device after the
        // plain participants page is fetched; the cursor becomes the next key.
        assertEquals(
            Triple(listOf(1L to GroupMember.Role.OWNER, 3L to GroupMember.Role.USER), "next",
                "/api/v1/groups/getParticipantsPage" to """{"body":{"groupId":40},"limit":30}"""),
            search("an"),
        )
        // "55" matches only Boris's phone 79005550000.
        assertEquals(listOf(2L to GroupMember.Role.ADMIN), search("55").first)
        // "anna" is sent to searchParticipants as searchText, and all three rows the server
        // returns are kept unfiltered.
        assertEquals(
            Triple(listOf(1L to GroupMember.Role.OWNER, 2L to GroupMember.Role.ADMIN, 3L to GroupMember.Role.USER), "next",
                "/api/v1/groups/searchParticipants" to """{"body":{"searchText":"anna","groupId":40},"limit":30}"""),
            search("anna"),
        )
    }

    @Test
    fun `a failed load is an error, not an empty last page`() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))
        // This handler swallows the error, so it is not rethrown and the load has to report it in
        // its result.
        val quiet = object : ExceptionHandler { override fun handleException(throwable: Throwable) {} }
        val result: LoadResult<String, GroupMember> = GroupMembersPagingSource(GroupId(40), "an", api, picker, quiet).load(LoadParams.Refresh(null, 30, false))
        assertTrue(result is LoadResult.Error)
    }

    private fun user(id: Long, name: String, phone: Long?) = NormalUser(
        UserId(id), false, null, false, false, true, false, false,
        name, null, null, null, phone, null, emptyList(), emptyList(), false, null,
    )
}
