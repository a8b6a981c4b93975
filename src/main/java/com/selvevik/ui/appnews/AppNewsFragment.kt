/*
 * Hosts the app news screen. onCreate opens an activity view-model sub-scope for this screen,
 * binds AppNewsViewModel to it and injects the fragment from that scope. onCreateView then builds
 * the layout, labels the store button and wires both buttons. The store button's label and its
 * click action both branch on the same appUpdateStore value.
 */
package com.selvevik.ui.appnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.appnews.databinding.FragmentAppNewsBinding
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.navigation.router.ActionRouter
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class AppNewsFragment : Fragment() {

    /**
     * Both delegates are filled by scope.inject in onCreate, so they are only read once onCreate
     * has run.
     */
    private val actionRouter: ActionRouter by inject()
    private val viewModel: AppNewsViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Binds the view model to the app news sub-scope, then injects this fragment from it.
        val scope = openActivityViewModelSubScope(ScopeName.AppNewsScope)
        // Makes an injected AppNewsViewModel come through ViewModelProvider for this fragment,
        // with the factory building it from the sub-scope.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            AppNewsViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Must follow installViewModelBinding so that viewModel resolves to the bound instance.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAppNewsBinding.inflate(inflater, container, false)
        setToolbar(binding.toolbar, false, true)

        // The when here yields a value over the Store enum, so a new store will not compile until
        // it gets a label here. Keep it in step with the click handler below.
        binding.goToStore.setText(
            when (viewModel.appUpdateStore) {
                AppConfig.Store.PLAY_MARKET -> R.string.mobile_app_news_card_update_button_android_googleplay
                AppConfig.Store.RU_STORE -> R.string.mobile_app_news_card_update_button_android_rustore
            }
        )

        binding.goToChannel.setOnClickListener {
            // This may open nothing, because the view model drops a null chat id.
            viewModel.openAppNews()
        }

        binding.goToStore.setOnClickListener {
            // appUpdateStore is fixed when the view model is built, so the action always matches
            // the label set above.
            when (viewModel.appUpdateStore) {
                AppConfig.Store.PLAY_MARKET -> actionRouter.openPlayStore()
                AppConfig.Store.RU_STORE -> actionRouter.openAppInRuStore()
            }
        }

        return binding.root
    }
}
