/*
 * Runs the file-state pieces against one in-memory record. Those pieces are the mapper that turns
 * a stored record plus upload and download progress into a domain State, the downloader that
 * writes into the app's files, and the file-state cache. A dynamic proxy takes the database
 * source's place: it keeps the record in a MutableStateFlow that its reads return and its updates
 * replace, so the mapper, the downloader and the assertions all see the same record. The upload
 * and download state sources are real objects. JUnit builds a new instance for each test, so every
 * test starts from a fresh record and empty progress.
 */
package com.selvevik.data.files

import android.app.Application
import android.net.Uri
import com.selvevik.common.LocalRID
import com.selvevik.common.RemoteRID
import com.selvevik.data.attachments.mapper.FileStateMapperImpl
import com.selvevik.data.files.cache.FileStateCacheImpl
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.files.db.FileStateDto.Status
import com.selvevik.common.ktx.toFile
import com.selvevik.data.files.dto.DownloadingProcessStatusDto
import com.selvevik.data.files.dto.FileDownloadingStateDto
import com.selvevik.data.files.dto.FileUploadingStateDto
import com.selvevik.data.files.dto.UploadingProcessStatusDto
import com.selvevik.data.files.source.FileDownloadingStateSourceImpl
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.data.files.source.FileUploadingStateSourceImpl
import com.selvevik.data.files.source.InternalFileStoreImpl
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.client.download.DownloadApiClient
import com.selvevik.domain.attachments.entity.File.State
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.network.NetworkStateHelper
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileTransferStatesTest {

    private val local = LocalRID(Uri.parse("file:///data/voice.ogg"))
    private val remote = RemoteRID(Uri.parse("https://files.example/voice.ogg"))
    /**
     * Record 4 starts as local only and READY_TO_UPLOAD with 2048 bytes; each test copies it into
     * the state it needs.
     */
    private val stored = MutableStateFlow(FileStateDto(4, "voice.ogg", 2048, null, null, local, null, null, Status.READY_TO_UPLOAD, false, false))

    /** Keeps the one record in [stored]: the reads and writes that the mapper and the downloader make. */
    private val records = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FileStateDBSource::class.java)) { _, method, args ->
        val dto = stored.value
        // Each handled call reads or replaces stored.value, and any other method fails with its
        // name. A DB call the code under test begins to make therefore shows up as an error rather
        // than as a default value.
        when (method.name) {
            "getFileState" -> stored
            "getFileStateOnce" -> dto
            "updateStatus" -> Unit.also { stored.value = dto.copy(status = args[1] as Status) }
            "updateDownloadingUri" -> Unit.also { stored.value = dto.copy(downloadingRID = args[1] as LocalRID) }
            "updateLocalRID" -> Unit.also { stored.value = dto.copy(status = args[1] as Status, localRID = args[2] as LocalRID) }
            else -> error(method.name)
        }
    } as FileStateDBSource
    private val uploading = FileUploadingStateSourceImpl()
    private val downloading = FileDownloadingStateSourceImpl()
    private val handler = rethrowingExceptionHandler()
    /**
     * The mapper is built on the same progress sources and records as the tests, so a changeState
     * or a record write is seen by its next mapState or trackState.
     */
    private val mapper = FileStateMapperImpl(handler, uploading, downloading, records)
    private val id = FileStateId(4)

    @Test
    fun `a file is downloaded into the app's files and its record becomes local and remote`() = runBlocking {
        val server = MockWebServer()
        // The server answers the one request with a 10-byte body.
        server.enqueue(MockResponse().setBody("0123456789"))
        val url = RemoteRID(Uri.parse(server.url("/voice.ogg").toString()))
        // The record becomes remote only, with size 10 to match the body, and waits to be
        // downloaded from the mock server's URL.
        stored.value = stored.value.copy(localRID = null, remoteRID = url, sizeInBytes = 10, status = Status.READY_TO_DOWNLOAD)
        val context = RuntimeEnvironment.getApplication()
        val downloader = FileDownloader(
            InternalFileStoreImpl(context), records, DownloadApiClient(OkHttpClient()), downloading, NetworkStateHelper(context), handler,
        )

        // The assertions read the record right after this returns, so they depend on the download
        // and its record updates having finished by then.
        downloader.downloadFile(4)

        val done = stored.value
        assertEquals(Status.SYNC, done.status)
        assertEquals("0123456789", done.localRID!!.toFile().readText())
        assertEquals(done.downloadingRID, done.localRID)
        // The last progress is 10 of 10 bytes; the fallback throws, so a missing progress entry
        // fails the test instead of yielding a default.
        assertEquals(FileDownloadingStateDto.InProgress(id, 10, 10), downloading.getDownloadProgress(id) { error("no progress") }.value)
        assertEquals(mapOf(id to DownloadingProcessStatusDto.SUCCESS), downloading.getProcessStatus().first())
        // The mapper turns the finished record, SYNC with both addresses, into RemoteAndLocal.
        assertEquals(State.RemoteAndLocal(id, url, done.localRID!!), mapper.trackState(done).value)
        server.shutdown()
    }

    @Test
    fun `a wait for a file's download sees the end that comes while it reads the file's state`() = runBlocking {
        // The cache holds the record as remote only and READY_TO_DOWNLOAD, so the waiter below is
        // not satisfied by its first read.
        val cache = FileStateCacheImpl().apply { setFileStates(listOf(stored.value.copy(remoteRID = remote, status = Status.READY_TO_DOWNLOAD))) }
        // The waiter's thread takes its turns when the test lets it, as the program's main looper under Robolectric.
        val turns = LinkedBlockingQueue<Runnable>()
        // The executor only queues each dispatched block; nothing of the waiter runs until the
        // test takes a block from turns and runs it.
        val waiting = GlobalScope.async(Executor(turns::put).asCoroutineDispatcher()) { cache.getFileState(4).first { it.status == Status.SYNC } }
        // The first turn starts the waiter and lets it read the current state.
        turns.take().run()
        // The state it read comes back to its thread (unless the read ended before the waiter suspended); before that turn the download ends.
        val read = turns.poll(5, TimeUnit.SECONDS)
        // The update lands between the waiter's read and its resumption, so the test fails if the
        // cache loses an update made in that window.
        cache.onUpdated(4) { it.copy(status = Status.SYNC) }
        read?.run()
        // The remaining turns are run until the waiter completes, or until no turn comes for five
        // seconds.
        while (!waiting.isCompleted) (turns.poll(5, TimeUnit.SECONDS) ?: break).run()
        // takeIf yields null for a waiter that never completed, so the assertion fails instead of
        // getCompleted throwing.
        assertEquals(Status.SYNC, waiting.takeIf { it.isCompleted }?.getCompleted()?.status)
    }

    @Test
    fun `upload progress shows as uploading states until the record is synced`() = runBlocking {
        val dto = stored.value
        // Without progress, a READY_TO_UPLOAD record maps to Uploading at 0 percent.
        assertEquals(State.Local.Uploading(id, local, 0f), mapper.trackState(dto).value)
        uploading.changeState(FileUploadingStateDto.InProgress(id, 2048, 512))
        // 512 of 2048 bytes maps to 512 / 2048 × 100 = 25 percent.
        assertEquals(State.Local.Uploading(id, local, 25f), mapper.trackState(dto).value)
        uploading.changeState(FileUploadingStateDto.InIndeterminateProgress(id))
        assertEquals(State.Local.UploadingWaiting(id, local), mapper.mapState(dto))
        uploading.changeState(FileUploadingStateDto.Complete(id))
        // A completed upload still maps to Uploading, now at 100 percent, while the record is not
        // yet SYNC.
        assertEquals(State.Local.Uploading(id, local, 100f), mapper.mapState(dto))
        // An UPLOADING_FAILED status gives UploadingFailed even though the source still reports a
        // completed upload.
        assertEquals(State.Local.UploadingFailed(id, local), mapper.mapState(dto.copy(status = Status.UPLOADING_FAILED)))

        val tracked = mapper.trackState(dto)
        stored.value = dto.copy(remoteRID = remote, status = Status.SYNC)
        // The flow tracked from the old record follows the write to stored and turns to
        // RemoteAndLocal once the record is SYNC with a remote address.
        assertEquals(State.RemoteAndLocal(id, remote, local), withTimeout(5_000) { tracked.first { it is State.RemoteAndLocal } })

        uploading.changeProcessStatus(id, UploadingProcessStatusDto.SUCCESS)
        assertEquals(mapOf(id to UploadingProcessStatusDto.SUCCESS), uploading.getProcessStatus().first())
        // Cancelling the process removes its entry from the status map instead of leaving a
        // cancelled status in it.
        uploading.cancelProcess(id)
        assertEquals(emptyMap<FileStateId, UploadingProcessStatusDto>(), uploading.getProcessStatus().first())
    }

    @Test
    fun `download progress shows as downloading states and a failure returns to idle`() {
        val dto = stored.value.copy(localRID = null, remoteRID = remote, sizeInBytes = 1000, status = Status.READY_TO_DOWNLOAD)

        // With no progress reported yet, a READY_TO_DOWNLOAD record shows as Downloading at 0
        // percent.
        assertEquals(State.Remote.Downloading(id, remote, 0f), mapper.mapState(dto))
        downloading.changeState(FileDownloadingStateDto.InIndeterminateProgress(id))
        assertEquals(State.Remote.DownloadingWaiting(id, remote), mapper.mapState(dto))
        downloading.changeState(FileDownloadingStateDto.InProgress(id, 1000, 250))
        // 250 of 1000 bytes maps to 25 percent.
        assertEquals(State.Remote.Downloading(id, remote, 25f), mapper.mapState(dto))
        downloading.changeState(FileDownloadingStateDto.Failed(id))
        // After a failure the record shows as Idle; a DOWNLOADING_CANCELED status maps to Idle as
        // well.
        assertEquals(State.Remote.Idle(id, remote), mapper.mapState(dto))
        assertEquals(State.Remote.Idle(id, remote), mapper.mapState(dto.copy(status = Status.DOWNLOADING_CANCELED)))
    }
}
