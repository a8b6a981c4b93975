/*
 * Sends an unauthorized user to account sign-in when an intent arrives. canHandle gets the view
 * model from a scope tied to the activity's view-model lifetime. It claims the intent for instant
 * handling only when no active environment exists, and declines otherwise. handle opens the same
 * named scope to get the router and opens sign-in, passing along the onCreate flag.
 */
package com.selvevik.ui.intent.auth

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.intent.handler.HandleAbility
import com.selvevik.ui.intent.handler.IntentHandler
import com.selvevik.ui.navigation.router.AuthRouter
import toothpick.Scope
import toothpick.ktp.extension.getInstance
import toothpick.smoothie.viewmodel.ViewModelUtil

class AuthIntentHandler : IntentHandler {

    override fun canHandle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean): HandleAbility {
        val currentScope = activity.openScope()
        val viewModel = currentScope.getInstance<AuthIntentHandingViewModel>()

        return if (viewModel.isNotAuthorized()) HandleAbility.INSTANTLY
        else HandleAbility.NO
    }

    override suspend fun handle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean) {
        val currentScope = activity.openScope()
        val router = currentScope.getInstance<AuthRouter>()

        router.openAccountSignIn(onCreate)
    }

    /**
     * Opens the activity-bound scope under the auth handling name and installs a view-model
     * binding, so the scope supplies the view model through the activity's ViewModel store instead
     * of constructing a new instance.
     */
    private fun FragmentActivity.openScope(): Scope {
        return openActivityViewModelScope(ScopeName.AuthIntentHandlingScope)
            .run {
                // Binds the view model so that it is created from this scope
                val scope = this
                ViewModelUtil.installViewModelBinding(
                    scope,
                    this@openScope,
                    AuthIntentHandingViewModel::class.java,
                    object : ViewModelProvider.Factory {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                            scope.getInstance(modelClass) as T
                    }
                )
                scope
            }
    }
}
