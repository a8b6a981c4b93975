/*
 * Shows the form for creating a channel: a name, an optional description, an image from a nested
 * EditImageFragment, a public or private choice, and comment and reaction switches. Dependencies
 * come from a Toothpick sub-scope opened under the activity view-model scope, and the image is
 * read from an activity-scoped EditImageTransferViewModel. Pressing next hands every field value
 * to CreateChatViewModel.createChannel. A flow from the same view model decides whether the
 * reaction controls are shown.
 */
package com.selvevik.ui.create.chat.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commitNow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.create.chat.CreateChatViewModel
import com.selvevik.ui.create.chat.R
import com.selvevik.ui.create.chat.databinding.FragmentCreateChannelBinding
import com.selvevik.ui.edit.image.EditImageFragment
import com.selvevik.ui.edit.image.EditImageTransferViewModel
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import toothpick.ktp.delegate.inject

class CreateChannelFragment : Fragment() {

    private val viewModel by inject<CreateChatViewModel>()
    private val editImageTransferViewModel by activityViewModels<EditImageTransferViewModel>()

    private val nestedScreenRouter by inject<NestedScreenRouter>()

    private val appConfig by inject<AppConfig>()

    private lateinit var binding: FragmentCreateChannelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected delegates can already be read in
        // every later lifecycle callback.
        openActivityViewModelScope().openSubScope(ScopeName.CreateChatScope).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreateChannelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener {
                nestedScreenRouter.back()
            }

            // Next is enabled only when the name holds a non-whitespace character, so a name of "
            // " disables it.
            name.afterTextChanged { next.isEnabled = !it.isBlank() }

            next.setOnClickListener {
                // A missing name EditText falls back to an empty name, while a missing description
                // EditText passes null.
                viewModel.createChannel(
                    name.editText?.text?.toString().orEmpty(),
                    description.editText?.text?.toString(),
                    editImageTransferViewModel.requireData(),
                    if (appConfig.globalspacePublicChannelCreationEnabled) {
                        // The radio button is read only when the config allows public channels, so
                        // with that flag off the channel is always requested as non-public.
                        rbPublic.isChecked
                    } else {
                        false
                    },
                    switchAllowComments.isChecked,
                    switchAllowReactions.isChecked,
                )
            }

            // The image editor is added only into an empty container, so a fragment restored after
            // recreation is kept; commitNow attaches it before this method returns.
            if (childFragmentManager.findFragmentById(R.id.containerUpdateImage) == null) {
                childFragmentManager.commitNow {
                    replace(
                        R.id.containerUpdateImage,
                        EditImageFragment.newInstance(R.drawable.background_ic_camera)
                    )
                }
            }
        }

        setupPossibilityToCreatePublicChannel(appConfig.globalspacePublicChannelCreationEnabled)

        viewLifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, and collectLatest drops an
            // unfinished update when a newer value arrives.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isChannelReactionsEnabled.collectLatest { isEnabled ->
                    binding.switchAllowReactions.isVisible = isEnabled
                    binding.switchAllowReactionsHint.isVisible = isEnabled
                }
            }
        }
    }

    /**
     * With public creation allowed, the type switcher and its title are shown and the default type
     * description is hidden; otherwise it is the other way round.
     */
    private fun setupPossibilityToCreatePublicChannel(canCreatePublicChannel: Boolean) {
        binding.channelTypeSwitcher.isVisible = canCreatePublicChannel
        binding.channelTypeTitle.isVisible = canCreatePublicChannel
        binding.defaultChannelTypeDescription.isGone = canCreatePublicChannel
    }
}
