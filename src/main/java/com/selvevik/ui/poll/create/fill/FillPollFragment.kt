/*
 * Fragment screen where the user composes a poll: a question, answer options, a multi-choice
 * switch and an optional auto-complete lifetime. In onCreate it emits null to the new-poll holder
 * and a one-day default to the lifetime holder. If the view is rebuilt while the holder still has
 * a NewPoll, onCreateView refills the form from it. Lifetime changes arrive through the
 * activity-scoped lifetime holder, which the selector dialog shares, and update the label.
 * Pressing create validates the fields, emits a NewPoll into the shared holder and routes to the
 * preview screen.
 */
package com.selvevik.ui.poll.create.fill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.days
import com.selvevik.domain.chat.messages.entity.NewPoll
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.common.di.putChatStateId
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.poll.create.R
import com.selvevik.ui.poll.create.databinding.FragmentFillPollBinding
import com.selvevik.ui.poll.create.ktx.format
import com.selvevik.ui.poll.create.transfer.NewPollTransferViewModel
import com.selvevik.ui.poll.create.transfer.PollLifetimeTransferViewModel
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.EagerDelegateProvider

/**
 * Both transfer view models are activity-scoped, so the same instances are visible to other
 * screens and dialogs of the same activity.
 */
class FillPollFragment : Fragment() {

    /**
     * Set at the end of onCreateView; the binding getter throws IllegalStateException if it is
     * read while this is null.
     */
    private var _binding: FragmentFillPollBinding? = null
    private val binding: FragmentFillPollBinding
        get() = checkNotNull(_binding)

    /**
     * Delegated to Toothpick, backed by the scope that onCreate injects into this fragment.
     */
    private val screenRouter: AppScreenRouter by EagerDelegateProvider(AppScreenRouter::class.java)
    private val chatStateId: ChatStateId by EagerDelegateProvider(ChatStateId::class.java)
    private val newPollTransferViewModel: NewPollTransferViewModel by activityViewModels()
    private val pollLifetimeTransferViewModel: PollLifetimeTransferViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the holder is cleared each time a new instance of this
        // fragment is created.
        newPollTransferViewModel.emit(null)
        setDefaultPollLifetime()
        // The sub-scope is opened and injected before super.onCreate, which is where the injected
        // properties are first available.
        openActivityViewModelSubScope(ScopeName.CreatePollScope).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentFillPollBinding.inflate(inflater, container, false)
        setToolbar(binding.toolbar)

        // Read once per view creation; later emissions to this holder do not refill the form.
        val state = newPollTransferViewModel.state.value

        if (state != null) {
            // The hint animation is switched off around setText so that restoring text does not
            // animate the hint.
            binding.inputQuestion.setHintAnimationEnabled(false)
            binding.editQuestion.setText(state.question)
            binding.inputQuestion.setHintAnimationEnabled(true)

            state.options.forEach { binding.optionsView.addOption(it) }

            binding.availableMultiChoiceSwitch.isChecked = state.availableMultiChoice

            when (val autoComplete = state.autoComplete) {
                NewPoll.AutoComplete.Disabled -> {
                    binding.autoCompleteSwitch.isChecked = false
                    binding.autoCompleteValue.isGone = true
                }
                is NewPoll.AutoComplete.Enabled -> {
                    binding.autoCompleteSwitch.isChecked = true
                    binding.autoCompleteValue.isVisible = true
                    binding.autoCompleteValue.text = autoComplete.lifetime
                        .format(requireContext())
                }
            }
        } else {
            // A fresh form starts with two empty options, which equals MIN_OPTIONS_COUNT.
            repeat(2) {
                binding.optionsView.addOption()
            }
        }

        // Assigned only after the view is filled, so the binding getter works from onViewCreated
        // on.
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.inputQuestion.afterTextChanged { input ->
            if (input.isNotBlank()) {
                binding.inputQuestion.error = null
            }
        }

        // With MAX_OPTIONS_COUNT = 10, the add button hides at 10 options and reappears below
        // that.
        binding.optionsView.onOptionViewsCountChanged = { count ->
            binding.addOption.isGone = count >= MAX_OPTIONS_COUNT
        }

        // Resets the red error color that openPreviewPoll sets once any option receives non-blank
        // text.
        binding.optionsView.onAnyOptionTextChanged = { text ->
            if (text.isNotBlank()) {
                binding.optionsSubtitle.setTextColor(getOptionColor(isValid = true))
            }
        }

        viewLifecycleScope.launch(ExceptionHandlers.default) {
            binding.addOption.clicks().collectLatest {
                binding.optionsView.addOption()
            }
        }

        viewLifecycleScope.launch(ExceptionHandlers.default) {
            binding.create.clicks().collectLatest {
                openPreviewPoll()
            }
        }

        viewLifecycleScope.launch(ExceptionHandlers.default) {
            binding.autoCompleteValue.clicks().collectLatest {
                openPollSelectCompleteTimer()
            }
        }

        // Any non-null lifetime updates the label, including the one-day default emitted when the
        // switch is turned off.
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            pollLifetimeTransferViewModel.state
                .filterNotNull()
                .collectLatest { duration ->
                    binding.autoCompleteValue.text = duration.format(requireContext())
                }
        }

        // Turning the switch off resets the lifetime to one day, so a later switch-on starts from
        // that default.
        binding.autoCompleteSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.autoCompleteValue.isVisible = isChecked

            if (!isChecked) {
                setDefaultPollLifetime()
            } else {
                smoothScrollToAutoCompleteValue()
            }
        }
    }

    private fun smoothScrollToAutoCompleteValue() {
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            // Waits 300 ms after the label is made visible before reading its on-screen position.
            delay(300L)
            val position = IntArray(2)
            binding.autoCompleteValue.getLocationOnScreen(position)
            binding.scrollView.smoothScrollTo(0, position[1])
        }
    }

    private fun setDefaultPollLifetime() {
        pollLifetimeTransferViewModel.emit(days(1))
    }

    private fun openPreviewPoll() {
        // Trimmed, so a question of only spaces counts as blank.
        val question = binding.editQuestion.text.toString().trim()
        val isQuestionValid = question.isNotBlank()
        binding.inputQuestion.error = if (isQuestionValid) {
            null
        } else {
            getString(R.string.mobile_poll_field_empty_error)
        }

        val options = binding.optionsView.getOptions().map { it.trim() }
        // Only the count is checked here; for example, three returned options give 3 >= 2 and
        // pass.
        val isOptionsValid = options.size >= MIN_OPTIONS_COUNT
        // The question error and the option color are both set before the gate, so a single press
        // shows both problems.
        binding.optionsSubtitle.setTextColor(getOptionColor(isOptionsValid))

        if (isQuestionValid && isOptionsValid) {
            val availableMultiChoice = binding.availableMultiChoiceSwitch.isChecked
            val autoComplete = if (binding.autoCompleteSwitch.isChecked) {
                // requireValue relies on a lifetime already having been emitted, which onCreate
                // guarantees with the one-day default.
                NewPoll.AutoComplete.Enabled(lifetime = pollLifetimeTransferViewModel.requireValue())
            } else {
                NewPoll.AutoComplete.Disabled
            }
            // The poll is emitted before navigation, so the holder already contains it when the
            // preview opens.
            newPollTransferViewModel.emit(
                NewPoll(
                    question = question,
                    options = options,
                    availableMultiChoice = availableMultiChoice,
                    autoComplete = autoComplete,
                )
            )

            screenRouter.openPreviewPoll(chatStateId)
        }
    }

    private fun openPollSelectCompleteTimer() {
        openScopedDialog(Dialog.PollLifetimeSelector)
    }

    /**
     * Gray secondary text color when valid, danger color otherwise, both resolved from theme
     * attributes.
     */
    private fun getOptionColor(isValid: Boolean) = if (isValid) {
        getColorFromAttr(R.attr.colorTextSecond)
    } else {
        getColorFromAttr(R.attr.colorSystemDangerDefault)
    }

    companion object {

        private const val MAX_OPTIONS_COUNT = 10
        private const val MIN_OPTIONS_COUNT = 2

        /**
         * Puts chatStateId into the fragment's arguments bundle through putChatStateId before the
         * fragment is returned.
         */
        fun newInstance(chatStateId: ChatStateId): FillPollFragment {
            val fragment = FillPollFragment()
            fragment.arguments = fragment.arguments.putChatStateId(chatStateId)
            return fragment
        }
    }
}
