/*
 * This Toothpick provider exposes the injected UIEventSourceImpl as UIEventRouter, and get returns
 * that instance without wrapping it.
 */
package com.selvevik.ui.events

import com.selvevik.ui.events.internal.UIEventSourceImpl

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
internal class UIEventRouterProvider(
    private val uiEventSourceImpl: UIEventSourceImpl
) :
    Provider<UIEventRouter> {
    override fun get(): UIEventRouter = uiEventSourceImpl
}
