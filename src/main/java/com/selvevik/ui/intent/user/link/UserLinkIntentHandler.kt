/*
 * Handles view intents whose path points at a user, such as "/user/42". canHandle accepts them,
 * and handle then picks one of two outcomes. A link to the user's own account opens the account
 * dialog. Any other id is synced behind a loading dialog, and the result leads to either a profile
 * dialog or a snackbar.
 */
package com.selvevik.ui.intent.user.link

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.uniqueDIScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.entity.SyncUserResult
import com.selvevik.ui.global.snackbar.showGlobalSnackbar
import com.selvevik.ui.intent.handler.HandleAbility
import com.selvevik.ui.intent.handler.IntentHandler
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.navigation.router.DialogRouter
import toothpick.ktp.extension.getInstance

class UserLinkIntentHandler : IntentHandler {

    /**
     * Anchored on both ends, so "/user/42" and "/user/-7/" match but "/user/42/posts" and
     * "/user/abc" do not. Group 1 captures the optionally negative number.
     */
    private val userLinkRegEx by lazy { Regex("^/user/(-?\\d+)(?:$|/$)") }

    /**
     * The noneActions check against ACTION_VIEW runs before the path is read. A missing intent,
     * data or path also gives NO.
     */
    override fun canHandle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean): HandleAbility {
        if (intent.noneActions(Intent.ACTION_VIEW)) return HandleAbility.NO

        val path = intent?.data?.path ?: return HandleAbility.NO
        return if (userLinkRegEx.matches(path)) HandleAbility.EVENTUALLY else HandleAbility.NO
    }

    override suspend fun handle(activity: FragmentActivity, intent: Intent?, onCreate: Boolean) {
        uniqueDIScope(ScopeName.UserLinkScope) {
            // The non-null assertions rely on canHandle having accepted this same intent, which
            // guarantees a path matching the regex.
            val path = requireNotNull(requireNotNull(intent).data!!.path)
            // "/user/-7" gives UserId(-7). A digit run too long for a Long makes toLong throw.
            val userId = UserId(userLinkRegEx.find(path)!!.groups[1]!!.value.toLong())
            val viewModel = getInstance<UserLinkViewModel>()
            val dialogRouter = getInstance<DialogRouter>()
            val exceptionHandler = getInstance<ExceptionHandler>()

            // The user's own id skips the network sync and goes straight to the account dialog.
            if (viewModel.isMyAccount(userId)) {
                dialogRouter.openAccount()
            } else {
                // An exception thrown inside runSafe, including one from the sync, ends in the
                // generic error snackbar from onError.
                exceptionHandler.runSafe {
                    when (val result = activity.withLoadingDialog { viewModel.syncUser(userId) }) {
                        SyncUserResult.Failure.USER_NOT_EXIST ->
                            activity.showGlobalSnackbar(R.string.mobile_user_does_not_exist)
                        SyncUserResult.Failure.CONNECTION_PROBLEM ->
                            activity.showGlobalSnackbar(R.string.mobile_unknown_connection_exception)
                        is SyncUserResult.Success ->
                            dialogRouter.showUserProfile(result.id)
                    }
                }.onError {
                    activity.showGlobalSnackbar(R.string.mobile_share_extension_error_message)
                }
            }
        }
    }
}
