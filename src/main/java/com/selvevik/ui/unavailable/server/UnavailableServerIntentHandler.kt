/*
 * Redirects an incoming intent to the unavailable-server screen when the server is currently
 * marked unavailable. canHandle reads the state synchronously through a UnavailableServerViewModel
 * bound to the handling activity's view-model scope. It answers INSTANTLY for true and NO
 * otherwise. handle then asks the app router to open the screen, but only during creation.
 */
package com.selvevik.ui.unavailable.server

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.intent.handler.HandleAbility
import com.selvevik.ui.intent.handler.IntentHandler
import com.selvevik.ui.navigation.router.AppScreenRouter
import toothpick.Scope
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance
import toothpick.smoothie.viewmodel.ViewModelUtil

class UnavailableServerIntentHandler : IntentHandler {

    override fun canHandle(
        activity: FragmentActivity,
        intent: Intent?,
        onCreate: Boolean
    ): HandleAbility {
        // Opens the scope and installs the binding on every call, then reads the one-shot value,
        // where true means unavailable.
        val state = getViewModel(activity).unavailableServerStateOnce
        return if (state) HandleAbility.INSTANTLY else HandleAbility.NO
    }

    override suspend fun handle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean) {
        val appRouter = KTP.openScope(ScopeName.AppScope)
            .getInstance<AppScreenRouter>()
        // With onCreate false the call does nothing, even though canHandle may have answered
        // INSTANTLY.
        if (onCreate) {
            appRouter.openUnavailableServer()
        }
    }

    private fun getViewModel(activity: FragmentActivity) = openScope(activity)
        .getInstance<UnavailableServerViewModel>()

    private fun openScope(activity: FragmentActivity): Scope {
        // Uses the activity's view-model scope for UnavailableServerScope and binds the ViewModel
        // class to a factory that builds it from that scope.
        return activity.openActivityViewModelScope(ScopeName.UnavailableServerScope).also { scope ->
            ViewModelUtil.installViewModelBinding(
                scope,
                activity,
                UnavailableServerViewModel::class.java,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        scope.getInstance(modelClass) as T
                }
            )
        }
    }
}
