/*
 * Shows the email auth-method settings screen and turns user input into `VmAction`s for a view
 * model taken from a Toothpick sub-scope. In `onCreate` it opens the scope, binds and injects the
 * view model, and records the screen size in `DeviceUtil`. In `onViewCreated` it wires the remove
 * and send-code buttons and the email field. It renders two streams: regular state, which fills
 * the title, message, email and remove button, and error state, which shows toasts, field errors
 * or clears the field.
 */
package com.selvevik.featureSettingsAuthMethods.presentation.email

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

import com.selvevik.common.di.ScopeName
import com.selvevik.core.utils.DeviceUtil
import com.selvevik.featureSettingsAuthMethods.databinding.FragmentSettingsEmailAuthWorkspaceBinding
import com.selvevik.featureSettingsAuthMethods.presentation.VmAction
import com.selvevik.featureSettingsAuthMethods.presentation.VmState
import com.selvevik.shareui.getString
import com.selvevik.shareui.hideKeyboard
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar

import toothpick.Scope
import toothpick.ktp.delegate.eagerInject
import toothpick.smoothie.viewmodel.ViewModelUtil

class SettingsEmailAuthMethodFragment : Fragment() {

    companion object {
        fun newInstance(): SettingsEmailAuthMethodFragment {
            return SettingsEmailAuthMethodFragment()
        }
    }

    /**
     * Both fields are filled by `scope.inject(this)` in `onCreate`; neither is ready before that
     * call runs.
     */
    private val viewModel by eagerInject<SettingsEmailAuthMethodViewModel>()
    private val deviceUtil by eagerInject<DeviceUtil>()

    private var _binding: FragmentSettingsEmailAuthWorkspaceBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`; reading it outside that window
     * throws, because `_binding` is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsEmailAuthWorkspaceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding and injection steps run before `super.onCreate`, so the view model is
        // resolvable and the injected fields are set before any later lifecycle step uses them.
        val scope: Scope = openActivityViewModelSubScope(ScopeName.SettingsAuthMethodsScope)
        // The view model is created from the opened scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            SettingsEmailAuthMethodViewModel::class.java,
            object : ViewModelProvider.Factory {
                // Every view model is resolved from the scope rather than constructed directly, so
                // the scope's bindings supply its dependencies.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        scope.inject(this)

        super.onCreate(savedInstanceState)

        // The window's pixel width and height are stored in the shared `DeviceUtil`; when
        // `context` is null, this step is skipped.
        context?.let { context ->
            val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            deviceUtil.screenWidth = outMetrics.widthPixels
            deviceUtil.screenHeight = outMetrics.heightPixels
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(binding.toolbar)
        requireActivity().setupResizableKeyboard()

        binding.buttonRemove.setOnClickListener {
            viewModel.forward(VmAction.RemoveEmailAuthMethod)
        }

        // Any edit clears a shown field error, so an error stays visible only until the user
        // types.
        binding.ifEmail.afterTextChanged {
            binding.ifEmail.setError(null)
        }

        binding.btnSendCode.setOnClickListener {
            // An empty field sends nothing and leaves the keyboard and any error as they are.
            if (binding.ifEmail.getText().isNotEmpty()) {
                it.hideKeyboard()
                binding.ifEmail.setError(null)
                viewModel.forward(VmAction.SendCodeToEmail(binding.ifEmail.getText()))
            }
        }

        // This stream only renders `ShowEmail`; every other state is ignored on this screen.
        viewModel.observeState(viewLifecycleOwner) {
            when (it) {
                is VmState.ShowEmail -> {
                    binding.ifEmail.setText(it.email)
                    binding.tvTitle.text = getString(it.title)
                    binding.tvMessage.text = getString(it.message)
                    binding.buttonRemove.isVisible = it.removeEmailAuthMethodEnabled
                }
                is VmState.ClearEmail,
                is VmState.EmailError,
                is VmState.Error,
                is VmState.PhoneError,
                is VmState.RenderAuthMethods,
                is VmState.ShowPhone,
                is VmState.ShowVerificationCodeData,
                -> Unit
            }
        }
        // One-off results arrive here: general errors as a short toast, email errors on the field
        // itself, and `ClearEmail` as an emptied field.
        viewModel.observeErrorState(viewLifecycleOwner) {
            when (it) {
                is VmState.Error -> {
                    Toast.makeText(requireContext(), getString(it.error), Toast.LENGTH_SHORT)
                        .show()
                }
                is VmState.EmailError -> {
                    binding.ifEmail.setError(getString(it.error))
                }
                is VmState.ClearEmail -> {
                    binding.ifEmail.setText("")
                }

                is VmState.PhoneError,
                is VmState.RenderAuthMethods,
                is VmState.ShowEmail,
                is VmState.ShowPhone,
                is VmState.ShowVerificationCodeData,
                -> Unit
            }
        }
    }
}
