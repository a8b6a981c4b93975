// Stand-in for the RuStore SDK's tasks (ru.rustore.sdk.core.tasks; the SDK is not served by any
// registry here): a request's outcome, handed to the listener once.
package ru.rustore.sdk.core.tasks

interface OnCompleteListener<T> {
    fun onSuccess(result: T)
    fun onFailure(throwable: Throwable)
}

/**
 * The outcome of one request to the store. The stand-in's requests are answered at once, so a
 * listener added to a finished task is called immediately; once cancelled, it calls no listener.
 */
class Task<T> internal constructor(private val outcome: Result<T>) {

    @Volatile
    private var cancelled = false

    /**
     * Unlike the SDK's Task, no separate success or failure listeners exist here.
     */
    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        if (!cancelled) {
            outcome.fold(listener::onSuccess, listener::onFailure)
        }
        return this
    }

    fun cancel() {
        cancelled = true
    }

    companion object {
        internal fun <T> of(block: () -> T): Task<T> = Task(runCatching(block))
    }
}
