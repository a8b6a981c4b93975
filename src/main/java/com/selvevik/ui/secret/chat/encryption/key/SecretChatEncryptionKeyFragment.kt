/*
 * Shows a secret chat's encryption key hash with a description naming the opponent, and lets the
 * user copy the key as grouped text. onCreate opens a sub-scope, binds the view model factory and
 * injects fields before calling super. onCreateView inflates the binding and wires the copy
 * button. onViewCreated loads the opponent name and key hash once and, while started, tracks chat
 * activity and blocks screenshots when the view model asks for it. onStop unblocks screenshots and
 * onDestroyView drops the binding.
 */
package com.selvevik.ui.secret.chat.encryption.key

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.common.di.putChatStateId
import com.selvevik.ui.common.ktx.blockScreenshots
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.unblockScreenshots
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.kit.user.getUiUserName
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.secret.chat.encryption.key.databinding.FragmentSecretChatEncryptionKeyBinding
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class SecretChatEncryptionKeyFragment : Fragment() {

    companion object {
        fun newInstance(chatStateId: ChatStateId): SecretChatEncryptionKeyFragment {
            val fragment = SecretChatEncryptionKeyFragment()
            fragment.arguments = fragment.arguments.putChatStateId(chatStateId)
            return fragment
        }
    }

    private val viewModel: SecretChatEncryptionKeyViewModel by inject()

    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView, so it
     * must only be used while the view exists.
     */
    private val binding: FragmentSecretChatEncryptionKeyBinding
        get() = checkNotNull(_binding)
    private var _binding: FragmentSecretChatEncryptionKeyBinding? = null

    private val actionRouter: ActionRouter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = openActivityViewModelSubScope(ScopeName.SecretChatEncryptionKeyScope)
        // View models of this fragment are resolved from the sub-scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            SecretChatEncryptionKeyViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        // Fills the injected viewModel and actionRouter delegates from the sub-scope, so neither
        // may be read before this call.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSecretChatEncryptionKeyBinding.inflate(inflater, container, false)
        setToolbar(binding.toolbar)

        binding.buttonCopy.setOnClickListener {
            // The key is set asynchronously in onViewCreated, so a tap before it loads does
            // nothing; this guard also keeps the non-null assertion in buildCopyText from failing.
            if (binding.vEncryptionKey.key == null) return@setOnClickListener
            actionRouter.copyText(buildCopyText(), false)
            showBottomSnackbar(R.string.mobile_copied_success)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs once per view; if loading fails, the default handler takes the exception and the
        // key stays null, so copying stays disabled in effect.
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            val opponent = viewModel.getOpponent()
            val userName = opponent.getUiUserName()
            binding.textMessage1.text = requireContext().getString(R.string.mobile_secret_chat_encryption_key_description_1, userName)
            binding.textMessage2.text = requireContext().getString(R.string.mobile_secret_chat_encryption_key_description_2, userName)

            binding.vEncryptionKey.key = viewModel.getSecretChatEncryptionKeyHash()
        }

        viewLifecycleScope.launch {
            // The block restarts on each entry to STARTED and its children are cancelled when the
            // view drops below it, so screenshot blocking is reapplied every time the fragment
            // becomes visible after onStop has undone it.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.trackActivityInChat()
                }
                launch {
                    if (viewModel.canNotDoScreenshots()) blockScreenshots()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Undoes blockScreenshots from onViewCreated, so leaving this screen does not keep
        // screenshots blocked.
        unblockScreenshots()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    // Separates key characters by spaces, four per line
    private fun buildCopyText(): String {
        val key = binding.vEncryptionKey.key!!
        return buildString {
            // For key "ABCDEFGH" the result is "A B C D\nE F G H": index 4 gets a newline instead
            // of a space, and nothing precedes the first character.
            key.forEachIndexed { index, char ->
                if (index > 0) {
                    if (index % 4 == 0) {
                        append("\n")
                    } else {
                        append(" ")
                    }
                }
                append(char)
            }
        }
    }
}
