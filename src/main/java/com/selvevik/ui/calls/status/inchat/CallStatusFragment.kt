/*
 * Renders a call status bar inside a chat screen and keeps it in step with the current call.
 * onCreate builds a dependency scope that chains the activity scope, a chat scope keyed on the
 * grandparent fragment's view model store, and this fragment's own view model scope, then injects
 * CallStatusViewModel through it. onViewCreated collects the view model's call flow while the view
 * is started. show redraws the mic button, status text, icon, background colour and visibility for
 * each Call variant. Taps on the bar go to onCallClick, and taps on the mic button go to mute or
 * unMute.
 */
package com.selvevik.ui.calls.status.inchat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.calls.entity.Call
import com.selvevik.ui.calls.R
import com.selvevik.ui.calls.databinding.FragmentCallStatusInChatBinding
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.user.getUiUserName
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class CallStatusFragment @Suppress("unused") constructor() : Fragment() {

    private val viewModel: CallStatusViewModel by inject()
    private var _binding: FragmentCallStatusInChatBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // requireParentFragment is called twice, so this fragment must sit two levels below
        // another fragment or it throws IllegalStateException. Fragments under the same
        // grandparent share one chat scope, and the chained scope closes when this fragment's view
        // model is cleared.
        val scope = openActivityViewModelScope()
            .openSubScope(ScopeName.ChatScope.makeUniqueFor(requireParentFragment().requireParentFragment().viewModelStore))
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
        // The view model is created from the fragment's scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            CallStatusViewModel::class.java,
            object : ViewModelProvider.Factory {
                // Resolves the view model class from the chained scope, so CallStatusViewModel
                // gets its dependencies from it.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Runs after the binding is installed, so the injected viewModel is built through the
        // factory above.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCallStatusInChatBinding.inflate(inflater, container, false)
        // Taps anywhere on the bar go to the same handler, whatever the call state.
        binding.block.setOnClickListener { viewModel.onCallClick() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleScope.launch {
            // Collection stops when the view falls below STARTED and starts again on return, so a
            // stopped view is not redrawn.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.call.collectLatest(::show)
            }
        }
    }

    private fun show(call: Call) {
        binding.buttonMic.apply {
            // NoCall yields null, which leaves the mic icon and listener as the previous render
            // set them.
            val isMuted: Boolean? = when (call) {
                is Call.Group -> call.meMuted
                is Call.P2P -> call.meMuted
                is Call.External -> call.meMuted
                is Call.NoCall -> null
            }
            if (isMuted != null) {
                setIconResource(
                    if (isMuted) R.drawable.ic_mic_muted_24
                    else R.drawable.ic_mic_on_24
                )
                // The listener captures this render's isMuted, so a muted call calls unMute. Each
                // new emission replaces the listener with one for the new state.
                setOnClickListener {
                    if (isMuted) viewModel.unMute()
                    else viewModel.mute()
                }
            }
        }
        binding.textCallStatus.apply {
            when (call) {
                is Call.P2P.Active -> {
                    // NoConnection replaces the opponent name with the reconnecting text, while
                    // showConnectionQuality shows the reconnect antenna.
                    text = if (call.connectionQuality == Call.ConnectionQuality.NoConnection)
                        getString(R.string.mobile_call_reconnectiong)
                    else call.opponent.getUiUserName()
                    showConnectionQuality(call.connectionQuality)
                    // Muted uses the default icon colour and unmuted uses the success colour, so
                    // the bar's colour also shows the mute state.
                    binding.block.setBackgroundColor(
                        getColorFromAttr(
                            if (call.meMuted) R.attr.colorIconVKSDefault
                            else R.attr.colorSystemSuccessDefault
                        )
                    )
                    binding.buttonMic.show()
                    show()
                }

                is Call.P2P.Calling -> {
                    // Clears any icon left by an earlier state, such as the antenna from Active or
                    // the call icon from Incoming.
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    text = context.getString(
                        R.string.mobile_call_calling_user_name,
                        call.opponent.getUiUserName()
                    )
                    binding.block
                        .setBackgroundColor(getColorFromAttr(R.attr.colorBackground05Blue))
                    binding.buttonMic.show()
                    show()
                }

                is Call.P2P.Connecting -> {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    setText(R.string.mobile_call_connection)
                    binding.block
                        .setBackgroundColor(getColorFromAttr(R.attr.colorBackground05Blue))
                    binding.buttonMic.show()
                    show()
                }

                is Call.Group.Connecting,
                is Call.Group.Incoming,
                is Call.Group.Active -> showGroupCallStatus()

                is Call.P2P.Incoming,
                -> {
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_call_filled_16, 0, 0, 0)
                    // Sets the start slot as well as the left slot, so the icon shows on the
                    // leading side in both layout directions.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_call_filled_16, 0, 0, 0)
                    setText(R.string.mobile_call_answer_call)
                    binding.block
                        .setBackgroundColor(
                            getColorFromAttr(
                                R.attr.colorSystemSuccessDefault
                            )
                        )
                    // An incoming P2P call shows no mic toggle, only the answer prompt.
                    binding.buttonMic.hide()
                    show()
                }

                is Call.Group.Finished -> {
                    // Only ME_LEFT keeps the bar, showing the join prompt again. The other two
                    // reasons hide it.
                    when (call.reason) {
                        Call.Group.Finished.Reason.ME_LEFT -> showGroupCallStatus()
                        Call.Group.Finished.Reason.FINISHED,
                        Call.Group.Finished.Reason.CONNECTING_FAILED -> hide()
                    }
                }

                // In these states the whole bar is hidden. For External, the mic icon set above is
                // still updated, but it stays out of sight.
                Call.NoCall,
                is Call.P2P.Failed,
                is Call.P2P.Completed,
                is Call.P2P.ActiveOnAnotherDevice,
                is Call.External -> hide()
            }
        }
    }

    /**
     * Shared by the group states Connecting, Incoming, Active, and by Finished with ME_LEFT. It
     * hides the mic button and shows the join text with a video icon on a success-coloured bar.
     */
    private fun TextView.showGroupCallStatus() {
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_video_call, 0, 0, 0)
        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_video_call, 0, 0, 0)
        setText(R.string.mobile_call_push_voice_chat_join_button)
        binding.block
            .setBackgroundColor(
                getColorFromAttr(
                    R.attr.colorSystemSuccessDefault
                )
            )
        binding.buttonMic.hide()
        show()
    }

    private fun TextView.showConnectionQuality(connectionQuality: Call.ConnectionQuality) {
        // Low is matched by type, while NoConnection and Medium are matched as single values.
        // Every other quality falls through to the high antenna.
        val antennaLevel = when (connectionQuality) {
            Call.ConnectionQuality.NoConnection -> R.drawable.ic_antenna_reconnect_16
            is Call.ConnectionQuality.Low -> R.drawable.ic_antenna_low_bar_16
            Call.ConnectionQuality.Medium -> R.drawable.ic_antenna_medium_bar_16
            else -> R.drawable.ic_antenna_high_16
        }
        // Only the start slot is set, so the antenna sits before the status text.
        setCompoundDrawablesRelativeWithIntrinsicBounds(antennaLevel, 0, 0, 0)
    }

}
