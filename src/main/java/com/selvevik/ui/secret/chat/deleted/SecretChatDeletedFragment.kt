/*
 * Shows a screen saying a secret chat was deleted, and by whom. onCreate opens a DI sub-scope,
 * binds the view model to it and injects the fragment. onViewCreated then loads the deleted state
 * in a coroutine tied to the view's lifecycle. The view starts hidden and is filled in and
 * revealed only when that state arrives.
 */
package com.selvevik.ui.secret.chat.deleted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.selvevik.common.di.ScopeName
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.user.entity.User
import com.selvevik.ui.common.di.putChatStateId
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.user.uiUserName
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.avatar.setImage
import com.selvevik.ui.secret.chat.deleted.databinding.FragmentSecretChatDeletedBinding

import kotlinx.coroutines.launch

import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil

class SecretChatDeletedFragment : Fragment(R.layout.fragment_secret_chat_deleted) {

    private val viewModel: SecretChatDeletedViewModel by EagerDelegateProvider(SecretChatDeletedViewModel::class.java)
    private var _binding: FragmentSecretChatDeletedBinding? = null
    /**
     * Non-null access only works between onCreateView and onDestroyView; outside that window
     * _binding is null and this throws.
     */
    private val binding: FragmentSecretChatDeletedBinding get() = _binding!!

    companion object {
        /**
         * The chat state id travels in the fragment arguments, so it survives re-creation of the
         * fragment by the system.
         */
        fun newInstance(chatStateId: ChatStateId): SecretChatDeletedFragment {
            return SecretChatDeletedFragment().apply {
                arguments = arguments.putChatStateId(chatStateId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each screen gets its own child scope, so the view model's dependencies are resolved for
        // this screen.
        val scope = openActivityViewModelSubScope(ScopeName.SecretChatDeletedScope)
        // View models are resolved from the sub-scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            SecretChatDeletedViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            },
        )
        // Injection runs after the binding is installed, so the injected view model comes from the
        // factory above. Both steps run before super.onCreate.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSecretChatDeletedBinding.inflate(inflater, container, false)
        with(binding) {
            // Views stay hidden until the deleted state loads, so partly filled content never
            // shows.
            hideContent()
            buttonBack.setOnClickListener { requireActivity().onBackPressed() }
            buttonClose.setOnClickListener { requireActivity().onBackPressed() }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine is cancelled with the view's lifecycle, so it never touches the binding
        // after onDestroyView clears it.
        viewLifecycleScope.launch {
            val secret = viewModel.getDeletedState()
            // The screen assumes the chat's state is Deleted; any other state makes this cast
            // throw.
            val deletedState = secret.deletedState as SecretP2P.DeletedState.Deleted
            binding.showContent(secret, deletedState.deletedBy)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun FragmentSecretChatDeletedBinding.hideContent() {
        imageOpponentAvatar.hide()
        textTitle.hide()
        textSubtitle.hide()
        buttonBack.hide()
    }

    private fun FragmentSecretChatDeletedBinding.showContent(
        secret: SecretP2P,
        deletedBy: User,
    ) = with(this@SecretChatDeletedFragment) {
        // The avatar is requested at 24dp, converted to pixels by the dp extension.
        imageOpponentAvatar.setImage(secret.opponent.uiAvatarImage(24f.dp))
        // When the current user deleted the chat, the "mine" wording is used; otherwise the
        // generic wording is used. Both include the deleter's display name.
        textSubtitle.text = when {
            deletedBy.isMe ->
                getString(R.string.mobile_secret_chat_deleted_description_mine, deletedBy.uiUserName)
            else ->
                getString(R.string.mobile_secret_chat_deleted_description, deletedBy.uiUserName)
        }

        imageOpponentAvatar.show()
        textTitle.show()
        textSubtitle.show()
        buttonBack.show()
    }
}
