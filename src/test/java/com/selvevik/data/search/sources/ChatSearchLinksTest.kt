/*
 * Tests SearchLinksInChatPagingSource for group 40 and the text "docs" against MockWebServer.
 * Three queued responses drive three loads. A refresh gets a page with cursor "c2", which becomes
 * nextKey. An append gets a response without a cursor, so nextKey is null. A final append gets
 * HTTP 500, which yields an empty page and reports one error to the handler. The recorded bodies
 * show that the load key is sent as the cursor.
 */
package com.selvevik.data.search.sources

import android.app.Application
import androidx.paging.PagingSource.LoadParams
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.network.api.apis.FullTextSearchSpaceControllerApi
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Links found in one chat come page by page by the server's cursor; a failed page ends the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatSearchLinksTest {

    private val server = MockWebServer().apply { start() }
    /**
     * Collects what the source passes to its ExceptionHandler, so the test can count reported
     * failures.
     */
    private val errors = mutableListOf<Throwable>()
    private val source = SearchLinksInChatPagingSource(
        40, "docs",
        retrofitFor(server).create(FullTextSearchSpaceControllerApi::class.java),
        object : ExceptionHandler { override fun handleException(throwable: Throwable) { errors += throwable } },
    )

    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds one link item whose messageId and createdAt are both id, and whose URL and title end
     * in id.
     */
    private fun link(id: Long) =
        """{"groupId":40,"messageId":$id,"previewId":1,"createdAt":$id,"preview":{"url":"https://docs.example/$id","title":"Doc $id"}}"""

    @Test
    fun `links in a chat page forward by cursor, a failure ends with an empty page`() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"content":[${link(11)},${link(12)}],"cursor":"c2"}"""))
        server.enqueue(MockResponse().setBody("""{"content":[${link(13)}]}"""))
        server.enqueue(MockResponse().setResponseCode(500))

        // A refresh with a null key sends no cursor, and the load size 20 becomes the request
        // limit.
        val first = source.load(LoadParams.Refresh(null, 20, false))
        val last = source.load(LoadParams.Append("c2", 20, false))
        // This request gets the 500, so its key "c3" does not matter.
        val failed = source.load(LoadParams.Append("c3", 20, false))

        assertEquals(listOf("https://docs.example/11", "https://docs.example/12"), first.data.map { it.url })
        assertEquals("c2", first.nextKey)
        assertEquals(listOf("Doc 13"), last.data.map { it.title })
        assertNull(last.nextKey)
        // The failed load returns an empty page instead of an error result.
        assertEquals(emptyList<Any>(), failed.data)
        assertEquals(1, errors.size)
        val request = server.takeRequest()
        assertEquals("/api/v1/full-text-search/searchGroupUrlPreviews", request.path)
        // With no cursor, the field is left out of the body entirely.
        assertEquals("""{"body":{"searchText":"docs","groupId":40},"limit":20}""", request.body.readUtf8())
        // The append sends its key "c2" as the cursor.
        assertEquals("""{"body":{"searchText":"docs","groupId":40},"cursor":"c2","limit":20}""", server.takeRequest().body.readUtf8())
    }
}
