/*
 * Shows a bottom sheet with a snapping list of fixed poll durations, shared with the host activity
 * through an activity-scoped view model. On open, the list scrolls to the duration that view model
 * already holds. Tapping an item only scrolls it to the snap point. The select button emits
 * whichever entry is snapped and closes the sheet.
 */
package com.selvevik.ui.poll.create.lifetimeselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearSnapHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.Duration
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.days
import com.selvevik.common.ktx.hours
import com.selvevik.common.ktx.minutes
import com.selvevik.common.ktx.months
import com.selvevik.common.ktx.weeks
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.poll.create.databinding.FragmentPollLifetimeSelectorBinding
import com.selvevik.ui.poll.create.transfer.PollLifetimeTransferViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class PollLifetimeSelectorFragment : BottomSheetDialogFragment() {

    companion object {

        fun newInstance(): PollLifetimeSelectorFragment =
            PollLifetimeSelectorFragment()

    }

    private val pollLifetimeTransferViewModel by activityViewModels<PollLifetimeTransferViewModel>()

    private var _binding: FragmentPollLifetimeSelectorBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: FragmentPollLifetimeSelectorBinding get() = _binding!!

    private val snapHelper = LinearSnapHelper()

    /**
     * The adapter receives this list mapped in the same order, so adapter positions equal indexes
     * here. Both getTimerPosition and the select handler rely on that.
     */
    private val lifetimes = listOf<Duration>(
        minutes(10), minutes(20), minutes(30),
        hours(1), hours(2), hours(3), hours(4), hours(5), hours(6), hours(7), hours(8),
        days(1), days(2), days(3), days(4), days(5), days(6),
        weeks(1), weeks(2), weeks(3),
        months(1)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPollLifetimeSelectorBinding.inflate(inflater, container, false)

        val adapter = DelegationAdapterBuilder(
            DefaultDiffUtil(),
            lifetimeAdapterDelegate(
                onClick = { binding.rvLifetime.smoothScrollToPosition(getTimerPosition(it)) }
            )
        ).build()

        snapHelper.attachToRecyclerView(binding.rvLifetime)
        binding.rvLifetime.adapter = adapter
        adapter.submitList(lifetimes.map(::LifetimeUIModel))

        // Matches by Duration equality, so the held value must equal one of the entries above.
        binding.rvLifetime.scrollToPosition(
            getTimerPosition(pollLifetimeTransferViewModel.requireValue())
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the adapter while the binding is still readable, because _binding is nulled
        // right after super.
        binding.rvLifetime.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleScope.launch(ExceptionHandlers.default) {

            // Runs in the view lifecycle scope, so collection ends when the view is destroyed.
            binding.buttonSelect
                .clicks()
                .collectLatest {

                    // If no view is snapped, nothing is emitted, yet the sheet is still dismissed
                    // below.
                    snapHelper.findSnapView(binding.rvLifetime.layoutManager)
                        ?.let { snapView ->
                            binding.rvLifetime.layoutManager
                                ?.getPosition(snapView)
                                ?.let(lifetimes::get)
                                ?.let(pollLifetimeTransferViewModel::emit)
                        }

                    dismiss()
                }
        }
    }

    /**
     * Returns -1 for a duration not present in lifetimes.
     */
    private fun getTimerPosition(duration: Duration): Int =
        lifetimes.indexOf(duration)

}
