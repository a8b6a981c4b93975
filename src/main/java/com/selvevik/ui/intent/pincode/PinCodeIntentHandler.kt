/*
 * Decides whether a launching intent must pass through the pin code dialog, and opens that dialog
 * when it must. canHandle first opens an activity-bound view model scope and installs a binding so
 * that PinCodeViewModel is built by that scope. It then asks the view model whether the
 * active-time session has expired. handle asks the app-scoped DialogRouter to open the dialog and
 * forwards the intent.
 */
package com.selvevik.ui.intent.pincode

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.intent.handler.HandleAbility
import com.selvevik.ui.intent.handler.IntentHandler
import com.selvevik.ui.navigation.router.DialogRouter
import toothpick.Scope
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance
import toothpick.smoothie.viewmodel.ViewModelUtil

class PinCodeIntentHandler : IntentHandler {

    /**
     * Only the session state decides the answer; intent and onCreate are not read. An expired
     * session yields EVENTUALLY, anything else NO.
     */
    override fun canHandle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean) =
        if (openScope(activity).getInstance<PinCodeViewModel>().isActiveTimeSessionExpired()) {
            HandleAbility.EVENTUALLY
        } else {
            HandleAbility.NO
        }

    override suspend fun handle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean) {
        KTP.openScope(ScopeName.AppScope).getInstance<DialogRouter>().openPinCodeDialog(intent)
    }

    /**
     * Each call opens the named scope and installs the binding before returning, so getInstance of
     * PinCodeViewModel resolves through this setup.
     */
    private fun openScope(activity: FragmentActivity): Scope {
        val scope = activity.openActivityViewModelScope(ScopeName.PinCodeIntentHandingScope)
        // The view model is created from the opened scope's bindings
        ViewModelUtil.installViewModelBinding(
            scope,
            activity,
            PinCodeViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The factory resolves whatever class it is asked for from the same scope it was
                // installed into.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        return scope
    }
}
