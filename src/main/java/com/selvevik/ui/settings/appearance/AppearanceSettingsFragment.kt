/*
 * Builds the appearance settings screen, where the user picks the theme mode, a color theme, the
 * message text size, and whether non-contacts are shown by name or by phone number. onCreate opens
 * a Toothpick sub-scope, binds the view model into it and injects the fields. onViewCreated then
 * reads the current values from ThemeHelper and TextScaleHelper to pre-check the radio groups, and
 * routes their button clicks to onClick, which writes changes back. The name-or-phone preference
 * goes through the view model in coroutines tied to the view lifecycle. Its preview is switched at
 * once and put back if the update fails.
 */
package com.selvevik.ui.settings.appearance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.account.entity.UpdateNonContactAsContactPreviewResult
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.TextScaleHelper
import com.selvevik.ui.kit.TextScaleVariant
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.ktx.getLocaleForDates
import com.selvevik.ui.kit.ktx.showSnackbar
import com.selvevik.ui.settings.appearance.databinding.FragmentSettingsAppearanceBinding
import java.util.Calendar
import kotlinx.coroutines.launch
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.format.DateTimeFormatter
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

/**
 * Acts as the click listener for every button in the theme, color and text-size groups, so a
 * single onClick dispatches on the clicked view's id.
 */
class AppearanceSettingsFragment :
    Fragment(),
    View.OnClickListener {

    /**
     * These delegates are filled by scope.inject(this) in onCreate, so none of them may be read
     * before that call.
     */
    private val themeHelper: ThemeHelper by inject()
    private val viewModel: AppearanceSettingsViewModel by inject()
    private val textScaleHelper: TextScaleHelper by inject()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentSettingsAppearanceBinding? = null
    /**
     * Throws outside the view lifetime. Coroutines here run in view-lifecycle scopes, which are
     * cancelled when the view is destroyed, so their binding access stays inside that window.
     */
    private val binding: FragmentSettingsAppearanceBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSettingsAppearanceBinding.inflate(inflater, container, false)
        binding.textInfo.text = getString(R.string.mobile_displaying_non_contacts_example_preview_message_hint)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold a destroyed view hierarchy while
        // it sits in the back stack.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is bound into the sub-scope before the fields are injected
        val scope = openActivityViewModelSubScope(ScopeName.SettingsAppearanceScope)
        // Registers AppearanceSettingsViewModel in the scope so the injected viewModel field gets
        // the instance held by this fragment's ViewModelProvider. The factory creates it from the
        // same scope, so its own dependencies resolve there too.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            AppearanceSettingsViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar(binding.toolbar, false, true)

        // The mention covers characters 0 through 11 inclusive (twelve characters) of the preview
        // string and points at the placeholder fakeUser.
        binding.layoutTextSizeSample.tvMessageLeft.setText(
            MessageText(
                getString(R.string.mobile_chat_settings_preview_opponent_message),
                listOf(MessageFormatting.Mention.User(0..11, fakeUser))
            )
        )
        // Both sample bubbles start at the size of the currently stored scale. setTextMessageSize
        // later keeps them in step with new choices.
        val messageTextSizeSp = textScaleHelper.textScale.messageTextSizeSp
        binding.layoutTextSizeSample.tvMessageLeft.setTextSize(messageTextSizeSp)
        binding.layoutTextSizeSample.tvMessageRight.setTextSize(messageTextSizeSp)
        binding.layoutTextSizeSample.svMessageRight.setStatus(MessageState.Status.SENT)

        // RadioGroup.check fires only the checked-change listener, not child click listeners. So
        // pre-selecting the saved value here never reaches onClick and never writes a setting
        // back.
        binding.rGrTheme.children.forEach { it.setOnClickListener(this) }
        binding.rGrTheme.check(
            when (themeHelper.getMode()) {
                ThemeHelper.Mode.DARK -> R.id.rBtnNight
                ThemeHelper.Mode.LIGHT -> R.id.rBtnDay
                ThemeHelper.Mode.FOLLOW_SYSTEM -> R.id.rBtnSystem
            }
        )
        // The when covers every ColorMode value, so it stays exhaustive. Adding a value to the
        // enum forces a new branch here and in the dark group below.
        binding.rGrColorLightTheme.children.forEach { it.setOnClickListener(this) }
        binding.rGrColorLightTheme.check(
            when (themeHelper.getColorMode()) {
                ThemeHelper.ColorMode.LIGHT_THEME_SECOND -> R.id.rBtnLightThemeSecond
                ThemeHelper.ColorMode.LIGHT_THEME_THIRD -> R.id.rBtnLightThemeThird
                ThemeHelper.ColorMode.LIGHT_THEME_FIRST -> R.id.rBtnLightThemeFirst
                ThemeHelper.ColorMode.DARK_THEME_SECOND -> R.id.rBtnDarkThemeSecond
                ThemeHelper.ColorMode.DARK_THEME_THIRD -> R.id.rBtnDarkThemeThird
                ThemeHelper.ColorMode.DARK_THEME_FIRST -> R.id.rBtnDarkThemeFirst
            }
        )

        binding.rGrColorDarkTheme.children.forEach { it.setOnClickListener(this) }
        binding.rGrColorDarkTheme.check(
            when (themeHelper.getColorMode()) {
                ThemeHelper.ColorMode.LIGHT_THEME_SECOND -> R.id.rBtnLightThemeSecond
                ThemeHelper.ColorMode.LIGHT_THEME_THIRD -> R.id.rBtnLightThemeThird
                ThemeHelper.ColorMode.LIGHT_THEME_FIRST -> R.id.rBtnLightThemeFirst
                ThemeHelper.ColorMode.DARK_THEME_SECOND -> R.id.rBtnDarkThemeSecond
                ThemeHelper.ColorMode.DARK_THEME_THIRD -> R.id.rBtnDarkThemeThird
                ThemeHelper.ColorMode.DARK_THEME_FIRST -> R.id.rBtnDarkThemeFirst
            }
        )

        // Each TextScaleVariant maps to exactly one button. onClick maps the same ids back to the
        // same variants, so the two tables must change together.
        binding.rGrMessageSize.children.forEach { it.setOnClickListener(this) }
        binding.rGrMessageSize.check(
            when (textScaleHelper.textScale.variant) {
                TextScaleVariant.SMALL -> R.id.rBtn14
                TextScaleVariant.DEFAULT -> R.id.rBtn15
                TextScaleVariant.LARGE_1 -> R.id.rBtn16
                TextScaleVariant.LARGE_2 -> R.id.rBtn18
                TextScaleVariant.LARGE_3 -> R.id.rBtn22
            }
        )

        // Picks which color group is visible from the mode read at creation time.
        setVisibilityThemePanel(binding)
        // The stored preference is fetched in a coroutine. jumpDrawablesToNewState = true makes
        // the radio button appear already checked instead of animating on first display.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isNonContactAsContactPreview()
                .let { val showNonContactAsContact = it
                    showNonContactAsContactPreviewButton(showNonContactAsContact, jumpDrawablesToNewState = true)
                    showNonContactAsContactPreviewSample(showNonContactAsContact)
                }
        }

        // The preview switches immediately and is then saved. updateNonContactAsContactPreview
        // flips it back if the save fails.
        binding.rbName.setOnClickListener {
            showNonContactAsContactPreviewSample(true)
            updateNonContactAsContactPreview(true)
        }

        binding.rbPhone.setOnClickListener {
            showNonContactAsContactPreviewSample(false)
            updateNonContactAsContactPreview(false)
        }
    }

    override fun onClick(v: View?) {
        // The color panel's visibility is re-read on every click. The light and dark groups
        // themselves are shown or hidden only by setVisibilityThemePanel.
        val isColorThemeEnabled = themeHelper.isColorThemeEnabled
        if (isColorThemeEnabled) {
            binding.colorDesign.visibility = View.VISIBLE
        } else {
            binding.colorDesign.visibility = View.GONE
        }

        when (v?.id) {
            // When color themes are enabled, changing the mode also selects the first color of the
            // matching group. That check does not trigger the color button's click, so changeColor
            // is not called by it.
            R.id.rBtnDay -> {
                themeHelper.changeMode(ThemeHelper.Mode.LIGHT)
                if (isColorThemeEnabled) {
                    binding.rGrColorLightTheme.check(R.id.rBtnLightThemeFirst)
                }
            }

            R.id.rBtnNight -> {
                themeHelper.changeMode(ThemeHelper.Mode.DARK)
                if (isColorThemeEnabled) {
                    binding.rGrColorDarkTheme.check(R.id.rBtnDarkThemeFirst)
                }
            }

            // FOLLOW_SYSTEM resolves light or dark through defaultTheme.isDarkMode to choose which
            // color group gets its first option checked.
            R.id.rBtnSystem -> {
                themeHelper.changeMode(ThemeHelper.Mode.FOLLOW_SYSTEM)
                if (isColorThemeEnabled) {
                    if (themeHelper.defaultTheme.isDarkMode) {
                        binding.rGrColorDarkTheme.check(R.id.rBtnDarkThemeFirst)
                    } else {
                        binding.rGrColorLightTheme.check(R.id.rBtnLightThemeFirst)
                    }
                    themeHelper.changeMode(ThemeHelper.Mode.FOLLOW_SYSTEM)
                }
            }

            // A light button and a dark button in the same position send the same ThemeColor. The
            // two groups differ only in their view ids.
            R.id.rBtnLightThemeFirst -> themeHelper.changeColor(ThemeHelper.ThemeColor.THEME_FIRST)
            R.id.rBtnLightThemeSecond -> themeHelper.changeColor(ThemeHelper.ThemeColor.THEME_SECOND)
            R.id.rBtnLightThemeThird -> themeHelper.changeColor(ThemeHelper.ThemeColor.THEME_THIRD)
            R.id.rBtnDarkThemeFirst -> themeHelper.changeColor(ThemeHelper.ThemeColor.THEME_FIRST)
            R.id.rBtnDarkThemeSecond -> themeHelper.changeColor(ThemeHelper.ThemeColor.THEME_SECOND)
            R.id.rBtnDarkThemeThird -> themeHelper.changeColor(ThemeHelper.ThemeColor.THEME_THIRD)
            // Each text-size id hands its variant to setTextMessageSize, which saves it and
            // resizes the samples.
            R.id.rBtn14 -> setTextMessageSize(TextScaleVariant.SMALL)
            R.id.rBtn15 -> setTextMessageSize(TextScaleVariant.DEFAULT)
            R.id.rBtn16 -> setTextMessageSize(TextScaleVariant.LARGE_1)
            R.id.rBtn18 -> setTextMessageSize(TextScaleVariant.LARGE_2)
            R.id.rBtn22 -> setTextMessageSize(TextScaleVariant.LARGE_3)
        }
    }

    /**
     * jumpDrawablesToNewState defaults to false, so a revert after a failed update animates. Only
     * the initial load passes true.
     */
    private fun showNonContactAsContactPreviewButton(showNonContactAsContact: Boolean, jumpDrawablesToNewState: Boolean = false) {
        if (showNonContactAsContact) {
            binding.rgNonContactAsContact.check(R.id.rbName)
        } else {
            binding.rgNonContactAsContact.check(R.id.rbPhone)
        }

        if (jumpDrawablesToNewState) {
            binding.rgNonContactAsContact.jumpDrawablesToCurrentState()
        }
    }

    /**
     * Renders one of two previews. With true it shows a named user, an avatar image and no alias
     * line. With false it shows a masked phone number, a placeholder avatar and the name as an
     * alias below.
     */
    private fun showNonContactAsContactPreviewSample(showNonContactAsContact: Boolean) = with(binding.layoutNonContactPreviewSample) {
        if (showNonContactAsContact) {
            ivAvatarLeftNonContactPreview.setImageResource(R.drawable.settings_chat_user_image)
            tvUserNameLeftNonContactPreview.setUserName(UserNameUIModel("Алиса Маякова", R.attr.colorAvatarka2))
            tvUserAliasLeftNonContactPreview.hide()
        } else {
            ivAvatarLeftNonContactPreview.setImageResource(R.drawable.placeholder_user_avatar)
            tvUserNameLeftNonContactPreview.setUserName(UserNameUIModel("+7 (XXX) XXX-XX-XX", R.attr.colorAvatarka2))
            tvUserAliasLeftNonContactPreview.text = "Алиса Маякова"
            tvUserAliasLeftNonContactPreview.show()
        }
        // Stamps the sample with the current local time as a 24-hour "HH:mm" string, for example
        // 9:05 becomes "09:05", using the context's date locale.
        svMessageLeftNonContactPreview.setText(DateTimeFormatter.ofPattern("HH:mm", requireContext().getLocaleForDates()).format(DateTimeUtils.toZonedDateTime(Calendar.getInstance())))
    }

    /**
     * Called after the preview has already been switched to showNonContactAsContact.
     */
    private fun updateNonContactAsContactPreview(showNonContactAsContact: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Returns early when the stored value already equals the requested one. Clicking the
            // already-checked button therefore sends no update.
            if (viewModel.isNonContactAsContactPreview() == showNonContactAsContact) return@launch
            viewModel.updateNonContactAsContactPreview(showNonContactAsContact)
                .let { result->
                    when (result) {
                        // On either failure result, the button and the sample are set to the
                        // opposite of the requested value. That undoes the optimistic switch
                        // before the snackbar explains the error.
                        UpdateNonContactAsContactPreviewResult.UNKNOWN_ERROR -> {
                            showNonContactAsContactPreviewButton(showNonContactAsContact.not())
                            showNonContactAsContactPreviewSample(showNonContactAsContact.not())
                            requireView().showSnackbar(
                                R.string.mobile_unknown_connection_exception,
                            )
                        }
                        UpdateNonContactAsContactPreviewResult.CONNECTION_PROBLEM -> {
                            showNonContactAsContactPreviewButton(showNonContactAsContact.not())
                            showNonContactAsContactPreviewSample(showNonContactAsContact.not())
                            requireView().showSnackbar(
                                R.string.mobile_no_internet_connection_exception,
                            )
                        }
                        // On success the optimistic UI already matches, so nothing else is done.
                        UpdateNonContactAsContactPreviewResult.UPDATED -> Unit
                    }
                }
        }
    }

    private fun setTextMessageSize(scale: TextScaleVariant) {
        // Exceptions in this coroutine go to ExceptionHandlers.default. The size is read back from
        // textScaleHelper after changeTextScale, so the samples reflect the scale that was
        // actually stored.
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            textScaleHelper.changeTextScale(scale)
            val size = textScaleHelper.textScale.messageTextSizeSp
            binding.layoutNonContactPreviewSample.tvMessageLeftNonContactPreview.setTextSize(size)

            binding.layoutTextSizeSample.tvMessageLeft.setTextSize(size)
            binding.layoutTextSizeSample.tvMessageRight.setTextSize(size)
        }
    }

    /**
     * Shows only the color group that matches the effective mode: DARK shows the dark group and
     * LIGHT the light group. FOLLOW_SYSTEM decides by defaultTheme.isDarkMode. When color themes
     * are disabled, the whole panel and both groups are hidden.
     */
    private fun setVisibilityThemePanel(binding: FragmentSettingsAppearanceBinding) {
        if (themeHelper.isColorThemeEnabled) {
            binding.colorDesign.visibility = View.VISIBLE
            when (themeHelper.getMode()) {
                ThemeHelper.Mode.DARK -> {
                    binding.rGrColorLightTheme.visibility = View.GONE
                    binding.rGrColorDarkTheme.visibility = View.VISIBLE
                }
                ThemeHelper.Mode.LIGHT -> {
                    binding.rGrColorLightTheme.visibility = View.VISIBLE
                    binding.rGrColorDarkTheme.visibility = View.GONE
                }
                ThemeHelper.Mode.FOLLOW_SYSTEM -> {
                    if (themeHelper.defaultTheme.isDarkMode) {
                        binding.rGrColorLightTheme.visibility = View.GONE
                        binding.rGrColorDarkTheme.visibility = View.VISIBLE
                    } else {
                        binding.rGrColorLightTheme.visibility = View.VISIBLE
                        binding.rGrColorDarkTheme.visibility = View.GONE
                    }
                }
            }
        } else {
            binding.colorDesign.visibility = View.GONE
            binding.rGrColorLightTheme.visibility = View.GONE
            binding.rGrColorDarkTheme.visibility = View.GONE
        }
    }

    companion object {
        // Placeholder user for the mention in the preview message
        private val fakeUser: NormalUser = NormalUser(
            UserId(0L),
            false,
            null,
            false,
            false,
            false,
            false,
            false,
            "",
            null,
            null,
            null,
            null,
            null,
            emptyList(),
            emptyList(),
            false,
            null
        )

        /**
         * Takes no arguments, so the fragment is created without an arguments bundle and needs
         * none.
         */
        fun newInstance(): AppearanceSettingsFragment {
            return AppearanceSettingsFragment()
        }
    }
}
