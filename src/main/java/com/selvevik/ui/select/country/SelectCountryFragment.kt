/*
 * Hosts the country code picker: onCreate opens a sub-scope, binds SelectCountryViewModel into it
 * and injects the fragment, which gives the view model and the lazy adapter something to resolve.
 * onViewCreated attaches the adapter to the list, forwards toolbar search text to
 * viewModel.search, and submits each countryCodes emission to the adapter while the view is at
 * least STARTED. The view binding exists only between onCreateView and onDestroyView.
 */
package com.selvevik.ui.select.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.ktx.setToolbar
import com.selvevik.ui.select.country.databinding.FragmentSelectCountryBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil

class SelectCountryFragment : Fragment() {

    val viewModel: SelectCountryViewModel by EagerDelegateProvider(SelectCountryViewModel::class.java)

    /**
     * Built on first access in onViewCreated, after injection has supplied viewModel, and held by
     * the fragment rather than the view, so one adapter outlives view recreation.
     */
    val adapter: ListDelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil<DisplayableItem>(),
            countryCodeAdapterDelegate(),
        )
            .addViewModels(viewModel)
            .build()
    }

    private var _binding: FragmentSelectCountryBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, where _binding is null.
     */
    private val binding: FragmentSelectCountryBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSelectCountryBinding.inflate(
            inflater,
            container,
            false,
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // instance stays.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        openActivityViewModelSubScope().apply {
            ViewModelUtil.installViewModelBinding(
                this,
                this@SelectCountryFragment,
                SelectCountryViewModel::class.java,
                object : ViewModelProvider.Factory {
                    // View models come from the opened scope instead of default construction.
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        getInstance(modelClass) as T
                },
            )
            inject(this@SelectCountryFragment)
        }
        // Injection runs before super.onCreate, so viewModel is already set for the rest of the
        // lifecycle.
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.listCountryCode.adapter = adapter
        setToolbar(binding.toolbar)
        binding.toolbar.doAfterSearchQueryChanged { query ->
            viewModel.search(query.toString())
        }

        viewLifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and stops when it drops
            // below, and collectLatest abandons work on an older list once a newer one arrives.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel
                    .countryCodes
                    .collectLatest { countryCodes ->
                        adapter.submitList(countryCodes)
                    }
            }
        }
    }

    companion object {
        fun newInstance() = SelectCountryFragment()
    }
}
