/*
 * Decides whether a VIEW intent holds a call link and then acts on it. canHandle checks the data,
 * the action, and the host and path against the configured call domain. handle then asks a view
 * model whether there is an active environment: if there is none, it reopens the link in a
 * browser; otherwise it opens the video call preview. The view model comes from an activity scope
 * where a factory binding is installed before any lookup.
 */
package com.selvevik.ui.calls.linkhandler

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.configuration.DeepLinkConfig
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.uniqueDIScope
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.intent.handler.HandleAbility
import com.selvevik.ui.intent.handler.IntentHandler
import com.selvevik.ui.navigation.router.DialogRouter
import toothpick.Scope
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance
import toothpick.smoothie.viewmodel.ViewModelUtil

class CallLinkIntentHandler : IntentHandler {

    override fun canHandle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean): HandleAbility =
        if (intent?.data == null) HandleAbility.NO
        else if (intent.noneActions(Intent.ACTION_VIEW)) HandleAbility.NO
        else if (intent.containsCallLink(KTP.openScope(ScopeName.AppScope).getInstance<DeepLinkConfig>().callDomain)) HandleAbility.EVENTUALLY
        else HandleAbility.NO

    override suspend fun handle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean) {
        // This relies on canHandle having seen non-null data; a null intent makes the non-null
        // assertion throw.
        val link = intent!!.data.toString()
        val vm = activity.openScope().getInstance<CallLinkIntentViewModel>()
        if (vm.isNotAuthorized()) {
            activity.openLinkInBrowserIgnoringDeeplink(link)
        } else {
            uniqueDIScope(ScopeName.CallsIntentHandlingScope) {
                getInstance<DialogRouter>().openVideoCallPreview(link)
            }
        }
    }

    private fun FragmentActivity.openScope(): Scope {
        // The binding below has to be installed before handle calls getInstance, so the view model
        // is built by this factory.
        val scope = openActivityViewModelScope(ScopeName.AuthIntentHandlingScope)
        // View model instances are resolved from the opened scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            CallLinkIntentViewModel::class.java,
            object : ViewModelProvider.Factory {
                // Creation is delegated to the scope, and the unchecked cast assumes the scope
                // returns an instance of modelClass.
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        return scope
    }

    private fun FragmentActivity.openLinkInBrowserIgnoringDeeplink(link: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The text/html type and the BROWSABLE category direct the link to a browser instead of
        // back into this handler.
        intent.setDataAndType(Uri.parse(link), "text/html")
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        startActivity(intent)
    }
}
