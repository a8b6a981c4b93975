/*
 * Base Android ViewModel that takes actions from the view and publishes states and error states
 * back through RxJava subjects. forward and postForward push an action into a LiveData that is
 * observed forever, and its observer calls the subclass's hold. Subclasses emit results through
 * updateState or updateError, which feed BehaviorSubjects. The observe methods subscribe to those
 * subjects with lifecycle binding and main-thread delivery. onCleared disposes these subscriptions
 * and the use cases passed to the constructor. The LiveData state path is reached only through the
 * deprecated members.
 */
package com.selvevik.core.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.selvevik.common.lifecycle.bindToLifecycle
import com.selvevik.common.lifecycle.bindUntilEvent
import com.selvevik.common.scheduler.SchedulersProvider
import com.selvevik.core.mergeWith
import com.selvevik.core.startWith
import com.selvevik.core.toLiveData
import com.selvevik.core.usecase.UseCase
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import timber.log.Timber
import androidx.lifecycle.LiveData

@Deprecated("")
abstract class BaseViewModel<in A : BaseAction, S : BaseState>(vararg useCases: UseCase) : ViewModel() {

    /**
     * Last state passed to updateState; it stays null until the first call.
     */
    protected var currentState: S? = null

    @Deprecated("")
    private val stateLiveData = MutableLiveData<S>()
    protected abstract fun hold(action: A)


    private val actionsLiveData = MutableLiveData<A>()
    /**
     * Calls hold on the main thread for every action that actionsLiveData delivers.
     */
    private val actionObserver = Observer<A> { a ->
        hold(a)
    }

    private val useCaseList = mutableListOf<UseCase>().apply {
        addAll(useCases)
    }

    /**
     * BehaviorSubjects replay their latest item, so a view that subscribes after a state was
     * published still receives it.
     */
    private val stateSubject: Subject<S> = BehaviorSubject.create<S>()
    private val errorStateSubject: Subject<S> = BehaviorSubject.create<S>()

    private val disposable = CompositeDisposable()
    /**
     * A subclass can override this with null to receive states on whichever thread called
     * updateState.
     */
    open val stateScheduler: Scheduler? = SchedulersProvider.ui()

    /**
     * Starts true so the first error is delivered. Each delivery sets it to false, and updateError
     * sets it back to true before emitting.
     */
    private var isErrorHandled: Boolean = true

    @Deprecated("")
    private fun observeState(): LiveData<S> {
        return stateLiveData
    }

    fun observeState(lifecycle: LifecycleOwner, action: (S) -> Unit) {
        // Clearing drops every earlier subscription in the shared container, including error-state
        // ones. Only the latest state observer stays live.
        disposable.clear()
        // distinctUntilChanged compares states with equals, so republishing an equal state reaches
        // no one.
        val stateChain = stateSubject.distinctUntilChanged()
            .let { state ->
                state.bindToLifecycle(lifecycle)
            }
            .let { state ->
                stateScheduler?.let { state.observeOn(it) } ?: state
            }
        disposable.add(stateChain.subscribe { action(it) })
    }

    fun observeStateOnEvent(
        lifecycle: LifecycleOwner,
        event: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
        action: (S) -> Unit
    ) {
        // Clears the container the same way as observeState. Here the subscription ends at the
        // given lifecycle event.
        disposable.clear()
        val stateChain = stateSubject
            .bindUntilEvent(lifecycle, event)
            .distinctUntilChanged()
            .observeOn(SchedulersProvider.ui())
        disposable.add(stateChain.subscribe { action(it) })
    }


    fun observeErrorState(lifecycle: LifecycleOwner, action: (S) -> Unit) {
        disposable.add(
            errorStateSubject
                .bindToLifecycle(lifecycle)
                .filter { isErrorHandled }
                .observeOn(SchedulersProvider.ui())
                .subscribe {
                    action(it)
                    isErrorHandled = false
                }
        )
    }

    @Deprecated(message = "test")
    fun observeState(lifecycle: LifecycleOwner, observer: Observer<S>) {
        // Uses the LiveData path, which only postUpdateState writes to; updateState never feeds
        // it.
        observeState().observe(lifecycle, observer)
    }

    protected fun updateState(state: S) {
        currentState = state
        stateSubject.onNext(state)
    }

    protected fun updateError(errorState: S) {
        isErrorHandled = true
        errorStateSubject.onNext(errorState)
    }

    @Deprecated("Because of problem connected with mapping on UI thread")
    protected fun postUpdateState(state: S) {
        stateLiveData.postValue(state)
    }

    @Deprecated("")
    protected fun startWith(state: S) {
        stateLiveData.startWith(state)
    }

    @Deprecated("")
    protected fun mergreWith(state: S) {
        val data = MutableLiveData<S>().apply {
            value = state
        }
        data.toLiveData()
        stateLiveData.mergeWith(data)
    }

    fun forward(action: A) {
        // The forever observer is registered lazily on the first action. Both observeForever and
        // setValue must run on the main thread.
        if (!actionsLiveData.hasObservers()) {
            actionsLiveData.observeForever(actionObserver)
        }
        actionsLiveData.value = action
    }

    fun postForward(action: A) {
        if (!actionsLiveData.hasObservers()) {
            actionsLiveData.observeForever(actionObserver)
        }
        // postValue hands the action to the main thread. Several posts before it runs collapse
        // into the last one, so the actions in between never reach hold.
        actionsLiveData.postValue(action)
    }

    public override fun onCleared() {
        super.onCleared()
        Timber.d("ViewModel cleared: ${javaClass.simpleName}")
        // Stops hold from running for actions forwarded after clearing.
        actionsLiveData.removeObserver(actionObserver)
        useCaseList.forEach {
            // Each use case gets dispose here, while clearDisposable calls clear on them instead
            // and can be called at any time.
            it.dispose()
        }
        // A disposed CompositeDisposable immediately disposes anything added later, so observe
        // calls after clearing deliver nothing.
        disposable.dispose()
    }

    open fun clearDisposable() {
        useCaseList.forEach {
            it.clear()
        }
    }

    /**
     * Only logs when the JVM finalizes the instance.
     */
    protected fun finalize() {
        Timber.d("Finalize ViewModel: ${javaClass.simpleName}")
    }
}
