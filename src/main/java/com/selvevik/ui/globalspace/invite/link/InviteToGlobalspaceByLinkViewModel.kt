/*
 * Gives the invite-by-link screen its landing page path by calling the injected use case each time
 * the path is requested.
 */
package com.selvevik.ui.globalspace.invite.link

import androidx.lifecycle.ViewModel
import com.selvevik.domain.link.usecase.GetLandingPagePathUseCase
import toothpick.InjectConstructor

@InjectConstructor
internal class InviteToGlobalspaceByLinkViewModel(
    private val getLandingPagePathUseCase: GetLandingPagePathUseCase,
) : ViewModel() {

    fun getLandingPagePath(): String {
        return getLandingPagePathUseCase()
    }
}
