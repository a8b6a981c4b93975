/*
 * Shows auto-deletion information as Compose content inside a ComposeView. onCreate builds a
 * Toothpick scope chain. It starts from the activity view model scope, then a chat scope keyed to
 * the grandparent fragment's view model store, then this fragment's own view model scope with
 * argument bindings. It then registers a factory so AutoDeletionInfoViewModel is created from that
 * scope, and injects the fields before super.onCreate. The view combines the deletion mode and the
 * transfer state, and draws content only while a title exists.
 */
package com.selvevik.ui.auto.messages.deletion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.auto.messages.deletion.inGreatestUnitForAutoDelete
import com.selvevik.ui.kit.auto.messages.deletion.toLongTextForAutoDelete
import com.selvevik.ui.kit.compose.MessengerTheme
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class AutoDeleteInfoFragment : Fragment() {

    /**
     * These delegates are filled when scope.inject runs in onCreate, so they must not be read
     * before that call.
     */
    private val themeHelper by EagerDelegateProvider(ThemeHelper::class.java)
    internal val autoDeletionIntroTransferViewModel by EagerDelegateProvider(AutoDeletionIntroTransferViewModel::class.java)
    private val viewModel by EagerDelegateProvider(AutoDeletionInfoViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Chat scope is bound to the grandparent fragment's view model store
        val scope = openActivityViewModelScope()
            .openSubScope(ScopeName.ChatScope.makeUniqueFor(requireParentFragment().requireParentFragment().viewModelStore))
            .openSubScope(ScopeName.FragmentViewModelScope(this.viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
        // Binds AutoDeletionInfoViewModel in the scope through a ViewModelProvider factory that
        // takes its instances from the same scope, so the injected viewModel is held by this
        // fragment's ViewModelStore.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            AutoDeletionInfoViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast is unchecked because getInstance returns the requested class but the
                // factory's signature is generic.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Injecting before super.onCreate means the fields are already set when the superclass
        // restores state.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, which
        // follows the fragment's view lifecycle rather than the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Null states are dropped, so the value stays false until the transfer view model
            // emits a real one.
            val isTransferredState = autoDeletionIntroTransferViewModel
                .state.filterNotNull()
                .collectAsStateWithLifecycle(initialValue = false)
            // An Enabled mode turns its message lifetime into text in its greatest unit; Disabled
            // and a null mode both map to null.
            val autoDeleteTitle = viewModel.autoMessagesDeletionMode
                .map { autoDeletionMode ->
                    when (autoDeletionMode) {
                        is ChatState.AutoMessagesDeletionMode.Enabled -> {
                            autoDeletionMode.messageLifetime
                                .inGreatestUnitForAutoDelete()
                                .toLongTextForAutoDelete(requireContext())
                        }

                        ChatState.AutoMessagesDeletionMode.Disabled -> null
                        null -> null
                    }
                }
            // Nothing is composed until a non-null title arrives, so a disabled or unknown mode
            // leaves the view empty.
            autoDeleteTitle.collectAsStateWithLifecycle(initialValue = null).value?.let { title ->
                MessengerTheme(theme = themeHelper.defaultTheme) {
                    // The fragment is passed along as the owner the content uses for its
                    // auto-deletion work.
                    AutoDeleteInfoContent(
                        autoDeleteTitle = title,
                        autoDeletionOwnerFragment = this@AutoDeleteInfoFragment,
                        isTransferredState = isTransferredState
                    )
                }
            }
        }
    }
}
