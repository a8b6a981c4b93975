/*
 * Intercepts incoming intents while the server is marked outdated. canHandle reads the stored
 * state synchronously and claims the intent instantly only when that state is true. handle then
 * opens the outdated-server screen directly on creation; otherwise it reruns the check under a
 * loading dialog and routes either to that screen or back through loopBack. The view model comes
 * from an activity view-model scope that is opened and bound again on every lookup.
 */
package com.selvevik.ui.outdated.server

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.intent.handler.HandleAbility
import com.selvevik.ui.intent.handler.IntentHandler
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.navigation.router.AppScreenRouter
import toothpick.Scope
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance
import toothpick.smoothie.viewmodel.ViewModelUtil

class OutdatedServerIntentHandler : IntentHandler {

    override fun canHandle(
        activity: FragmentActivity,
        intent: Intent?,
        onCreate: Boolean
    ): HandleAbility {
        // This reads the stored state without rechecking, so it is cheap enough to run for each
        // intent.
        return if (getViewModel(activity).getOutdatedServerState()) {
            HandleAbility.INSTANTLY
        } else {
            HandleAbility.NO
        }
    }

    override suspend fun handle(
        activity: FragmentActivity,
        intent: Intent?,
        onCreate: Boolean
    ) {
        val scope = KTP.openScope(ScopeName.AppScope)
        val appRouter = scope.getInstance<AppScreenRouter>()
        // On creation there is no recheck; the outdated screen opens immediately.
        if (onCreate) {
            appRouter.openOutdatedServer()
            return
        }
        // A failed check is reported and treated as an outdated server
        val outdated = activity.withLoadingDialog {
            runCatching {
                getViewModel(activity).recheckOutdatedServer()
            }.getOrElse {
                scope.getInstance<ExceptionHandler>().handleException(it)
                true
            }
        }
        if (outdated) {
            appRouter.openOutdatedServer()
        } else {
            // The original intent and onCreate flag are handed back to the app router once the
            // server is no longer outdated.
            appRouter.loopBack(intent, onCreate)
        }
    }

    /**
     * Every call opens the scope and reinstalls the view-model binding before resolving the view
     * model.
     */
    private fun getViewModel(activity: FragmentActivity): OutdatedServerViewModel {
        return openScope(activity).getInstance()
    }

    private fun openScope(appCompatActivity: FragmentActivity): Scope {
        val scope = appCompatActivity.openActivityViewModelScope(ScopeName.OutdatedServerScope)
        ViewModelUtil.installViewModelBinding(
            scope,
            appCompatActivity,
            OutdatedServerViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return scope.getInstance(modelClass)
                }
            }
        )
        return scope
    }
}
