/*
 * Decides whether an activity's intent must be diverted to the force-update screen. canHandle
 * reads the flag from ForceUpdateViewModel and answers INSTANTLY or NO. handle routes through
 * AppScreenRouter from the app-wide scope: on creation it opens the force-update screen at once,
 * otherwise it rechecks under a loading dialog and either opens that screen or hands the intent
 * back via loopBack. The view model lives in an activity-bound ForceUpdateScope wired into the
 * activity's ViewModelProvider.
 */
package com.selvevik.ui.forceupdate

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
import toothpick.smoothie.viewmodel.ViewModelUtil

internal class ForceUpdateIntentHandler : IntentHandler {

    override fun canHandle(
        activity: FragmentActivity,
        intent: Intent?,
        onCreate: Boolean
    ): HandleAbility {
        // Only the synchronous forceUpdate getter is read here; the suspend recheck is left to
        // handle.
        return if (getViewModel(activity).forceUpdate) HandleAbility.INSTANTLY else HandleAbility.NO
    }

    override suspend fun handle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean) {
        val scope = KTP.openScope(ScopeName.AppScope)
        val router = scope.getInstance(AppScreenRouter::class.java, null)
        // On creation the screen opens without calling recheckForceUpdate.
        if (onCreate) {
            router.openForceUpdate()
        } else {
            val forceUpdate = activity.withLoadingDialog {
                var hasAccess = true
                try {
                    val vm = getViewModel(activity)
                    hasAccess = vm.recheckForceUpdate()
                } catch (e: Throwable) {
                    scope.getInstance(ExceptionHandler::class.java, null).handleException(e)
                }
                // A failed check is treated as a required update
                hasAccess
            }
            // True, including after an exception, opens the force-update screen; false passes the
            // intent and onCreate back to the router.
            if (forceUpdate) {
                router.openForceUpdate()
            } else {
                router.loopBack(intent, onCreate)
            }
        }
    }


    private fun getViewModel(activity: FragmentActivity): ForceUpdateViewModel {
        return openScope(activity).getInstance(ForceUpdateViewModel::class.java, null)
    }

    private fun openScope(activity: FragmentActivity): Scope {
        val scope = activity.openActivityViewModelScope(ScopeName.ForceUpdateScope)
        // Let the activity's ViewModelProvider build the view model from this scope
        ViewModelUtil.installViewModelBinding(
            scope,
            activity,
            ForceUpdateViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Resolves the requested class from the ForceUpdateScope opened above.
                    return scope.getInstance(modelClass)
                }
            }
        )
        return scope
    }
}
