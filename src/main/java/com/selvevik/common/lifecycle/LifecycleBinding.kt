/*
 * Ends Rx streams when a LifecycleOwner's lifecycle moves on. Both binders call lifecycleEvents
 * once and use the resulting event stream as a takeUntil trigger. bindToLifecycle derives the end
 * event from the first event that the stream replays, using correspondingEvent. bindUntilEvent
 * waits for the one event it is given.
 */
package com.selvevik.common.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

/**
 * Completes the stream at the event that closes the lifecycle phase the owner is in when bound:
 * created until destroy, started until stop, resumed until pause. Bound after destroy, it
 * completes at once. Call on the main thread.
 */
fun <T> Observable<T>.bindToLifecycle(owner: LifecycleOwner): Observable<T> {
    // One shared stream serves both uses below, so a single lifecycle observer is added per
    // binding.
    val events = owner.lifecycleEvents()
    // For an owner that is resumed, the replayed event is ON_RESUME, so the end event is ON_PAUSE.
    // skip(1) drops the replay, and the first later ON_PAUSE emits true and completes the stream.
    // For a destroyed owner, correspondingEvent throws OutsideLifecycleException, which
    // onErrorReturn turns into true, so the stream completes at once. Any other error still
    // propagates as an error.
    return takeUntil(
        Observable
            .combineLatest(
                events.take(1).map { correspondingEvent(it) },
                events.skip(1),
                BiFunction<Lifecycle.Event, Lifecycle.Event, Boolean> { end, event -> event == end },
            )
            .onErrorReturn { if (it is OutsideLifecycleException) true else throw it }
            .filter { it },
    )
}

/**
 * Completes the stream when the owner's lifecycle reaches event. Call on the main thread.
 */
fun <T> Observable<T>.bindUntilEvent(owner: LifecycleOwner, event: Lifecycle.Event): Observable<T> =
    takeUntil(owner.lifecycleEvents().filter { it == event })

/**
 * ON_PAUSE and ON_STOP are the latest event when the owner sits between phases, started but paused
 * or created but stopped, so they map to the end of the phase still open.
 */
private fun correspondingEvent(event: Lifecycle.Event): Lifecycle.Event = when (event) {
    Lifecycle.Event.ON_CREATE -> Lifecycle.Event.ON_DESTROY
    Lifecycle.Event.ON_START -> Lifecycle.Event.ON_STOP
    Lifecycle.Event.ON_RESUME -> Lifecycle.Event.ON_PAUSE
    Lifecycle.Event.ON_PAUSE -> Lifecycle.Event.ON_STOP
    Lifecycle.Event.ON_STOP -> Lifecycle.Event.ON_DESTROY
    Lifecycle.Event.ON_DESTROY -> throw OutsideLifecycleException("Cannot bind to lifecycle after destroy.")
    Lifecycle.Event.ON_ANY -> throw UnsupportedOperationException("Binding to $event not yet implemented")
}

/**
 * The owner's events, replaying the latest one: adding the observer delivers the events up to the
 * current state at once. The observer goes away at destroy; a destroyed owner, which would give it
 * no events, gives ON_DESTROY.
 */
private fun LifecycleOwner.lifecycleEvents(): Observable<Lifecycle.Event> {
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) return Observable.just(Lifecycle.Event.ON_DESTROY)
    // A BehaviorSubject keeps the latest event, so a subscriber that arrives after the observer
    // was added still learns the current phase.
    val events = BehaviorSubject.create<Lifecycle.Event>()
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            events.onNext(event)
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Removing the observer at destroy releases it from the lifecycle; the subject is
                // not completed, but no further events reach it.
                source.lifecycle.removeObserver(this)
            }
        }
    })
    return events.hide()
}
