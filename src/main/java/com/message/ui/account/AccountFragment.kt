/*
 * Shows the user's own account as a bottom sheet: avatar, name, job title, main and additional
 * emails and phones, a SIP number, and links to editing, settings, FAQ, a saved chat and avatar
 * history. onCreate opens a DI sub-scope and injects routers and the view model before calling
 * super. onCreateView wires the fixed click handlers. onViewCreated rebinds every field from each
 * account emission while the view is started. Tapping an email or phone opens an action dialog
 * that calls, mails or copies the value and then dismisses the sheet.
 */
package com.message.ui.account

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.message.ui.account.databinding.FragmentAccountBinding
import com.message.ui.account.databinding.ItemAdditionalContactInfoBinding
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.shareui.utils.ViewAnimationUtils
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.expand
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.dialog.actions.showActionsDialog
import com.selvevik.ui.kit.ktx.showSnackbar
import com.selvevik.ui.kit.user.avatar.setImage
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.navigation.router.SettingsRouter
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class AccountFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentAccountBinding? = null
    /**
     * Throws outside the window between onCreateView and onDestroyView, so it must only be read
     * while the view exists.
     */
    private val binding get() = _binding!!

    private val viewModel: AccountViewModel by inject()
    private val dialogRouter: DialogRouter by inject()
    private val actionRouter: ActionRouter by inject()
    private val settingsRouter: SettingsRouter by inject()
    private val screenRouter: AppScreenRouter by inject()

    /**
     * Built as a property initializer, so it exists when the fragment is constructed, before any
     * lifecycle callback.
     */
    private val permissionsHelper = PermissionsHelper(this)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = openActivityViewModelSubScope(ScopeName.AccountScope)
        // The factory lets AccountViewModel be resolved from the sub-scope rather than built by
        // the default provider.
        ViewModelUtil.installViewModelBinding(
            scope, this, AccountViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Returns whatever the scope binds for the requested class. The cast is
                    // unchecked, which is why the warning is suppressed on onCreate.
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        // Runs before super.onCreate, so the injected delegates are filled before any later
        // callback reads them.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        FragmentAccountBinding.inflate(inflater, container, false).also {
            _binding = it
            it.btnClose.setOnClickListener { dismiss() }
            it.buttonEmail.setOnClickListener {
                // Reads the button's text when clicked, so the dialog always uses the last email
                // bound by the account collector.
                showEmailDialog(binding.buttonEmail.text.toString())
            }
            it.buttonPhone.setOnClickListener {
                showPhoneDialog(binding.buttonPhone.text.toString())
            }
            it.buttonUserSipNumber.setOnClickListener {
                // The SIP number gets the same call/copy actions as a phone number.
                showPhoneDialog(binding.buttonUserSipNumber.text.toString())
            }
            it.buttonEdit.setOnClickListener {
                // Closes every open dialog, including this sheet, before navigating away.
                this.dialogRouter.closeAllDialogs()
                this.settingsRouter.openAccountEditing()
            }
            it.btnSettings.setOnClickListener {
                this.dialogRouter.closeAllDialogs()
                this.screenRouter.openSettings()
            }
            it.btnMore.setOnClickListener {
                // btnMore and btnHide are shown one at a time; each toggle swaps them and animates
                // both extra-contact blocks together.
                binding.btnMore.visibility = View.GONE
                binding.btnHide.visibility = View.VISIBLE
                ViewAnimationUtils.expand(binding.blockExpandableEmails)
                ViewAnimationUtils.expand(binding.blockExpandablePhones)
            }
            it.btnHide.setOnClickListener {
                binding.btnHide.visibility = View.GONE
                binding.btnMore.visibility = View.VISIBLE
                ViewAnimationUtils.collapse(binding.blockExpandableEmails)
                ViewAnimationUtils.collapse(binding.blockExpandablePhones)
            }
            it.buttonFAQ.setOnClickListener {
                this.dialogRouter.closeAllDialogs()
                this.screenRouter.openFAQ()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            // Collection is cancelled when the view stops and restarted on start. collectLatest
            // also drops an unfinished block when a newer model arrives.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.account.collectLatest { model ->
                    binding.imageAccount.setImage(model.avatar.largeAvatar)
                    binding.textJobTitle.setText(model.jobTitle)
                    // isNullOrBlank hides the view for null, empty or whitespace-only values, not
                    // just null.
                    binding.textJobTitle.isVisible = !model.jobTitle.isNullOrBlank()
                    binding.textUserName.setText(model.userName)
                    binding.buttonEmail.setText(model.mainEmail)
                    binding.buttonEmail.isVisible = !model.mainEmail.isNullOrBlank()
                    binding.buttonPhone.setText(model.mainPhone)
                    binding.buttonPhone.isVisible = !model.mainPhone.isNullOrBlank()
                    binding.buttonUserSipNumber.setText(model.sipNumber)
                    binding.buttonUserSipNumber.isVisible = !model.sipNumber.isNullOrBlank()
                    // Rebuilt on every emission, which also resets btnMore to shown and btnHide to
                    // hidden.
                    showAdditionalEmailsAndPhones(model.additionalEmails, model.additionalPhones)
                    binding.btnCopyProfileLink.setOnClickListener { viewModel.copyProfileLink() }

                    // The listener is replaced each emission and captures that model, so the
                    // avatar history opens for the id of the latest account. The check runs in a
                    // new coroutine on the view scope, and nothing happens when it returns false.
                    binding.imageAccount.setOnClickListener {
                        viewLifecycleScope.launch(ExceptionHandlers.default) {
                            if (viewModel.canOpenAvatarHistory()) {
                                dialogRouter.closeAllDialogs()
                                screenRouter.openAvatarHistory(model.id)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not retained by the
        // fragment.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        expand()
        // Tied to the fragment lifecycle, not the view lifecycle. Each chat id emitted replaces
        // the saved button's listener, so a tap opens the most recent id.
        viewModel.savedChatId.subscribe(lifecycle) { chatId ->
            binding.buttonSaved.setOnClickListener {
                dialogRouter.closeAllDialogs()
                screenRouter.openChat(chatId)
            }
        }
    }

    private fun showAdditionalEmailsAndPhones(
        additionalEmails: List<String>,
        additionalPhones: List<String>
    ) {
        // With no extra emails or phones, the toggle buttons and both blocks are hidden entirely.
        if (additionalEmails.isEmpty() && additionalPhones.isEmpty()) {
            binding.btnMore.hide()
            binding.btnHide.hide()
            binding.blockExpandableEmails.hide()
            binding.blockExpandablePhones.hide()
        } else {
            binding.btnMore.show()
            binding.btnHide.hide()
            // Clearing first keeps rows from piling up across emissions. For example, two
            // emissions each carrying 2 emails leave 2 rows, not 4.
            binding.blockExpandableEmails.removeAllViews()
            additionalEmails.forEach { mail ->
                binding.blockExpandableEmails.addView(
                    ItemAdditionalContactInfoBinding.inflate(
                        LayoutInflater.from(requireContext()),
                        binding.blockExpandableEmails,
                        false
                    ).apply {
                        buttonContactInfo.setText(mail)
                        buttonContactInfo.setOnClickListener {
                            showEmailDialog(mail)
                        }
                    }.root
                )
            }
            binding.blockExpandablePhones.removeAllViews()
            additionalPhones.forEach { phone ->
                binding.blockExpandablePhones.addView(
                    ItemAdditionalContactInfoBinding.inflate(
                        LayoutInflater.from(requireContext()),
                        binding.blockExpandablePhones,
                        false
                    ).apply {
                        buttonContactInfo.setText(phone)
                        // Forces left-to-right so digits and a leading plus sign keep their order
                        // in right-to-left locales.
                        buttonContactInfo.textDirection = View.TEXT_DIRECTION_LTR
                        buttonContactInfo.setOnClickListener {
                            showPhoneDialog(phone)
                        }
                    }.root
                )
            }
        }
    }

    private fun showPhoneDialog(phone: String) {
        // Runs on the view lifecycle scope, so a pending dialog is cancelled with the view.
        viewLifecycleScope.launch {
            showActionsDialog(
                action(ActionsAppearance.call) {
                    // Without the CALL_PHONE permission, it is asked for first; if it is refused, no
                    // call is made and the sheet stays open.
                    if (permissionsHelper.isGrantedPermission(Manifest.permission.CALL_PHONE)) {
                        // The sheet is dismissed before the call is started.
                        dismiss()
                        actionRouter.openCall(phone)
                    }
                },
                action(ActionsAppearance.copy) {
                    actionRouter.copyText(phone, false)
                    // The same confirmation string is used for copied emails.
                    showSnackbar(com.message.ui.account.R.string.mobile_copied_success)
                    dismiss()
                }
            )
        }
    }

    private fun showEmailDialog(email: String) {
        viewLifecycleScope.launch {
            showActionsDialog(
                action(ActionsAppearance.email) {
                    actionRouter.openEmail(email)
                    dismiss()
                },
                action(ActionsAppearance.copy) {
                    actionRouter.copyText(email, false)
                    showSnackbar(com.message.ui.account.R.string.mobile_copied_success)
                    dismiss()
                }
            )
        }
    }

    private fun showSnackbar(text: Int) {
        // Anchored to the dialog's own window so the snackbar appears over the sheet, raised 56 dp
        // from the bottom. If the window is null, no snackbar is shown.
        requireDialog().window?.decorView?.let {
            it.showSnackbar(text = text, bottomOffsetInPx = 56f.dp)
        }
    }
}
