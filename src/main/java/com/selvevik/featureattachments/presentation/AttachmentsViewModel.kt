/*
 * Loads a paged list of attachments for one chat and publishes it as view state. setChatId runs
 * the attachments use case, and the result it delivers becomes the paging source factory of a
 * Pager. The Pager's Flowable is cached in viewModelScope, each page is mapped through the
 * subclass's mapModel, and every emission is pushed as a new VmState via updateState. The
 * subscription is kept so onCleared can dispose it.
 */
package com.selvevik.featureattachments.presentation

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.map
import androidx.paging.rxjava2.cachedIn
import androidx.paging.rxjava2.flowable
import com.selvevik.core.base.BaseAction
import com.selvevik.core.base.BaseViewModel
import com.selvevik.core.usecase.SingleUseCase
import com.selvevik.core.usecase.UseCase
import com.selvevik.featureattachments.data.Attachments
import com.selvevik.featureattachments.data.model.AttachmentsQuery
import com.selvevik.ui.common.adapter.DisplayableItem
import io.reactivex.disposables.Disposable

abstract class AttachmentsViewModel<T : Any, A : BaseAction>(
    getAttachmentsUseCase: SingleUseCase<Attachments<T>, in AttachmentsQuery>,
    vararg otherUseCases: UseCase
) : BaseViewModel<A, VmState>(getAttachmentsUseCase, *otherUseCases) {

    companion object {
        private const val PAGE_SIZE = 10
    }

    private val getAttachmentsUseCase = getAttachmentsUseCase as SingleUseCase<Attachments<T>, AttachmentsQuery>
    /**
     * Assigned only inside the use case callback, so it stays null until the first result arrives.
     */
    private var resultsDisposable: Disposable? = null

    fun setChatId(chatId: Long) {
        getAttachmentsUseCase.execute(AttachmentsQuery(chatId), { searchResults ->
            resultsDisposable = Pager(
                config = PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false),
                pagingSourceFactory = searchResults
            ).flowable
                .cachedIn(viewModelScope)
                .map { pagingData -> pagingData.map(::mapModel) }
                .subscribe { updateState(VmState(attachments = it)) }
        })
    }

    public override fun onCleared() {
        super.onCleared()
        // The null-check call covers the case where setChatId never ran or its result never
        // arrived.
        resultsDisposable?.dispose()
    }

    /**
     * Applied to every item of every loaded page before it reaches VmState.
     */
    protected abstract fun mapModel(dataModel: T): DisplayableItem
}
