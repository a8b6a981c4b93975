package com.selvevik.data.files

import android.app.Application
import android.net.Uri
import com.selvevik.common.LocalRID
import com.selvevik.common.RemoteRID
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.attachments.mapper.FileStateMapperImpl
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.files.db.FileStateDto.Status
import com.selvevik.data.files.dto.FileDownloadingStateDto
import com.selvevik.data.files.dto.FileUploadingStateDto
import com.selvevik.data.files.dto.UploadingProcessStatusDto
import com.selvevik.data.files.source.FileDownloadingStateSourceImpl
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.data.files.source.FileUploadingStateSourceImpl
import com.selvevik.domain.attachments.entity.File.State
import com.selvevik.domain.common.entity.FileStateId
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileTransferStatesTest {

    private val local = LocalRID(Uri.parse("file:///data/voice.ogg"))
    private val remote = RemoteRID(Uri.parse("https://files.example/voice.ogg"))
    private val stored = MutableStateFlow(FileStateDto(4, "voice.ogg", 2048, null, null, local, null, null, Status.READY_TO_UPLOAD, false, false))
    private val records = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FileStateDBSource::class.java)) { _, method, _ ->
        if (method.name == "getFileState") stored else error(method.name)
    } as FileStateDBSource
    private val uploading = FileUploadingStateSourceImpl()
    private val downloading = FileDownloadingStateSourceImpl()
    private val handler = object : ExceptionHandler {
        override fun handleException(throwable: Throwable) = throw throwable
    }
    private val mapper = FileStateMapperImpl(handler, uploading, downloading, records)
    private val id = FileStateId(4)

    @Test
    fun `upload progress shows as uploading states until the record is synced`() = runBlocking {
        val dto = stored.value
        assertEquals(State.Local.Uploading(id, local, 0f), mapper.trackState(dto).value)
        uploading.changeState(FileUploadingStateDto.InProgress(id, 2048, 512))
        assertEquals(State.Local.Uploading(id, local, 25f), mapper.trackState(dto).value)
        uploading.changeState(FileUploadingStateDto.InIndeterminateProgress(id))
        assertEquals(State.Local.UploadingWaiting(id, local), mapper.mapState(dto))
        uploading.changeState(FileUploadingStateDto.Complete(id))
        assertEquals(State.Local.Uploading(id, local, 100f), mapper.mapState(dto))
        assertEquals(State.Local.UploadingFailed(id, local), mapper.mapState(dto.copy(status = Status.UPLOADING_FAILED)))

        val tracked = mapper.trackState(dto)
        stored.value = dto.copy(remoteRID = remote, status = Status.SYNC)
        assertEquals(State.RemoteAndLocal(id, remote, local), withTimeout(5_000) { tracked.first { it is State.RemoteAndLocal } })

        uploading.changeProcessStatus(id, UploadingProcessStatusDto.SUCCESS)
        assertEquals(mapOf(id to UploadingProcessStatusDto.SUCCESS), uploading.getProcessStatus().first())
        uploading.cancelProcess(id)
        assertEquals(emptyMap<FileStateId, UploadingProcessStatusDto>(), uploading.getProcessStatus().first())
    }

    @Test
    fun `download progress shows as downloading states and a failure returns to idle`() {
        val dto = stored.value.copy(localRID = null, remoteRID = remote, sizeInBytes = 1000, status = Status.READY_TO_DOWNLOAD)

        assertEquals(State.Remote.Downloading(id, remote, 0f), mapper.mapState(dto))
        downloading.changeState(FileDownloadingStateDto.InIndeterminateProgress(id))
        assertEquals(State.Remote.DownloadingWaiting(id, remote), mapper.mapState(dto))
        downloading.changeState(FileDownloadingStateDto.InProgress(id, 1000, 250))
        assertEquals(State.Remote.Downloading(id, remote, 25f), mapper.mapState(dto))
        downloading.changeState(FileDownloadingStateDto.Failed(id))
        assertEquals(State.Remote.Idle(id, remote), mapper.mapState(dto))
        assertEquals(State.Remote.Idle(id, remote), mapper.mapState(dto.copy(status = Status.DOWNLOADING_CANCELED)))
    }
}
