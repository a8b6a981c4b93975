/*
 * Shows a bottom sheet of actions for one contact, which it reads from a view model shared with
 * the activity: write a message, call in the app, call by phone, copy the number, invite by SMS,
 * or add the contact to the app's or the phone's contacts. onCreate opens a DI sub-scope, binds
 * and injects the dependencies, and only then calls super. onCreateView dismisses the sheet when
 * there is no contact. Otherwise it rebuilds the action list each time canStartCall emits.
 * buildActions picks the actions from the contact's id, its phone, the phone-only flag and whether
 * the contact is the current user.
 */
package com.selvevik.ui.message.component.contact

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.calls.entity.CanStartCall
import com.selvevik.ui.common.ktx.getBooleanOrError
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.put
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.kit.calls.isGrantedRecordAudioPermission
import com.selvevik.ui.kit.dialog.actions.Action
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.message.component.contact.databinding.DialogMessageContactDialogBinding
import com.selvevik.ui.navigation.router.ActionRouter

import kotlinx.coroutines.launch

import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class MessageContactActionsDialog : BottomSheetDialogFragment() {

    /**
     * Read lazily, on first use in buildActions, so the value comes from the arguments that
     * newInstance attached.
     */
    private val isOnlyPhoneActions by lazy {
        arguments.getBooleanOrError(KEY_IS_ONLY_PHONE_ACTIONS)
    }

    private val viewModel: MessageContactActionsViewModel by inject()
    private val messageContactTransferViewModel: MessageContactTransferViewModel by activityViewModels()
    private val permissionsHelper = PermissionsHelper(this)

    private val actionRouter: ActionRouter by inject()
    private val exceptionHandler: ExceptionHandler by inject()
    private val uiEventRouter: UIEventRouter by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model binding is installed before scope.inject. The injected
        // MessageContactActionsViewModel is then created by the factory below from this scope and
        // held by a ViewModelProvider for this fragment.
        val scope = openActivityViewModelSubScope(ScopeName.MessageContactActionsScope)
        // View models are provided by the DI scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            MessageContactActionsViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Injection runs before super.onCreate, so the inject() delegates can resolve as soon as
        // the fragment lifecycle starts.
        scope.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = DialogMessageContactDialogBinding.inflate(inflater, container, false)

        val contact = messageContactTransferViewModel.data
        // With no contact the sheet is dismissed, but the inflated root is still returned, because
        // onCreateView must not return null here.
        if (contact == null) {
            dismiss()
        } else {
            binding.textHeader.setText(contact.toActionsHeader())

            lifecycleScope.launch(ExceptionHandlers.default) {
                // Each emission replaces the whole action list, so the in-app call entry can
                // appear or vanish while the sheet is open. Clicks are launched in lifecycleScope
                // because action bodies such as withLoadingDialog suspend.
                viewModel.canStartCall.collect { scopeStatus ->
                    val actions = buildActions(contact, scopeStatus).toTypedArray()
                    binding.actionsListView.setActions(*actions) { action ->
                        lifecycleScope.launch(ExceptionHandlers.default) { action.onClick(this@MessageContactActionsDialog) }
                    }
                }
            }
        }

        return binding.root
    }

    @Suppress("LongMethod")
    private fun buildActions(
        contact: MessageContactUIModel,
        canStartCall: CanStartCall
    ): List<Action> {
        // For example, a contact with a userId and a phone that is not the current user, not in
        // contacts, with VOICE available and the flag off, yields six actions. With the flag on,
        // it yields three: in-app call, phone call and copy.
        val actions = mutableListOf<Action>()

        val userId = contact.userId
        val phone = contact.phone
        // Only the write and in-app call actions take this flag, so a blocked contact can still be
        // called by phone or copied.
        val enabled = !contact.blocked && !contact.userBlockedMe
        val isNotMe = viewModel.isNotMe(contact)

        if (!isOnlyPhoneActions && userId != null && isNotMe) {
            actions += action(ActionsAppearance.writeMessage, enabled) {
                viewModel.onWriteClick(contact.userId!!)
                dismiss()
            }
        }

        // Only VOICE yields an entry; the other branches produce nothing. If the audio permission
        // check fails, the click does nothing and the sheet stays open.
        if (canStartCall == CanStartCall.Available.VOICE && userId != null && isNotMe) {
            actions += action(ActionsAppearance.callInApp, enabled) {
                if (permissionsHelper.isGrantedRecordAudioPermission()) {
                    viewModel.onCallInAppClick(contact.userId!!, canStartCall)
                    dismiss()
                }
            }
        } else if (canStartCall == CanStartCall.Available.VIDEO) {
            // no action for this call state
        } else if (canStartCall is CanStartCall.Unavailable) {
            // no action for this call state
        } else if (canStartCall == CanStartCall.NONE) {
            // no action for this call state
        }

        // As with the in-app call, the sheet is dismissed and the dialer opened only once
        // CALL_PHONE is granted.
        if (phone != null && isNotMe) {
            actions += action(ActionsAppearance.callViaPhone) {
                if (permissionsHelper.isGrantedPermission(Manifest.permission.CALL_PHONE)) {
                    dismiss()
                    actionRouter.openCall(contact.formattedPhone!!)
                }
            }
        }


        // The number can be copied even for the current user and in phone-only mode.
        if (phone != null) {
            actions += action(ActionsAppearance.copyPhoneNumber) {
                dismiss()
                actionRouter.copyText(contact.formattedPhone!!)
            }
        }

        // This is offered only for a contact with no app account. The SMS opens after
        // onInviteInAppClick completes under the loading dialog. The recipient is the raw phone
        // prefixed with "+", not formattedPhone.
        if (!isOnlyPhoneActions && userId == null) {
            actions += action(ActionsAppearance.inviteToApp) {
                withLoadingDialog { viewModel.onInviteInAppClick(contact.phone!!) }
                dismiss()
                val smsUri = "+${contact.phone!!}"
                actionRouter.openSms(smsUri, getString(R.string.mobile_invite_to_app_text))
            }
        }

        if (!isOnlyPhoneActions && userId != null && !contact.inContacts && isNotMe) {
            actions += action(ActionsAppearance.addToAppContacts) {
                // On success the added event fires, on error the failed event fires, and the sheet
                // is dismissed in both cases.
                exceptionHandler.runSafe {
                    withLoadingDialog { viewModel.onAddToAppContact(contact.userId!!) }
                    uiEventRouter.onUserAddedToContacts()
                }.onError {
                    uiEventRouter.onUserAddToContactsFailed()
                }
                dismiss()
            }
        }

        if (!isOnlyPhoneActions && phone != null) {
            actions += action(ActionsAppearance.addToPhoneContacts) {
                actionRouter.openAddContact(contact.formattedPhone!!, contact.title)
                dismiss()
            }
        }

        return actions
    }

    companion object {

        private const val KEY_IS_ONLY_PHONE_ACTIONS = "key_is_only_phone_actions"

        fun newInstance(
            isOnlyPhoneActions: Boolean
        ): MessageContactActionsDialog = MessageContactActionsDialog().apply {
            // The flag is stored under KEY_IS_ONLY_PHONE_ACTIONS and read back lazily by
            // isOnlyPhoneActions.
            arguments = arguments.put(KEY_IS_ONLY_PHONE_ACTIONS to isOnlyPhoneActions)
        }
    }
}
