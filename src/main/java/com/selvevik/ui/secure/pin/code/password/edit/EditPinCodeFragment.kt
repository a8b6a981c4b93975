/*
 * Sets up the screen for changing an existing PIN code. Before the base fragment's own creation
 * runs, it opens a PIN code sub-scope, binds a view model factory that takes instances from that
 * scope, and injects itself so the eagerly delegated view model is ready. The three overridden
 * properties return string resource ids for entering the current code, creating a new one and
 * confirming it.
 */
package com.selvevik.ui.secure.pin.code.password.edit

import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.secure.pin.code.R
import com.selvevik.ui.secure.pin.code.password.base.PinCodeFragment

import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil

internal class EditPinCodeFragment : PinCodeFragment() {

    override val viewModel: EditPinCodeViewModel by EagerDelegateProvider(EditPinCodeViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The sub-scope must exist first, because both the binding and the injection below read
        // from it.
        val scope = openActivityViewModelSubScope(ScopeName.PinCodeScope)
        // The view model is created from the scope, so its dependencies are injected by toothpick
        ViewModelUtil.installViewModelBinding(scope, this, EditPinCodeViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            })
        // Injection runs after the binding is installed, so the eager viewModel delegate is
        // resolved through the factory above.
        scope.inject(this)

        // The superclass call comes last, so the viewModel is already injected before any
        // base-class onCreate code can use it.
        super.onCreate(savedInstanceState)
    }

    override val startCodeText: Int
        get() = R.string.mobile_enter_passcode

    override val successCodeText: Int
        get() = R.string.mobile_passcode_changing_create_new_passcode

    override val confirmCodeText: Int
        get() = R.string.mobile_passcode_changing_confirm_new_passcode
}
