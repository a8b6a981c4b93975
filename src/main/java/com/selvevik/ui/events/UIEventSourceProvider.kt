/*
 * This Toothpick provider exposes the injected UIEventSourceImpl as UIEventSource, and get returns
 * that instance without wrapping it.
 */
package com.selvevik.ui.events

import com.selvevik.ui.events.internal.UIEventSourceImpl

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
internal class UIEventSourceProvider(
    private val uiEventSourceImpl: UIEventSourceImpl
) :
    Provider<UIEventSource> {
    override fun get(): UIEventSource = uiEventSourceImpl
}
