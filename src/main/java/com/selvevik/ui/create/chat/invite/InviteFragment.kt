/*
 * Shows three invite options and a back button, sending each tap to the nested router. The router
 * is injected from the create-chat scope in onCreate before super.onCreate. Each open call passes
 * that scope's name on to the screen it opens.
 */
package com.selvevik.ui.create.chat.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.create.chat.databinding.FragmentInviteBinding
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import toothpick.ktp.delegate.inject

/**
 * The invite step of the create-chat sheet: invite people to the app by link, phone or email. The
 * chosen screen opens in the same sheet, under the create-chat scope.
 */
class InviteFragment : Fragment() {

    /**
     * Filled when inject(this) runs in onCreate, before any view or click exists.
     */
    private val nestedScreenRouter: NestedScreenRouter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        openActivityViewModelScope()
            .openSubScope(ScopeName.CreateChatScope)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentInviteBinding.inflate(inflater, container, false).apply {
        toolbar.setNavigationOnClickListener { nestedScreenRouter.back() }
        viaLink.setOnClickListener { nestedScreenRouter.openInviteViaLink(ScopeName.CreateChatScope.value) }
        viaPhone.setOnClickListener { nestedScreenRouter.openInviteViaPhone(ScopeName.CreateChatScope.value) }
        viaEmail.setOnClickListener { nestedScreenRouter.openInviteViaEmail(ScopeName.CreateChatScope.value) }
    }.root
}
