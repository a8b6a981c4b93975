/*
 * Shows a read-only preview of the poll being composed and sends it when the create button is
 * tapped. The poll draft comes from a view model shared with the activity, and it is drawn as if
 * already sent, with no voters, a SENT status and the current time. onCreate opens a dependency
 * sub-scope, binds the view model factory and injects fields, all before calling super.onCreate. A
 * create tap passes the same draft to PreviewPollViewModel and then routes back to a marked
 * screen.
 */
package com.selvevik.ui.poll.create.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.chat.messages.entity.NewPoll
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.common.di.putChatStateId
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.message.component.poll.mapper.preparePollSubtitleWithAutoCompleteDate
import com.selvevik.ui.message.component.poll.mapper.preparePollSubtitleWithoutAutoCompleteDate
import com.selvevik.ui.message.component.poll.model.PollImmutableInfoUIModel
import com.selvevik.ui.message.component.poll.model.PollStateUIModel
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.poll.create.databinding.FragmentPollPreviewBinding
import com.selvevik.ui.poll.create.transfer.NewPollTransferViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class PreviewPollFragment : Fragment() {
    private val viewModel by inject<PreviewPollViewModel>()
    private val appScreenRouter by inject<AppScreenRouter>()

    private val newPollTransferViewModel by activityViewModels<NewPollTransferViewModel>()

    private var _binding: FragmentPollPreviewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentPollPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped here to release the
        // destroyed view hierarchy.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = openActivityViewModelSubScope(ScopeName.PreviewPollScope)
        // View models of this fragment are created through the sub-scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            PreviewPollViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast is unchecked because the factory returns whatever instance the scope
                // holds for the requested class; this lets the scope supply PreviewPollViewModel's
                // constructor arguments.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Fills the viewModel and appScreenRouter delegates, which must not be read before this
        // call.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(binding.toolbar, false, true)

        // With collectLatest, a new tap cancels a createPoll still suspended from an earlier tap
        // and starts it again; the job stops with the view lifecycle.
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            binding.create.clicks()
                .collectLatest {
                    createPoll()
                }
        }

        binding.run {
            // Throws if no draft has been stored in the shared view model.
            val newPoll = newPollTransferViewModel.requireValue()!!
            val poll = PollImmutableInfoUIModel(
                question = newPoll.question,
                options = newPoll.options,
                availableMultiChoice = newPoll.availableMultiChoice,
                isCompleted = false
            )
            // One timestamp feeds both the auto-complete date and the shown message time, so the
            // two always agree.
            val createTimestamp = System.currentTimeMillis()
            val state = PollStateUIModel(
                numberOfVoters = 0L,
                optionState = newPoll.options
                    .map { PollStateUIModel.OptionState(rateOfVoters = 0f, hasMyVote = false) },
                subtitle = prepareSubtitle(
                    newPoll.autoComplete,
                    createPollTimestampInMillis = createTimestamp
                )
            )
            // Disabled so the preview cannot be voted on.
            pollView.isEnabled = false
            pollView.setImmutableInfo(poll, state)
            pollStateView.setStatus(MessageState.Status.SENT)
            pollStateView.setTime(createTimestamp)
        }
    }

    private fun prepareSubtitle(
        autoComplete: NewPoll.AutoComplete,
        createPollTimestampInMillis: Long,
    ): String = when (autoComplete) {
        NewPoll.AutoComplete.Disabled -> requireContext().preparePollSubtitleWithoutAutoCompleteDate()
        is NewPoll.AutoComplete.Enabled -> requireContext().preparePollSubtitleWithAutoCompleteDate(
            createPollTimestampInMillis + autoComplete.lifetime.countMilliseconds()
        )
    }

    private suspend fun createPoll() {
        // Reads the draft again at tap time rather than reusing the value captured when the
        // preview was drawn.
        viewModel.create(newPollTransferViewModel.requireValue()!!)
        // Runs only after create returns, so a failed send leaves the user on this screen.
        appScreenRouter.backToMarkedScreen()
    }

    companion object {
        fun newInstance(chatStateId: ChatStateId) = PreviewPollFragment().apply {
            // arguments is null on a new fragment, so putChatStateId is called on a nullable
            // receiver, and its result replaces the arguments.
            arguments = arguments.putChatStateId(chatStateId)
        }
    }
}
