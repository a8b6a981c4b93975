/*
 * Routes each intent to the first provided handler whose canHandle is not NO, and opens home on a
 * fresh launch when no handler accepts or the accepting one answers EVENTUALLY.
 */
package com.selvevik.ui.intent.handler

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.selvevik.ui.navigation.router.AppScreenRouter
import toothpick.InjectConstructor

@InjectConstructor
class IntentHandlersSupervisorImpl(
    private val intentHandlersProvider: IntentHandlersProvider,
    private val screenRouter: AppScreenRouter,
) : IntentHandlersSupervisor {

    override suspend fun onCreate(
        activity: FragmentActivity,
        intent: Intent?,
        savedInstanceState: Bundle?,
    ) {
        // A restored activity, shown by a non-null bundle, is left as is: no handler runs and home
        // is not reopened.
        if (savedInstanceState != null) {
            return
        }

        val onCreate = true
        for (handler in intentHandlersProvider.handlers) {
            when (handler.canHandle(activity, intent, onCreate)) {
                HandleAbility.INSTANTLY -> {
                    handler.handle(activity, intent, onCreate)
                    return
                }

                HandleAbility.EVENTUALLY -> {
                    goToDefaultRoute()
                    handler.handle(activity, intent, onCreate)
                    return
                }

                HandleAbility.NO -> Unit
            }
        }

        // Either no handler accepted or the list was empty, so a fresh launch still lands on home.
        goToDefaultRoute()
    }

    private fun goToDefaultRoute() {
        screenRouter.openHome()
    }

    override suspend fun onNewIntent(
        activity: FragmentActivity,
        intent: Intent?,
    ) {
        if (intent == null) {
            return
        }

        // An intent marked by markLoopBack(true) is run as a fresh launch, and passing null keeps
        // the restore check from stopping it.
        if (intent.isLoopBackFromOnCreate()) {
            onCreate(activity, intent, null)
            return
        }

        val canReplay = false
        for (handler in intentHandlersProvider.handlers) {
            when (handler.canHandle(activity, intent, canReplay)) {
                // Outside onCreate nothing opens home, so EVENTUALLY is treated like INSTANTLY; if
                // no handler accepts, the intent is dropped.
                HandleAbility.EVENTUALLY,
                HandleAbility.INSTANTLY,
                -> {
                    handler.handle(activity, intent, canReplay)
                    return
                }

                HandleAbility.NO -> Unit
            }
        }
    }
}
