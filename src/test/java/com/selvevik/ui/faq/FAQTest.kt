/*
 * Builds the link repository from the real app and deep-link configuration over the Robolectric
 * application, then checks FAQViewModel's page address and how it routes links. The ActionRouter
 * is a proxy that records each method name with its first argument. This shows whether a link went
 * to the in-app route or the browser route.
 */
package com.selvevik.ui.faq

import android.app.Application
import com.selvevik.business.DeepLinkConfigImpl
import com.selvevik.business.configuration.AppConfigImpl
import com.selvevik.data.link.LinkGeneratorImpl
import com.selvevik.data.link.LinkRepositoryImpl
import com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase
import com.selvevik.domain.link.usecase.GetFaqPathUseCase
import com.selvevik.ui.navigation.router.ActionRouter
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The help page is the web FAQ; links in it to the app's own pages open inside, other links in the browser. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FAQTest {

    @Test
    fun `the FAQ page is on the web, and its links open inside the app or in the browser`() {
        val links = LinkRepositoryImpl(LinkGeneratorImpl(AppConfigImpl(DeepLinkConfigImpl(RuntimeEnvironment.getApplication()))))
        val opened = mutableListOf<Pair<String, Any?>>()
        val viewModel = FAQViewModel(
            GetFaqPathUseCase(links),
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ActionRouter::class.java)) { _, m, args ->
                opened += m.name to args?.first()
                null
            } as ActionRouter,
            CanOpenLinkInternalUseCase(links),
        )

        // The page address comes through GetFaqPathUseCase from the configured links.
        assertEquals("https://app.acme.example/faq", viewModel.faqPath)
        // User pages and group invites on the app host count as internal. The same paths on
        // another host, and other app-host paths such as a deeper FAQ page, go to the browser.
        viewModel.openLink("https://app.acme.example/user/42")
        viewModel.openLink("https://app.acme.example/group/invite/abc")
        viewModel.openLink("https://elsewhere.example/user/42")
        viewModel.openLink("https://app.acme.example/faq/other")
        assertEquals(
            listOf(
                "openLinkInternal" to "https://app.acme.example/user/42",
                "openLinkInternal" to "https://app.acme.example/group/invite/abc",
                "openLink" to "https://elsewhere.example/user/42",
                "openLink" to "https://app.acme.example/faq/other",
            ),
            opened,
        )
    }
}
