/*
 * Implements ActionRouter by forwarding every call to ActionRouterImpl, except that openFile shows
 * a chat's images and videos inside the app. For those, it builds a ChatMediaFragment screen
 * through Router and tags the fragment with the injected Environment. Every other file goes
 * through openFileExternal, which again forwards to ActionRouterImpl.
 */
package com.selvevik.business.navigation.environment

import com.selvevik.common.LocalRID
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalFileId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.setup.navigation.ActionRouterImpl
import com.selvevik.ui.chat.media.ChatMediaFragment
import com.selvevik.ui.navigation.FragmentScreen
import com.selvevik.ui.navigation.putParentEnvironment
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.Router
import toothpick.InjectConstructor

/**
 * Toothpick builds this through constructor injection. The Environment it receives is the one
 * attached to the media screen that openFile opens.
 */
@InjectConstructor
class ActionEnvironmentRouterImpl(
    private val actionRouter: ActionRouterImpl,
    private val router: Router,
    private val environment: Environment,
) : ActionRouter {

    /**
     * chatStateId and internalFileId are only used by the in-app branch. The fallback keeps just
     * localRID and mimeType.
     */
    override fun openFile(chatStateId: ChatStateId?, internalFileId: InternalFileId, localRID: LocalRID, mimeType: String) {
        // Matches on the MIME type prefix and is case-sensitive: "image/png" and "video/mp4" of a
        // chat stay in the app, while "Image/png", "application/pdf", an empty string and a file
        // without a chat go to openFileExternal.
        if (chatStateId != null && (mimeType.startsWith("image") || mimeType.startsWith("video"))) {
            // The screen tag is the class simple name, "ChatMediaFragment". The !! holds because a
            // named class always has a simple name.
            val tabName = ChatMediaFragment::class.simpleName!!
            // The fragment is built inside the lambda, so Router creates it when needed, and each
            // instance gets its own arguments with the environment.
            val screen = FragmentScreen(null, false, tabName) {
                ChatMediaFragment.newInstance(chatStateId, internalFileId).apply {
                    // Adds the environment to the newInstance arguments and stores the result back.
                    arguments = arguments.putParentEnvironment(environment)
                }
            }
            // This is the only place in the class that uses router. Every other method goes to
            // actionRouter.
            router.navigateTo(screen)
        } else {
            openFileExternal(localRID, mimeType)
        }
    }

    /**
     * From here on, each method forwards its arguments unchanged. Empty strings, empty lists and
     * missing apps are handled by ActionRouterImpl, not here.
     */
    override fun copyText(text: String, showCopyToast: Boolean) {
        actionRouter.copyText(text, showCopyToast)
    }

    override fun exit() {
        actionRouter.exit()
    }

    override fun openAddContact(phone: String, name: String) {
        actionRouter.openAddContact(phone, name)
    }

    override fun openAppDetailsSettings() {
        actionRouter.openAppDetailsSettings()
    }

    override fun openAppInRuStore() {
        actionRouter.openAppInRuStore()
    }

    override fun openBiometricEnroll(biometric: Int) {
        actionRouter.openBiometricEnroll(biometric)
    }

    override fun openCall(phone: String) {
        actionRouter.openCall(phone)
    }

    override fun openEmail(email: String) {
        actionRouter.openEmail(email)
    }

    /**
     * This is both a public override and the fallback of openFile, so a change here affects both
     * paths.
     */
    override fun openFileExternal(localRID: LocalRID, mimeType: String) {
        actionRouter.openFileExternal(localRID, mimeType)
    }

    override fun openLink(link: String) {
        actionRouter.openLink(link)
    }

    override fun openLinkInternal(link: String) {
        actionRouter.openLinkInternal(link)
    }

    override fun openNotificationSettings() {
        actionRouter.openNotificationSettings()
    }

    override fun openPlayStore() {
        actionRouter.openPlayStore()
    }

    override fun openRuStore() {
        actionRouter.openRuStore()
    }

    override fun openRuStoreLanding() {
        actionRouter.openRuStoreLanding()
    }

    override fun openSms(phone: String, body: String) {
        actionRouter.openSms(phone, body)
    }

    override fun openSmsFewRecipients(phone: List<String>, body: String) {
        actionRouter.openSmsFewRecipients(phone, body)
    }

    override fun shareFile(localRID: LocalRID, displayFileName: String, mimeType: String) {
        actionRouter.shareFile(localRID, displayFileName, mimeType)
    }

    override fun shareFile(fileRIDAndNames: List<Pair<LocalRID, String>>) {
        actionRouter.shareFile(fileRIDAndNames)
    }

    override fun shareText(text: String) {
        actionRouter.shareText(text)
    }

    override fun showToast(text: Int) {
        actionRouter.showToast(text)
    }

    override fun showToast(text: String) {
        actionRouter.showToast(text)
    }
}
