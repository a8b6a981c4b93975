/*
 * Shows a screen for adding or removing a phone number as a sign-in method, turning taps and typed
 * text into VmAction values for a view model injected from a DI scope. onCreate has to build the
 * scope, install the view model binding and inject before calling super, and it also records the
 * screen size in DeviceUtil. Screen updates arrive as VmState values through the view model's
 * error-state stream. ShowPhone states are cached in phoneAuthMethodState so a recreated view can
 * redraw them. Country picks return through onCiceroneResult, which updates the code label and
 * forwards the chosen code.
 */
package com.selvevik.featureSettingsAuthMethods.presentation.phone

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.ResultHelper
import com.selvevik.common.di.ScopeName
import com.selvevik.core.utils.DeviceUtil
import com.selvevik.featureSettingsAuthMethods.databinding.FragmentSettingsPhoneAuthWorkspaceBinding
import com.selvevik.featureSettingsAuthMethods.presentation.VmAction
import com.selvevik.featureSettingsAuthMethods.presentation.VmState
import com.selvevik.featureSettingsAuthMethods.presentation.model.PhoneAuthMethodStateUIModel
import com.selvevik.shareui.getString
import com.selvevik.shareui.hideKeyboard
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.shareui.utils.EmojiMapper
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.navigation.OnCiceroneResult
import com.selvevik.ui.navigation.ResultCode
import toothpick.Scope
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil

class SettingsPhoneAuthMethodFragment : Fragment(), OnCiceroneResult {

    private val viewModel: SettingsPhoneAuthMethodViewModel by EagerDelegateProvider(
        SettingsPhoneAuthMethodViewModel::class.java
    )

    private val deviceUtil: DeviceUtil by EagerDelegateProvider(DeviceUtil::class.java)

    private var _binding: FragmentSettingsPhoneAuthWorkspaceBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateView or after
     * onDestroyView, so only touch it while the view exists.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Kept on the fragment rather than the view, so it outlives onDestroyView and can be reapplied
     * when the view is inflated again.
     */
    private var phoneAuthMethodState: PhoneAuthMethodStateUIModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsPhoneAuthWorkspaceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; any later binding read will throw.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This one scope supplies the view model through the factory below and the fields filled
        // by inject.
        val scope: Scope = openActivityViewModelSubScope(ScopeName.SettingsAuthMethodsScope)
        // View models are created from the DI scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            SettingsPhoneAuthMethodViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Injection resolves the eager viewModel and deviceUtil delegates; deviceUtil is written a
        // few lines below, so this must run first.
        scope.inject(this)
        super.onCreate(savedInstanceState)
        // When context is null, the screen size is not recorded. Otherwise the pixel size of the
        // default display is copied, for example 1080 and 2340.
        context?.let {
            val wm = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(displayMetrics)
            deviceUtil.screenWidth = displayMetrics.widthPixels
            deviceUtil.screenHeight = displayMetrics.heightPixels
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ): Unit = with(binding) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        setToolbar(toolbar = toolbar)

        requireActivity().setupResizableKeyboard()

        buttonRemove.setOnClickListener {
            viewModel.forward(VmAction.RemovePhoneAuthMethod)
        }

        // Any edit removes an error shown under the phone field.
        ifPhone.afterTextChanged {
            ifPhone.setError(null)
        }

        btnSendCode.setOnClickListener {
            // An empty field is ignored silently: no request is sent and no error is shown.
            if (ifPhone.getText().isNotEmpty()) {
                it.hideKeyboard()
                binding.ifPhone.setError(null)
                viewModel.forward(VmAction.SendCodeToPhone(ifPhone.getText()))
            }
        }

        tvCode.setOnClickListener {
            viewModel.forward(VmAction.ShowCountries)
        }

        tvCode.isSaveEnabled = true

        // Redraws the last ShowPhone state received before the view was destroyed, so the labels
        // and remove button match it.
        phoneAuthMethodState?.let {
            binding.apply {
                tvCode.text = it.code
                tvTitle.text = getString(it.title)
                tvMessage.text = getString(it.message)
                buttonRemove.isVisible = it.removePhoneAuthMethodEnabled
            }
        }

        // This observer ignores its states; all rendering happens in the error-state observer
        // below.
        viewModel.observeState(viewLifecycleOwner) {}

        viewModel.observeErrorState(viewLifecycleOwner) {
            when (it) {
                is VmState.Error -> {
                    Toast.makeText(requireContext(), getString(it.error), Toast.LENGTH_SHORT).show()
                }

                is VmState.ShowPhone -> {
                    // Cached so onViewCreated can restore these labels on the next view.
                    phoneAuthMethodState = it.phoneAuthMethodState
                    binding.apply {
                        tvCode.text = it.phoneAuthMethodState.code
                        tvTitle.text = getString(it.phoneAuthMethodState.title)
                        tvMessage.text = getString(it.phoneAuthMethodState.message)
                        buttonRemove.isVisible = it.phoneAuthMethodState.removePhoneAuthMethodEnabled
                    }
                }
                is VmState.PhoneError -> {
                    // Stays visible until the user edits the field or taps send with a non-empty
                    // number.
                    binding.ifPhone.setError(getString(it.error))
                }
                is VmState.EmailError,
                VmState.ClearEmail,
                is VmState.ShowEmail,
                is VmState.RenderAuthMethods,
                is VmState.ShowVerificationCodeData -> Unit
            }
        }
    }

    override fun onCiceroneResult(
        requestCode: Int,
        resultCode: ResultCode,
        result: Bundle?
    ) {
        // Only an OK result for ResultHelper's request code is handled; anything else is ignored.
        if (resultCode == ResultCode.ResultOk &&
            requestCode == ResultHelper.REQUEST_CODE
        ) {
            val values = ResultHelper.extract(result)
            // Only exactly three values are used: index 0 is the dialing code without a plus and
            // index 2 is passed to the flag mapper. Index 1 is not read. For values "47", x, "NO",
            // the label becomes the flag followed by "+47", and "47" is forwarded.
            if (values.size == 3) {
                val flagEmoji = EmojiMapper.toFlagEmoji(values[2] as String)
                val code = "+${values[0]}"
                binding.tvCode.text = "$flagEmoji $code"
                // The view model receives the code without the plus sign that the label adds.
                viewModel.forward(VmAction.SetCountryCode(values[0] as String))
            }
        }
    }

    companion object {
        fun newInstance(): SettingsPhoneAuthMethodFragment =
            SettingsPhoneAuthMethodFragment()
    }
}
