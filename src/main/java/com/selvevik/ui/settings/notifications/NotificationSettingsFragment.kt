package com.selvevik.ui.settings.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.account.entity.Account
import com.selvevik.domain.device.settings.entity.IncomingRingtone
import com.selvevik.ui.common.ktx.injectViewModel
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.settings.notifications.databinding.FragmentSettingsNotificationsBinding
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject

/**
 * Notification settings: how unread messages are counted, whether notifications show the message
 * text, the incoming call ringtone (while its feature flag is on) and a link to the system
 * settings. Only user taps are saved.
 */
class NotificationSettingsFragment : Fragment() {

    private var _binding: FragmentSettingsNotificationsBinding? = null
    private val binding get() = _binding!!

    private val viewModel: NotificationSettingsViewModel by inject()
    private val actionRouter: ActionRouter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        injectViewModel<NotificationSettingsViewModel>(ScopeName.SettingsNotificationsScope)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSettingsNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(binding.toolbar)
        with(binding) {
            tvSystemSettings.setOnClickListener { actionRouter.openNotificationSettings() }
            rbAllUnreadMessages.setOnClickListener {
                viewModel.updateTypeOfUnreadMessages(Account.TypeOfUnreadMessages.NUMBER_OF_UNREAD_MESSAGES)
            }
            rbNumberOfChatsWithUnreadMessages.setOnClickListener {
                viewModel.updateTypeOfUnreadMessages(Account.TypeOfUnreadMessages.NUMBER_OF_CHATS_WITH_UNREAD_MESSAGES)
            }
            rbIncomingRingtoneDefault.setOnClickListener { viewModel.setIncomingRingtone(IncomingRingtone.DEFAULT) }
            rbIncomingRingtoneSystem.setOnClickListener { viewModel.setIncomingRingtone(IncomingRingtone.SYSTEM) }
        }
        viewLifecycleScope.launch {
            viewModel.getAccount()?.let { account ->
                binding.rgUnreadMessages.check(
                    when (account.typeOfUnreadMessages) {
                        Account.TypeOfUnreadMessages.NUMBER_OF_UNREAD_MESSAGES -> binding.rbAllUnreadMessages.id
                        Account.TypeOfUnreadMessages.NUMBER_OF_CHATS_WITH_UNREAD_MESSAGES ->
                            binding.rbNumberOfChatsWithUnreadMessages.id
                    },
                )
                binding.notificationPreviewVisibility.isChecked = !account.messagesPreviewDisabled
            }
            // Set after the stored value, so only the user's changes are saved.
            binding.notificationPreviewVisibility.setOnCheckedChangeListener { _, isChecked ->
                viewModel.updateMessagesPreviewDisabled(!isChecked)
            }
            binding.rgIncomingRingtone.check(
                when (viewModel.getIncomingRingtone()) {
                    IncomingRingtone.DEFAULT -> binding.rbIncomingRingtoneDefault.id
                    IncomingRingtone.SYSTEM -> binding.rbIncomingRingtoneSystem.id
                },
            )
        }
        viewLifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.canShowIncomingRingtones.collect { canShow ->
                    binding.tvIncomingRingtone.isVisible = canShow
                    binding.rgIncomingRingtone.isVisible = canShow
                }
            }
        }
    }

    companion object {
        fun newInstance() = NotificationSettingsFragment()
    }
}
