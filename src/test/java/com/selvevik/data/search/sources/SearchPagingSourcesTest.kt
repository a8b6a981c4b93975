/*
 * Tests the search paging sources against fakes built with java.lang.reflect.Proxy instead of a
 * server. api() records each request argument in requests and returns what the test's answer gives
 * for the called method's name. This lets each test check both the request and the pages built
 * from the response. SearchCategoriesPagingSource loads people and chats on refresh and messages
 * and attachments on the next page. SearchUserPagingSource follows the server cursor. An empty
 * query or a thrown request ends the list with an empty page.
 */
package com.selvevik.data.search.sources

import android.app.Application
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.account.settings.source.ShowNonContactAsContactDataSource
import com.selvevik.data.db.environment.EnvironmentDBProvider
import com.selvevik.data.search.picker.ChatInSearchPicker
import com.selvevik.data.search.picker.FoundFilePicker
import com.selvevik.data.search.picker.FoundMediaPicker
import com.selvevik.data.search.picker.FoundMessagePicker
import com.selvevik.data.search.picker.FoundUserPicker
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.search.entity.FoundCategories
import com.selvevik.domain.search.entity.FoundGroup
import com.selvevik.domain.search.entity.FoundUser
import com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi
import com.selvevik.network.api.models.FullTextSearchGroupInfo
import com.selvevik.network.api.models.FullTextSearchUserInfo
import com.selvevik.network.api.models.GlobalGroupsAndPeopleSearchResponse
import com.selvevik.network.api.models.GlobalMediaAndMessagesSearchResponse
import com.selvevik.network.api.models.GlobalSearchGenericResponseFullTextSearchUserInfo
import com.selvevik.network.api.models.PageableRequestGlobalFullTextSearchRequest
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchPagingSourcesTest {

    /** An implementation of [T] whose every call goes to [answer] with the method's name and arguments. */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any? = { _, _ -> Unit }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private val globalspace = GlobalspaceId(1)
    private val environment = Environment(Server.Default, UserId(5), globalspace)
    /**
     * Every request the fake API receives, in call order.
     */
    private val requests = mutableListOf<PageableRequestGlobalFullTextSearchRequest>()
    private val errors = mutableListOf<Throwable>()
    private val handler = object : ExceptionHandler {
        override fun handleException(throwable: Throwable) { errors += throwable }
    }
    /**
     * Every call to the fake ShowNonContactAsContactDataSource returns flowOf(false).
     */
    private val userPicker = FoundUserPicker(environment, fake<ShowNonContactAsContactDataSource> { _, _ -> flowOf(false) })

    /**
     * A contact who is neither a bot nor deleted, with first name "Ann" plus the id.
     */
    private fun user(id: Long) = FullTextSearchUserInfo(id, 1, "Ann$id", "Lee", bot = false, contact = true, deleted = false)
    private fun group(id: Long) = FullTextSearchGroupInfo(id, 1, "GROUP", 3, name = "Team $id")

    /**
     * Each called API method must take the request as its first argument, because the fake casts
     * args[0] before answering.
     */
    private fun api(answer: (String) -> Any) = fake<FullTextSearchV2SpaceControllerApi> { name, args ->
        requests += args[0] as PageableRequestGlobalFullTextSearchRequest
        answer(name)
    }

    /**
     * Workspaces 1 and 2 go into the request body, and the pickers' other dependencies are fakes
     * whose list lookups return empty lists.
     */
    private fun categories(query: String, api: FullTextSearchV2SpaceControllerApi): SearchCategoriesPagingSource {
        val listPicker = fake<com.selvevik.data.user.UserPicker> { _, _ -> emptyList<Any>() }
        return SearchCategoriesPagingSource(
            globalspace, query, listOf(1, 2), api, handler,
            FoundMediaPicker(fake(), fake(), fake()), FoundFilePicker(fake(), fake()), userPicker,
            FoundMessagePicker(listPicker, ChatInSearchPicker(environment, listPicker, EnvironmentDBProvider(RuntimeEnvironment.getApplication()))),
        )
    }

    /**
     * The load size becomes the request limit, 20 by default.
     */
    private fun refresh(size: Int = 20) = LoadParams.Refresh<String>(null, size, false)
    private fun append(key: String) = LoadParams.Append(key, 20, false)

    @Test
    fun `categories load people and chats first, then messages and attachments, then end`() = runBlocking {
        // searchGroupsAndPeople returns 12 groups and user 7, and every other method returns an
        // empty media-and-messages response.
        val source = categories("ann", api { name ->
            if (name == "searchGroupsAndPeople") GlobalGroupsAndPeopleSearchResponse(groups = (1L..12).map(::group), users = listOf(user(7)))
            else GlobalMediaAndMessagesSearchResponse()
        })

        val first = source.load(refresh())
        val people = first.data.single() as FoundCategories.ChatAndUser
        assertEquals(listOf(UserId(7)), people.users.data.map { (it.item as FoundUser).id })
        assertEquals(false, people.users.isExistMore)
        // Of the 12 groups returned, 10 are kept and isExistMore is true, while the single user
        // leaves isExistMore false.
        assertEquals(10, people.groups.data.size)
        assertEquals(FoundGroup.Group(GroupId(1), "Team 1", null), people.groups.data.first().item)
        assertEquals(true, people.groups.isExistMore)
        // single() also proves the refresh made exactly one request.
        assertEquals(listOf(1L, 2L), requests.single().body.workspaceIds)
        assertEquals(20, requests.single().limit)

        // The refresh must give a next key, which leads to the messages-and-attachments page.
        val second = source.load(append(first.nextKey!!))
        assertTrue(second.data.single() is FoundCategories.MessageAndAttachment)
        // After the second category page, the list ends.
        assertEquals(null, second.nextKey)
    }

    @Test
    fun `an empty query or a failed request ends the list with an empty page`() = runBlocking {
        // The fake throws if any method is called, so the empty query must return before any
        // request.
        val empty = categories("", api { error("no request for an empty query") }).load(refresh())
        assertEquals(LoadResult.Page<String, FoundCategories>(emptyList(), null, null), empty)
        assertTrue(requests.isEmpty())

        // The thrown exception must reach the handler, while the load returns an empty final page.
        val failed = SearchUserPagingSource("ann", listOf(1), api { throw IllegalStateException("offline") }, handler, userPicker).load(refresh())
        assertEquals(emptyList<Any>(), failed.data)
        assertEquals(null, failed.nextKey)
        assertTrue(errors.single() is IllegalStateException)
    }

    @Test
    fun `users page forward by the server cursor`() = runBlocking {
        // The first response carries cursor "c2" and the second carries none, which ends the list.
        val cursors = ArrayDeque(listOf("c2", null))
        val source = SearchUserPagingSource("ann", listOf(1), api {
            // requests is updated before the answer runs, so the first response holds user 1 and
            // the second user 2.
            GlobalSearchGenericResponseFullTextSearchUserInfo(listOf(user(requests.size.toLong())), cursors.removeFirst())
        }, handler, userPicker)

        val first = source.load(refresh())
        val second = source.load(append(first.nextKey!!))

        // The refresh sends no cursor, and the append sends the "c2" the first page returned.
        assertEquals(listOf(null, "c2"), requests.map { it.cursor })
        assertEquals(listOf(UserId(1)), first.data.map { it.item.id })
        assertEquals(listOf(UserId(2)), second.data.map { it.item.id })
        assertEquals(null, second.nextKey)
        // With no loaded pages, getRefreshKey is null, so a refresh starts from the beginning.
        assertEquals(null, source.getRefreshKey(androidx.paging.PagingState(emptyList(), null, androidx.paging.PagingConfig(20), 0)))
    }
}
