package com.selvevik.core.usecase

import com.selvevik.common.scheduler.SchedulersProvider
import io.reactivex.Completable
import io.reactivex.Scheduler

@Deprecated("")
abstract class CompletableUseCase<Params>(
    private val threadExecutor: Scheduler = SchedulersProvider.network(),
    private val postExecutionThread: Scheduler = SchedulersProvider.network()
) : UseCase() {

    /**
     * Builds an [Completable] which will be used when executing the current [CompletableUseCase].
     */
    protected abstract fun buildUseCase(params: Params): Completable

    /**
     * Executes the current use case.
     *
     * @param params Params to use in useCase.
     * @param complete released logic when completable completed.
     * @param error released with associated logic error.
     */
    open fun execute(
        params: Params,
        complete: () -> Unit = {},
        error: (Throwable) -> Unit = {}
    ) {
        // Both schedulers default to the network scheduler, so the callbacks run off the main
        // thread unless the caller passes another postExecutionThread.
        val completable = this.buildUseCase(params)
            .subscribeOn(this.threadExecutor)
            .observeOn(this.postExecutionThread)
        // The subscription is registered with UseCase for later disposal; errors go through
        // handleError before reaching the caller.
        addDisposable(
            completable.subscribe({ complete() }) {
                error(handleError(it))
            }
        )
    }
}
