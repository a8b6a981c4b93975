/*
 * Screen for editing the signed-in user's profile. showProfile fills name, surname, patronymic,
 * job title, primary email, primary phone and the extra email and phone rows from an
 * AccountUIModel. Each edit is pushed to SettingsProfileViewModel as it happens. On save,
 * saveProfile validates the fields, builds an UpdatedAccount that includes the avatar the child
 * EditImageFragment left in the activity-scoped EditImageTransferViewModel, and maps the update
 * result to an exit or a snackbar. The binding is usable only between onCreateView and
 * onDestroyView, and injection in onCreate has to run before any injected member is read.
 */
package com.selvevik.featureSettingsProfile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.account.entity.UpdatedAccount
import com.selvevik.featureSettingsProfile.R
import com.selvevik.featureSettingsProfile.databinding.FragmentSettingsProfileBinding
import com.selvevik.featureSettingsProfile.presentation.model.AccountUIModel
import com.selvevik.featureSettingsProfile.presentation.model.UpdateAccountResultUIModel
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.shareui.views.input.InputFieldWithAnimatedHint
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.injectViewModelNotUnique
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.edit.image.EditImageFragment
import com.selvevik.ui.edit.image.EditImageTransferViewModel
import com.selvevik.ui.edit.image.NewImage
import com.selvevik.ui.edit.image.toRID
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.kit.dialog.alert.confirmDangerAction
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.kit.ktx.showBottomDangerSnackbar
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.navigation.router.ActionRouter
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject

class SettingsProfileFragment : Fragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; the binding getter throws if it is read
     * outside that window.
     */
    private var _binding: FragmentSettingsProfileBinding? = null
    internal val binding get() = _binding!!

    /**
     * Resolved lazily through Toothpick from the scope that onCreate opens, so it must not be
     * touched before that injection has run.
     */
    internal val viewModel: SettingsProfileViewModel by inject()
    private val actionRouter: ActionRouter by inject()
    /**
     * Activity-scoped, so this fragment and its child EditImageFragment share one instance;
     * saveProfile reads the avatar chosen there from it.
     */
    internal val editImageTransferViewModel: EditImageTransferViewModel by activityViewModels()

    private val uiEventRouter: UIEventRouter by inject()
    private val exceptionHandler: ExceptionHandler by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so clearing the reference here stops it from holding
        // on to a destroyed view hierarchy.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opens the activity-bound sub scope, binds the view model factory and injects this fragment
        injectViewModelNotUnique<SettingsProfileViewModel>(ScopeName.SettingsProfileScope)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(binding.toolbar)
        requireActivity().setupResizableKeyboard()

        // After recreation the restored child is already in the container, so it is kept with its
        // state and no fresh default-avatar instance replaces it.
        replaceChildFragment(
            R.id.flImageSelector,
            EditImageFragment.newInstance(R.drawable.ic_avatar_80)
        )

        // repeatOnLifecycle starts loadAndShowProfile each time the view reaches STARTED and
        // cancels it when the view drops below that state, so it runs again after every return to
        // the screen.
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadAndShowProfile()
            }
        }
        // Each collector gets its own coroutine because each suspends for as long as it collects;
        // they share one coroutine it would block the others. All of them end when the view
        // lifecycle scope is cancelled.
        viewLifecycleScope.launch(ExceptionHandlers.default) { observeAvatarState() }
        viewLifecycleScope.launch(ExceptionHandlers.default) { observeAvatarHistory() }
        viewLifecycleScope.launch(ExceptionHandlers.default) { collectAvatarLimitExceeded() }
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            // collect waits for saveProfile to return before it handles the next click, so two
            // saves never run at the same time.
            binding.btnSave.clicks().collect { saveProfile() }
        }

        with(binding) {
            // Typing clears the error that saveProfile sets for an empty field. Only name and
            // surname get this handling, because only they are checked for emptiness.
            ifName.afterTextChanged {
                ifName.setError(null)
                ifName.isErrorEnabled = false
                viewModel.updateName(it)
            }
            ifSurname.afterTextChanged {
                ifSurname.setError(null)
                ifSurname.isErrorEnabled = false
                viewModel.updateSurname(it)
            }
            ifPatronymic.afterTextChanged { viewModel.updatePatronymic(it) }
            ifJobTitle.afterTextChanged { viewModel.updateJobTitle(it) }
            // The whole list is read again on any change, so the view model always holds the full
            // current set rather than a single edited row.
            additionalEmailsView.onAnyEmailsTextChanged = {
                viewModel.updateAdditionalEmails(additionalEmailsView.getEmails())
            }
            additionalPhonesView.onAnyPhonesTextChanged = {
                viewModel.updateAdditionalPhones(additionalPhonesView.getPhones())
            }

            tvAddEmail.setOnClickListener { additionalEmailsView.addNewEmailField() }
            tvAddPhone.setOnClickListener { additionalPhonesView.addNewPhoneField() }
        }
    }

    /**
     * Safe to call again and again: setValue skips fields whose text already matches, and the
     * extra email and phone rows are built only while their container is empty, so later calls
     * neither duplicate rows nor overwrite what the user typed in them.
     */
    internal fun showProfile(account: AccountUIModel) {
        with(binding) {
            ifName.setValue(account.fName)
            ifSurname.setValue(account.lName)
            ifPatronymic.setValue(account.patronymic)
            ifJobTitle.setValue(account.jobTitle)
            // The primary email row is hidden when the email is null or blank, though its text is
            // still set.
            ifEmail.isVisible = !account.email.isNullOrBlank()
            tvEmail.isVisible = !account.email.isNullOrBlank()
            ifEmail.setText(account.email)
            // The two labels mirror each other. With mainAuthWayEmail true, the email is labelled
            // main and the phone additional; with it false, the reverse.
            tvEmail.setText(
                if (account.mainAuthWayEmail) R.string.mobile_profile_edit_main_email_message
                else R.string.mobile_profile_edit_additional_email_message
            )
            if (additionalEmailsView.children.count() == 0) {
                // With no primary email and no extra ones, a single empty row is added so the user
                // still has a field to type into.
                if (account.email.isNullOrBlank() && account.additionalEmails.isEmpty()) {
                    additionalEmailsView.addNewEmailField()
                }
                account.additionalEmails.forEach { email ->
                    additionalEmailsView.addNewEmailField(email)
                }
            }

            ifPhoneNumber.isVisible = account.phone != null
            tvPhoneNumber.isVisible = account.phone != null
            // The stored number is shown with a leading plus, e.g. 4790000000 becomes +4790000000.
            ifPhoneNumber.setText("+" + account.phone)
            ifPhoneNumber.initPhoneNumberGravity()
            tvPhoneNumber.setText(
                if (!account.mainAuthWayEmail) R.string.mobile_profile_edit_main_number_message
                else R.string.mobile_profile_edit_additional_number_message
            )
            if (additionalPhonesView.children.count() == 0) {
                // Same rule as for emails: with no primary phone and no extra ones, one empty
                // phone row is offered.
                if (account.phone == null && account.additionalPhones.isEmpty()) {
                    additionalPhonesView.addNewPhoneField()
                }
                account.additionalPhones.forEach { phone ->
                    additionalPhonesView.addNewPhoneField(phone)
                }
            }
        }
    }

    /**
     * Hint animation is switched off during the programmatic setText, so the hint jumps straight
     * to its floating place instead of animating on load, and is switched back on for user edits.
     */
    private fun InputFieldWithAnimatedHint.setValue(value: String?) {
        if (editText?.text?.toString() != value) {
            setHintAnimationEnabled(false)
            editText?.setText(value)
            setHintAnimationEnabled(true)
        }
    }

    /**
     * Every check is computed before any error is shown, so all failing fields are marked at once
     * instead of stopping at the first one. A name of only spaces trims to empty and counts as an
     * error.
     */
    internal suspend fun saveProfile() {
        val name = binding.ifName.editText?.text?.trim().toString()
        val nameError = name.isEmpty()
        val surname = binding.ifSurname.editText?.text?.trim().toString()
        val surnameError = surname.isEmpty()
        val emailIsValid = binding.additionalEmailsView.isValid()
        val phoneIsValid = binding.additionalPhonesView.isValid()

        if (nameError || surnameError || !phoneIsValid || !emailIsValid) {
            if (nameError) {
                binding.ifName.setError(getString(R.string.mobile_validation_incorrect_length))
            }
            if (surnameError) {
                binding.ifSurname.setError(getString(R.string.mobile_validation_incorrect_length))
            }
            if (!phoneIsValid) {
                binding.additionalPhonesView.validate()
            }
            if (!emailIsValid) {
                binding.additionalEmailsView.validate()
            }
        } else {
            val patronymic = binding.ifPatronymic.editText?.text?.trim().toString()
            // requireData reads the avatar the child editor placed in the shared view model; toRID
            // turns it into the identifier that UpdatedAccount expects.
            val imageRID = editImageTransferViewModel.requireData().toRID()
            val jobTitle = binding.ifJobTitle.editText?.text?.trim().toString()
            val emails = binding.additionalEmailsView.getEmails()
            val phones = binding.additionalPhonesView.getPhones()

            val updatedAccount = UpdatedAccount(
                firstName = name,
                lastName = surname,
                patronymic = patronymic,
                avatar = imageRID,
                jobTitle = jobTitle,
                additionalEmails = emails,
                additionalPhones = phones
            )

            // withLoadingDialog keeps a loading dialog up while updateAccount suspends and returns
            // that call's result.
            val result =
                withLoadingDialog {
                    viewModel.updateAccount(updatedAccount)
                }
            // Only NOT_CHANGED and UPDATED leave the screen, and only UPDATED notifies
            // uiEventRouter. The error cases keep the screen open, so the user's edits stay in
            // place for another try.
            when (result) {
                UpdateAccountResultUIModel.NOT_CHANGED -> {
                    actionRouter.exit()
                }
                UpdateAccountResultUIModel.NO_CONNECTION -> {
                    showBottomDangerSnackbar(R.string.mobile_no_internet_connection_exception)
                }
                UpdateAccountResultUIModel.UNKNOWN_ERROR -> {
                    showBottomDangerSnackbar(R.string.mobile_unknown_connection_exception)
                }
                UpdateAccountResultUIModel.EXTERNAL_USER_UPDATE_RESTRICTED -> {
                    showBottomSnackbar(R.string.mobile_ad_you_cannot_edit_profile)
                }

                UpdateAccountResultUIModel.UPDATED -> {
                    uiEventRouter.onAccountUpdated()
                    actionRouter.exit()
                }
            }
        }
    }

    private fun replaceChildFragment(containerId: Int, fragment: Fragment) {
        // The transaction is committed only when the container holds no fragment yet.
        if (childFragmentManager.findFragmentById(containerId) == null) {
            val ft = childFragmentManager.beginTransaction()
            ft.replace(containerId, fragment)
            ft.commit()
        }
    }

    /**
     * Reports the outcome of an avatar-only update. Unlike saveProfile it never leaves the screen,
     * and NOT_CHANGED shows nothing.
     */
    internal suspend fun saveNewAvatar(avatar: NewImage) {
        val result = withLoadingDialog {
            viewModel.updateAvatar(avatar.localRID)
        }
        when (result) {
            UpdateAccountResultUIModel.NO_CONNECTION -> {
                showBottomDangerSnackbar(R.string.mobile_no_internet_connection_exception)
            }
            UpdateAccountResultUIModel.NOT_CHANGED -> {}
            UpdateAccountResultUIModel.UNKNOWN_ERROR -> {
                showBottomDangerSnackbar(R.string.mobile_unknown_connection_exception)
            }
            UpdateAccountResultUIModel.EXTERNAL_USER_UPDATE_RESTRICTED -> {
                showBottomSnackbar(R.string.mobile_ad_you_cannot_edit_profile)
            }
            UpdateAccountResultUIModel.UPDATED -> {
                showBottomSnackbar(R.string.mobile_profile_edit_profile_photo_s_been_updated)
            }
        }
    }

    /**
     * Asks for confirmation first; cancelling does nothing. On confirm, deleteAvatar runs through
     * exceptionHandler.runSafe, and any failure shows the generic connection error snackbar.
     */
    internal suspend fun showDialogDeletingAvatar() {
        val isDeleted = confirmDangerAction(
            dialogTitle = R.string.mobile_profile_profile_photo_delete_dialog_title,
            actionText = R.string.mobile_common_delete,
            cancelText = R.string.mobile_common_button_cancel,
            dialogMessage = R.string.mobile_profile_profile_photo_delete_dialog_description_2,
        )
        if (isDeleted) {
            exceptionHandler.runSafe {
                deleteAvatar()
            }.onError {
                showBottomDangerSnackbar(R.string.mobile_unknown_connection_exception)
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; everything the screen shows comes from the injected view model.
         */
        fun newInstance() = SettingsProfileFragment()
    }
}
