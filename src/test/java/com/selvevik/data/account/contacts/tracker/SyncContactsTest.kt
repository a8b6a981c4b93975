/*
 * Runs one full contact sync for user 7 in globalspace 1 against a MockWebServer and an in-memory
 * AppDB. Proxies take the place of the address book, the user picker and the exception handler.
 * The book always returns Anna Lee at 79001 and Bob at 79002, while the server knows only Ann at
 * 79001 as contact 100. The sync must update the first, import the second and store both under the
 * book's names. A later tracker run shows from which point the book is read.
 */
package com.selvevik.data.account.contacts.tracker

import android.app.Application
import androidx.room.Room
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.account.contacts.AccountContactsRepositoryImpl
import com.selvevik.data.account.contacts.source.AccountSyncStateDataSource
import com.selvevik.data.contact.source.ContactDataBookSource
import com.selvevik.data.contact.source.ContactPreferences
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.source.user.UserCacheImpl
import com.selvevik.data.db.app.source.user.UserDBSourceImpl
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.preferences
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.account.contacts.usecase.SyncAllContactsUseCase
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.contact.entity.DeviceBookContact
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.ContactControllerApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The address book meets the server's contacts: a renamed one is updated, a new phone imported, both stored with
 * the book's names; the next sync asks the book only for what changed since.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncContactsTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    private val sent = mutableListOf<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Keeps only the last path segment plus the body, so a request with no body is
                // logged as its name and a trailing space, as in "getContacts ".
                val path = request.path!!.substringAfterLast('/')
                sent += "$path ${request.body.readUtf8()}"
                return when (path) {
                    "getContacts" -> MockResponse().setBody(
                        """{"contacts":[{"ownerUserId":7,"id":100,"type":"ESTABLISHED","name":"Ann","phone":79001,"userId":12}]}"""
                    )
                    "importContacts" -> MockResponse().setBody(
                        """{"contacts":[{"ownerUserId":7,"id":101,"type":"UNREGISTERED","name":"Bob","phone":79002}]}"""
                    )
                    else -> MockResponse()
                }
            }
        }
        start()
    }

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    @Test
    fun `a full sync updates, imports and stores the contacts, the next sync reads only later changes`() = runBlocking {
        val asked = mutableListOf<Long>()
        // Every book call logs its first argument, the point the book is read from, and both
        // contacts come back whatever it is.
        val book = fake<ContactDataBookSource> { args ->
            asked += args[0] as Long
            listOf(DeviceBookContact(1, "Anna", "Lee", null, "79001", null), DeviceBookContact(2, "Bob", null, null, "79002", null))
        }
        val synced = mutableListOf<Any?>()
        val environment = Environment(Server.Default, UserId(7), GlobalspaceId(1))
        val api = retrofitFor(server).create(ContactControllerApi::class.java)
        val users = UserDBSourceImpl(
            UserCacheImpl(), db.getAccountUserCrossRefDao(), db.getUserDao(), db, db.getContactDao(), db.getDeletedContactDao(), db.getAccountDao(),
        )
        // The exception handler fails the test on any call, so an error handled inside the sync
        // cannot pass unnoticed.
        val repository = AccountContactsRepositoryImpl(
            api, db.getContactUserDao(), db.getContactDao(), db.getDeletedContactDao(), book, ContactPreferences(preferences("contacts")),
            environment, AccountSyncStateDataSource(), fake<UserPicker> { args -> synced += args[0] }, fake<ExceptionHandler> { error("no errors") },
            db, users,
        )

        SyncAllContactsUseCase(repository)()

        // Ann's server name differs from the book's Anna Lee, so she is updated with the book's
        // names. Bob's phone 79002 is unknown to the server, so he is imported, and the import
        // answer gives him id 101.
        assertEquals(
            listOf(
                "getContacts ",
                """importContacts {"contacts":[{"name":"Bob","phone":79002}]}""",
                """updateContact {"id":100,"name":"Anna","phone":79001,"lastname":"Lee"}""",
            ),
            sent,
        )
        // Only Ann is tied to a registered user, 12, so the picker is called once with just that
        // id.
        assertEquals(listOf(listOf(UserId(12))), synced)
        val ann = db.getContactDao().getContactByUserId(7, 12)!!
        assertEquals(listOf("Anna", "Lee", 79001L), listOf(ann.firstName, ann.lastName, ann.phone))
        assertEquals("Bob", db.getContactDao().getContactOnce(7, 101)!!.firstName)

        // The first book read started from 0, the whole book, and the tracker's read must start
        // from a later point.
        SyncContactsTracker(repository).invoke()
        assertEquals(0L, asked[0])
        assertTrue("the changed-contacts sync reads the book from the last sync on", asked[1] > 0)
    }

    /**
     * Builds a proxy of interface T whose every method returns answer's result for the call's
     * arguments, or for an empty array when a method takes none.
     */
    private inline fun <reified T> fake(noinline answer: (Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, args -> answer(args ?: emptyArray()) } as T
}
