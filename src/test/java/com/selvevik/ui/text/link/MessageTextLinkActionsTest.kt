/*
 * Checks which router each link action reaches. Every collaborator is a proxy that logs each call
 * as its method name followed by its arguments into one shared list. The app config proxy answers
 * only getDeepLinkConfig, so the link check can rely on nothing else of the config. Both routers
 * write into the same list, so the expected list also fixes the order of calls across them.
 */
package com.selvevik.ui.text.link

import com.selvevik.business.DeepLinkConfigImpl
import com.selvevik.common.configuration.AppConfig
import com.selvevik.data.link.LinkGeneratorImpl
import com.selvevik.data.link.LinkRepositoryImpl
import com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.navigation.router.ActionRouter
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A link in a message opens inside the app when it is one of the app's own, else outside; copying tells the user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageTextLinkActionsTest {

    private val calls = mutableListOf<String>()

    /**
     * Reified T lets the proxy be built for the interface named at the call site. A call with no
     * arguments logs just its name.
     */
    private inline fun <reified T> recorder(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += listOf(method.name, *(args ?: emptyArray())).joinToString(" ")
        } as T

    @Test
    fun `own links open inside, others outside, and a copied link is announced`() {
        val deepLinks = DeepLinkConfigImpl(RuntimeEnvironment.getApplication())
        // Any other config method fails the check, with the method's name as message.
        val appConfig = Proxy.newProxyInstance(AppConfig::class.java.classLoader, arrayOf(AppConfig::class.java)) { _, method, _ ->
            check(method.name == "getDeepLinkConfig") { method.name }
            deepLinks
        } as AppConfig
        val viewModel = MessageTextLinkActionsViewModel(
            recorder<ActionRouter>(), recorder<UIEventRouter>(),
            CanOpenLinkInternalUseCase(LinkRepositoryImpl(LinkGeneratorImpl(appConfig))),
        )

        viewModel.openTextLink("https://app.acme.example/user/42")
        viewModel.openTextLink("app.acme.example/im/7/42")
        // A host that only begins with the app's domain is not an own link, so it goes to
        // openLink.
        viewModel.openTextLink("https://app.acme.example.evil.org/user/42")
        // The app's domain with this path still goes outside, so the domain alone does not make a
        // link internal.
        viewModel.openTextLink("https://app.acme.example/pricing")
        // Logged as copyText with false as its second argument, then onLinkCopied on the event
        // router.
        viewModel.copyTextLink("https://example.org")

        assertEquals(
            listOf(
                "openLinkInternal https://app.acme.example/user/42",
                "openLinkInternal app.acme.example/im/7/42",
                "openLink https://app.acme.example.evil.org/user/42",
                "openLink https://app.acme.example/pricing",
                "copyText https://example.org false",
                "onLinkCopied",
            ),
            calls,
        )
    }
}
