/*
 * Checks when BaseViewModel delivers states to a lifecycle observer. States reach it from the
 * phase it was bound in until the event that ends that phase, and an owner that is already
 * destroyed receives none.
 */
package com.selvevik.core.base

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelTest {

    private data class State(val n: Int) : BaseState()

    private class TestViewModel : BaseViewModel<BaseAction, State>() {
        override val stateScheduler = null
        override fun hold(action: BaseAction) = Unit
        fun push(n: Int) = updateState(State(n))
    }

    private class Owner : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    /**
     * Binds the observer while the owner is in a given state, pushes 1 twice, moves the owner with
     * the closing event, then pushes 2. The seen list shows which pushes arrived, and a single 1
     * for two equal pushes shows a repeated state is delivered once.
     */
    private fun observedUntil(boundIn: Lifecycle.Event, closing: Lifecycle.Event): List<Int> {
        val owner = Owner()
        val viewModel = TestViewModel()
        val seen = mutableListOf<Int>()
        owner.lifecycle.handleLifecycleEvent(boundIn)
        viewModel.observeState(owner) { seen += it.n }
        viewModel.push(1)
        viewModel.push(1)
        owner.lifecycle.handleLifecycleEvent(closing)
        viewModel.push(2)
        return seen
    }

    @Test
    fun `states stop at the event that closes the phase they were observed in`() {
        assertEquals(listOf(1), observedUntil(Lifecycle.Event.ON_RESUME, Lifecycle.Event.ON_PAUSE))
        assertEquals(listOf(1), observedUntil(Lifecycle.Event.ON_START, Lifecycle.Event.ON_STOP))
        // Moving from started to resumed ends no phase, so the state pushed after it still
        // arrives.
        assertEquals(listOf(1, 2), observedUntil(Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME))
    }

    @Test
    fun `observing after destroy delivers nothing`() {
        val owner = Owner()
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        val viewModel = TestViewModel()
        val seen = mutableListOf<Int>()
        viewModel.observeState(owner) { seen += it.n }
        viewModel.push(1)
        assertEquals(emptyList<Int>(), seen)
    }
}
