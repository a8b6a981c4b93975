package com.selvevik.data.files.source

import com.selvevik.data.files.dto.FileUploadingStateDto
import com.selvevik.data.files.dto.UploadingProcessStatusDto
import com.selvevik.domain.common.entity.FileStateId
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import okhttp3.internal.toImmutableMap
import toothpick.InjectConstructor

@InjectConstructor
internal class FileUploadingStateSourceImpl : FileUploadingStateSource {

    private val states = ConcurrentHashMap<FileStateId, MutableStateFlow<FileUploadingStateDto>>()

    private val _processChangesEvents = MutableSharedFlow<Unit>(
        // `replay = 0` чтобы новые подписчики не получали старые события об изменении статуса
        replay = 0,
        // extraBufferCapacity == 1 не требуется, если события эмиттятся из корутины.
        // См комментарий в changeProcessStatus.
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val processChangesEvents: Flow<Unit> = _processChangesEvents.asSharedFlow()

    private val processStatus = ConcurrentHashMap<FileStateId, UploadingProcessStatusDto>()

    override fun getUploadProgress(
        id: FileStateId,
        defaultState: () -> FileUploadingStateDto
    ): StateFlow<FileUploadingStateDto> {
        // The default is built only when no flow exists for the id; under contention it may run
        // more than once, but one flow is kept. Flows are never removed.
        return states
            .getOrPut(id) { MutableStateFlow(defaultState()) }
            .asStateFlow()
    }

    override fun changeState(state: FileUploadingStateDto) {
        // For a new id the flow starts with this state; otherwise update replaces the value, and
        // StateFlow skips it when equal to the current one.
        states.getOrPut(state.id) { MutableStateFlow(state) }.update { state }
    }

    /**
     * Each emission is a snapshot copy, so distinctUntilChanged compares whole maps and later
     * writes cannot alter a value already sent.
     */
    override fun getProcessStatus(): Flow<Map<FileStateId, UploadingProcessStatusDto>> {
        // Каждый новый подписчик сразу получает актуальные данные, не дожидаясь события
        // в processChangesEvents
        return processChangesEvents
            .onStart { emit(Unit) }
            .map { processStatus.toImmutableMap() }
            // Проверяем изменились ли данные - это позволяет не эмитить повторно
            // одинаковое состояние.
            .distinctUntilChanged()
    }

    override fun changeProcessStatus(id: FileStateId, status: UploadingProcessStatusDto) {
        processStatus[id] = status
        // Оповещаем колекторов о том что статус изменился.
        // Используем tryEmit чтобы не приостанавливать вызывающий код.
        // Одного места в буфере достаточно, так как событие используется только
        // как намек на то что нужно перечитать список статусов: при переполнении
        // старое событие отбрасывается без потери данных.
        _processChangesEvents.tryEmit(Unit)
    }

    override fun cancelProcess(id: FileStateId) {
        // Removing an absent id still emits; the unchanged snapshot is then dropped by
        // distinctUntilChanged.
        processStatus.remove(id)
        // Оповещаем колекторов о том что статус изменился.
        // Используем tryEmit чтобы не приостанавливать вызывающий код.
        _processChangesEvents.tryEmit(Unit)
    }

}
