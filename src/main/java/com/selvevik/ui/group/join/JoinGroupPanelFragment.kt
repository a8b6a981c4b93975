/*
 * A panel with a join button that calls the view model on each click. Before super.onCreate it
 * builds a Toothpick scope chain and installs a view model binding into it. It then injects
 * itself, so the view model exists before any view is created. The scope is closed when this
 * fragment's view model store is cleared.
 */
package com.selvevik.ui.group.join

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.group.join.databinding.FragmentGroupJoinPanelBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class JoinGroupPanelFragment : Fragment() {

    private val viewModel: JoinGroupViewModel by inject()

    /**
     * requireParentFragment throws unless this fragment sits two levels below another fragment.
     * The chat scope name is derived from that grandparent's viewModelStore.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Activity scope -> chat scope of the grandparent fragment -> this fragment's view model scope
        val scope = openActivityViewModelScope()
            .openSubScope(
                ScopeName.ChatScope.makeUniqueFor(
                    requireParentFragment().requireParentFragment().viewModelStore
                )
            )
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
        // The factory takes instances from the scope, so Toothpick builds JoinGroupViewModel with
        // its constructor dependencies.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            JoinGroupViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass)
            }
        )
        // This fills the viewModel delegate and must come after the binding above, which it
        // resolves.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentGroupJoinPanelBinding.inflate(inflater, container, false)

        // onJoinClick only launches a coroutine and returns at once, so collectLatest cancels
        // nothing and every click starts a join.
        lifecycleScope.launch {
            binding.buttonJoin.clicks().collectLatest {
                viewModel.onJoinClick()
            }
        }
        return binding.root
    }
}
