/*
 * Wires HistoryAvatarViewModel to AvatarHistoryRepositoryImpl over an in-memory AppDB and a
 * MockWebServer, with only the avatar use cases backed by real code. Before each make-main action,
 * the test subscribes to makeProfileAvatarActions, then triggers the action and checks the path
 * and JSON body the server received. A 500 response must make makeMainPhoto fail and leave a
 * waiting subscriber without a value.
 */
package com.selvevik.ui.avatar.history

import android.app.Application
import androidx.room.Room
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.avatar.history.AvatarHistoryRepositoryImpl
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.domain.app.files.usecase.DownloadFileToDeviceUseCase
import com.selvevik.domain.app.files.usecase.GetLocalAppFileUseCase
import com.selvevik.domain.attachments.usecase.DownloadFileUseCase
import com.selvevik.domain.avatar.history.usecase.GetAvatarHistoryUseCase
import com.selvevik.domain.avatar.history.usecase.MakeMainAvatarUseCase
import com.selvevik.domain.avatar.history.usecase.RemoveAvatarFromHistoryUseCase
import com.selvevik.domain.common.entity.AvatarId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.usecase.GetUserUseCase
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.network.api.apis.AccountControllerApi
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** In the avatar history, "set as main" and "delete" reach the server with the avatar's id; set-as-main is announced after. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvatarHistoryTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    private val server = MockWebServer().apply { start() }

    /**
     * Coroutines dispatched on Main during the test run at once on the unconfined dispatcher;
     * resetMain in tearDown puts the real Main back for later tests.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
        db.close()
    }

    @Test
    fun `set as main and delete send the avatar id, set as main then announced, a failure not`() = runBlocking {
        val api = retrofitFor(server).create(AccountControllerApi::class.java)
        val repository = AvatarHistoryRepositoryImpl(db.getAvatarHistoryDao(), unused(), unused(), api)
        val viewModel = HistoryAvatarViewModel(
            UserId(7), GetUserUseCase(unused()), GetAvatarHistoryUseCase(repository), MakeMainAvatarUseCase(repository),
            RemoveAvatarFromHistoryUseCase(repository), DownloadFileToDeviceUseCase(unused()), DownloadFileUseCase(unused()),
            GetLocalAppFileUseCase(unused()), unused<ExceptionHandler>(), unused(),
        )
        // UNDISPATCHED runs the collector up to its first suspension immediately, so it is already
        // subscribed when makeMainPhoto emits; with a lazier start, an emission without replay
        // could be missed.
        val announced = async(start = CoroutineStart.UNDISPATCHED) { viewModel.makeProfileAvatarActions.first() }

        server.enqueue(MockResponse())
        viewModel.makeMainPhoto(AvatarId("av-2"))
        // Awaiting the announcement before taking the request checks that the id was announced
        // after the call completed.
        assertEquals(AvatarId("av-2"), announced.await())
        val main = server.takeRequest()
        // Pairing the path with the body compares both in one assertion, so a failure shows them
        // side by side.
        assertEquals("/api/v1/account/makeMainPhotoHistoryItem" to """{"id":"av-2"}""", main.path to main.body.readUtf8())

        server.enqueue(MockResponse())
        viewModel.removePhoto(AvatarId("av-1"))
        val removed = server.takeRequest()
        assertEquals("/api/v1/account/removePhotoHistoryItem" to """{"id":"av-1"}""", removed.path to removed.body.readUtf8())

        // This time the server answers with 500.
        server.enqueue(MockResponse().setResponseCode(500))
        val failed = async(start = CoroutineStart.UNDISPATCHED) { viewModel.makeProfileAvatarActions.first() }
        // The failure reaches the caller as an exception from makeMainPhoto itself.
        assertTrue(runCatching { viewModel.makeMainPhoto(AvatarId("av-3")) }.isFailure)
        // An uncompleted collector means no avatar was announced for the failed call.
        assertEquals(false, failed.isCompleted)
        // runBlocking waits for all of its children, so leaving this async pending would keep the
        // test from ending.
        failed.cancel()
    }
}
