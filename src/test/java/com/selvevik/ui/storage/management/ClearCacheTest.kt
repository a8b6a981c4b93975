/*
 * Builds the real clear-cache stack over an in-memory Room database and the app's internal file
 * store. It seeds three file states, runs the view model's clear flow to the end, then checks each
 * row and each file on disk. The view model wraps the use case, which wraps the repository. The
 * repository and the DB source share one DAO, so the rows the test inserts are the rows the
 * clearing reads and rewrites.
 */
package com.selvevik.ui.storage.management

import android.app.Application
import android.net.Uri
import androidx.room.Room
import com.selvevik.common.RemoteRID
import com.selvevik.common.ktx.toRID
import com.selvevik.data.files.cache.FileStateCacheImpl
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.files.db.FileStateDto.Status
import com.selvevik.data.files.db.FilesDB
import com.selvevik.data.files.source.FileStateDBSourceImpl
import com.selvevik.data.files.source.InternalFileStoreImpl
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.storage.management.StorageManagementRepositoryImpl
import com.selvevik.domain.storage.management.usecase.ClearCacheUseCase
import com.selvevik.ui.storage.management.model.ClearCacheStateUIModel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Clearing the cache deletes downloaded and leftover files, marks them to download again, and leaves unsent files alone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClearCacheTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * In-memory, so each test instance starts with empty tables; tearDown closes it after each
     * test.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, FilesDB::class.java).build()
    private val files = InternalFileStoreImpl(app)
    private val dao = db.getFilesStateDao()

    @After
    fun tearDown() = db.close()

    @Test
    fun `cached files are deleted and to be downloaded again, a file waiting to be sent is kept`() = runBlocking {
        val downloaded = files.createNewEmptyFile("photo.jpg").apply { writeText("jpeg") }
        val partial = files.createNewEmptyFile("part.bin").apply { writeText("half") }
        val unsent = files.createNewEmptyFile("draft.pdf").apply { writeText("pdf") }
        // A cached file's RID goes in the local slot or the downloading slot. A null remote gives
        // a row with no server copy, as for the unsent file.
        fun state(status: Status, local: java.io.File? = null, downloading: java.io.File? = null, remote: String? = "https://files.example/1") =
            FileStateDto(0, "f", 4, null, null, local?.toRID(), remote?.let { RemoteRID(Uri.parse(it)) }, downloading?.toRID(), status, false, false)
        // dao.insert returns the row id that is read back below. The insert order fixes the order
        // of every expected list: downloaded, partly downloaded, unsent.
        val ids = listOf(
            dao.insert(state(Status.SYNC, local = downloaded)),
            dao.insert(state(Status.DOWNLOADING_FAILED, downloading = partial)),
            dao.insert(state(Status.NOT_UPLOADED, local = unsent, remote = null)),
        )
        val viewModel = CleaCacheViewModel(
            ClearCacheUseCase(StorageManagementRepositoryImpl(app, FileStateDBSourceImpl(db, dao, FileStateCacheImpl()), files, unused(), dao)),
        )

        // toList collects the whole flow, so the checks below run only after clearing has ended.
        // Only the last state is asserted.
        assertEquals(ClearCacheStateUIModel.Completed, viewModel.clearCache().toList().last())

        val after = ids.map { dao.getFileStateOnce(it)!! }
        assertEquals(listOf(Status.NOT_DOWNLOADED, Status.NOT_DOWNLOADED, Status.NOT_UPLOADED), after.map { it.status })
        // Takes the RID in either slot of each row. Both slots are cleared for the two cached
        // files, and the unsent file keeps its local RID.
        assertEquals(listOf(null, null, unsent.toRID()), after.map { it.localRID ?: it.downloadingRID })
        assertFalse(downloaded.exists() || partial.exists())
        assertTrue(unsent.exists())
    }
}
