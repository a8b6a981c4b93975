/*
 * Provides the media list and folder list for a file picker with multi-selection and folder
 * filtering. The use case's result is stored in loadedFolders, which feeds the folder list, while
 * the media list combines that result with refreshFiles. Selection and folder changes only push
 * Unit into the refresh subjects, so the combiners re-read the mutable selectedFolder and
 * selectedFiles state.
 */
package com.selvevik.ui.device.files

import androidx.lifecycle.ViewModel
import com.selvevik.domain.device.files.entity.DeviceFile
import com.selvevik.domain.device.files.entity.DeviceFolder
import com.selvevik.domain.device.files.usecase.GetDeviceMediaFilesUseCase
import com.selvevik.ui.common.StableFlowable
import com.selvevik.ui.common.asStableFlowable
import com.selvevik.ui.device.files.model.FolderUIModel
import com.selvevik.ui.device.files.model.MediaUIModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import toothpick.InjectConstructor

@InjectConstructor
class DeviceFilesViewModel(
    getDeviceMediaFilesUseCase: GetDeviceMediaFilesUseCase
) : ViewModel() {

    private val refreshFiles = BehaviorSubject.createDefault(Unit)
    private val refreshFolders = BehaviorSubject.createDefault(Unit)
    /**
     * Ids of selected files in tap order, which is also the order getSelectedFiles returns.
     */
    private val selectedFiles = mutableListOf<Int>()

    private val loadedFolders = BehaviorSubject.createDefault<List<DeviceFolder>>(emptyList())

    val folders: StableFlowable<List<FolderUIModel>>

    val deviceMediaFiles: StableFlowable<List<MediaUIModel>>

    /**
     * A folder change clears the selection and re-emits both lists, so the folder highlight and
     * the media list stay in step.
     */
    var selectedFolder: FolderUIModel? = null
        set(value) {
            field = value
            selectedFiles.clear()
            refreshFolders.onNext(Unit)
            refreshFiles()
        }

    init {
        folders = Flowable.combineLatest(
            loadedFolders.toFlowable(BackpressureStrategy.LATEST),
            refreshFolders.toFlowable(BackpressureStrategy.LATEST),
            BiFunction<List<DeviceFolder>, Unit, List<FolderUIModel>> { folders, _ ->
                folders.map { it.toUI(selectedFolder?.id == it.id) }
            }
        )
            .asStableFlowable()

        // loadedFolders is filled only by doOnSuccess here, so it stays empty and the folder list
        // maps an empty list until this stream is subscribed and the use case emits.
        deviceMediaFiles = Flowable.combineLatest(
            getDeviceMediaFilesUseCase()
                .doOnSuccess { loadedFolders.onNext(it) }
                .toFlowable(),
            refreshFiles.toFlowable(BackpressureStrategy.LATEST),
            BiFunction<List<DeviceFolder>, Unit, List<MediaUIModel>> { folders, _ ->
                val files = selectedFolder?.let { folder ->
                    folders.find { it.id == folder.id }!!.files
                } ?: folders.flatMap { it.files }

                files.sortedByDescending { it.addedDate }
                    .map { it.toUIMedia(selectedFiles.contains(it.id)) }
            }
        )
            .asStableFlowable()
    }

    private fun refreshFiles() {
        refreshFiles.onNext(Unit)
    }

    fun onMediaClick(media: MediaUIModel) {
        // The model's isSelected flag decides the toggle: a selected item's id is removed, an
        // unselected one's is added.
        if (media.isSelected) selectedFiles.remove(media.id) else selectedFiles.add(media.id)
        refreshFiles()
    }

    fun getSelectedFiles(): List<DeviceFile> {
        val allFiles = loadedFolders.value!!.flatMap { it.files }
        return selectedFiles.map { id -> allFiles.find { it.id == id }!! }
    }

    fun getFile(id: Int): DeviceFile {
        val allFiles = loadedFolders.value!!.flatMap { it.files }
        return allFiles.find { it.id == id }!!
    }

}
