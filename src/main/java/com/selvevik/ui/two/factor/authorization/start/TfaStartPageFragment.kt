/*
 * The start page has a toolbar and an enable button. A click on the button asks the injected
 * router to open creating the two-factor password. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.selvevik.ui.two.factor.authorization.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.two.factor.authorization.databinding.FragmentTfaStartPageBinding
import toothpick.ktp.delegate.inject

/**
 * Shown while two-factor authentication is off: tells what it does and starts setting it up with a
 * new password.
 */
class TfaStartPageFragment : Fragment() {

    private var _binding: FragmentTfaStartPageBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val appScreenRouter by inject<AppScreenRouter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so appScreenRouter can be resolved from the start
        // of the lifecycle.
        openActivityViewModelSubScope().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTfaStartPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding frees the old views while the fragment itself lives on, for example
        // on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(binding.toolbar)
        binding.buttonEnable.setOnClickListener { appScreenRouter.openTfaCreatePassword() }
    }
}
