/*
 * Drives the message-link view model through a real router into a navigator that records each
 * Forward command as the intent its activity screen would start, without performing it. The use
 * case checks links against the same LinkGeneratorImpl that makes the test's links, so the app's
 * own links all come from one configuration. After the taps the main looper is idled so that
 * pending work posted there runs. The recorded intents are then compared by action, data and
 * target class, and the first three are given to the chat-link intent handler.
 */
package com.selvevik.ui.text.link

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.selvevik.ui.navigation.Forward
import com.github.terrakok.cicerone.Navigator
import com.selvevik.business.DeepLinkConfigImpl
import com.selvevik.business.configuration.AppConfigImpl
import com.selvevik.data.link.LinkGeneratorImpl
import com.selvevik.data.link.LinkRepositoryImpl
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase
import com.selvevik.setup.MainActivity
import com.selvevik.setup.navigation.ActionRouterImpl
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.intent.chat.link.ChatLinkIntentHandler
import com.selvevik.ui.intent.handler.HandleAbility
import com.selvevik.ui.navigation.ActivityScreen
import com.selvevik.ui.navigation.router.Router
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A link of the app's own domain tapped in a message opens MainActivity again with the link, where
 * its handler takes it, the app's own chat links included; any other link goes to the outside
 * browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InternalLinkTest {

    private val app = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<Intent>()
    private val cicerone = Cicerone.create(Router()).apply {
        // Every command is cast to a Forward to an ActivityScreen, so any other command fails the
        // cast and the test.
        getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                commands.forEach { opened += ((it as Forward).screen as ActivityScreen).createIntent(app) }
            }
        })
    }
    private val links = LinkGeneratorImpl(AppConfigImpl(DeepLinkConfigImpl(app)))
    private val viewModel = MessageTextLinkActionsViewModel(
        ActionRouterImpl(cicerone.router),
        Proxy.newProxyInstance(UIEventRouter::class.java.classLoader, arrayOf(UIEventRouter::class.java)) { _, _, _ -> null }
            as UIEventRouter,
        CanOpenLinkInternalUseCase(LinkRepositoryImpl(links)),
    )

    @Test
    fun `own links re-enter the app and reach their handler, others open outside`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).get()
        // One link for a workspace and one for the global space, so both kinds of own chat link
        // are covered.
        val ownChatLink = links.getChatLink(WorkspaceId(2), GroupId(42))
        val ownHomeChatLink = links.getChatLink(GlobalspaceId(1), GroupId(7))

        // A bare host with no scheme; the expected intent shows it reopened with an http scheme.
        viewModel.openTextLink("app.acme.example/im/2/42")
        viewModel.openTextLink(ownChatLink)
        viewModel.openTextLink(ownHomeChatLink)
        // The same path on a foreign host is expected to leave the app, so its intent has no
        // component.
        viewModel.openTextLink("https://example.org/im/2/42")
        shadowOf(Looper.getMainLooper()).idle()

        // Action, data and component class name are joined into one string per intent, so order
        // and all three fields are compared at once. A missing component prints as null.
        assertEquals(
            listOf(
                "android.intent.action.VIEW http://app.acme.example/im/2/42 ${MainActivity::class.java.name}",
                "android.intent.action.VIEW $ownChatLink ${MainActivity::class.java.name}",
                "android.intent.action.VIEW $ownHomeChatLink ${MainActivity::class.java.name}",
                "android.intent.action.VIEW https://example.org/im/2/42 null",
            ),
            opened.map { "${it.action} ${it.data} ${it.component?.className}" },
        )
        // The first three recorded intents are the own links. Each is passed with onCreate false
        // and must report EVENTUALLY.
        assertEquals(
            listOf(HandleAbility.EVENTUALLY, HandleAbility.EVENTUALLY, HandleAbility.EVENTUALLY),
            opened.take(3).map { ChatLinkIntentHandler().canHandle(activity, it, onCreate = false) },
        )
    }
}
