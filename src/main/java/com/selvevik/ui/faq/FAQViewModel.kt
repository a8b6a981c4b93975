/*
 * Supplies the FAQ address and routes links that leave it. faqPath calls the use case on every
 * read, and openLink sends each link to the internal opener when canOpenLinkInternalUseCase
 * accepts it, otherwise to the general one.
 */
package com.selvevik.ui.faq

import androidx.lifecycle.ViewModel
import com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase
import com.selvevik.domain.link.usecase.GetFaqPathUseCase
import com.selvevik.ui.navigation.router.ActionRouter
import toothpick.InjectConstructor

@InjectConstructor
internal class FAQViewModel(
    private val getFaqPathUseCase: GetFaqPathUseCase,
    private val actionRouter: ActionRouter,
    private val canOpenLinkInternalUseCase: CanOpenLinkInternalUseCase,
) : ViewModel() {

    val faqPath: String
        get() = getFaqPathUseCase()

    fun openLink(link: String) {
        if (canOpenLinkInternalUseCase(link)) {
            actionRouter.openLinkInternal(link)
        } else {
            actionRouter.openLink(link)
        }
    }
}
