package com.selvevik.core.usecase

import com.selvevik.common.scheduler.SchedulersProvider
import io.reactivex.Scheduler
import io.reactivex.Single

@Deprecated("")
abstract class SingleUseCase<T : Any, Params>(
    private val threadExecutor: Scheduler = SchedulersProvider.network(),
    private val postExecutionThread: Scheduler = SchedulersProvider.network()
) : UseCase() {

    /**
     * Builds an [Single] which will be used when executing the current [SingleUseCase].
     */
    protected abstract fun buildUseCase(params: Params): Single<T>

    /**
     * Executes the current use case.
     *
     * @param params Params to use in useCase.
     * @param success released logic when the value is emitted.
     * @param error release with associated logic error.
     */
    open fun execute(
        params: Params,
        success: (T) -> Unit = {},
        error: (Throwable) -> Unit = {}
    ) {
        // Both schedulers default to the network scheduler, so success and error run there unless
        // postExecutionThread is overridden.
        val single = this.buildUseCase(params)
            .subscribeOn(this.threadExecutor)
            .observeOn(this.postExecutionThread)
        // The disposable is kept by UseCase; every error passes through handleError before the
        // callback sees it.
        addDisposable(
            single.subscribe({ success(it) }) {
                error(handleError(it))
            }
        )
    }
}
