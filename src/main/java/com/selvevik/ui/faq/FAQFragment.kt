/*
 * Shows a web page in a WebView at the address from FAQViewModel. onCreate builds a dependency
 * scope and injects the view model. onCreateView configures the WebView, onViewCreated shows the
 * progress view and loads the page, and onPageFinished hides the progress view again. Links to the
 * page's own host stay in the WebView, other links go to the view model, and page script can call
 * back into the app through an object named Android.
 */
package com.selvevik.ui.faq

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.argumentsModule
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.faq.databinding.FragmentFaqBinding
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class FAQFragment : Fragment() {

    /**
     * Set at the end of onCreateView and cleared in onDestroyView; reading binding outside that
     * window throws.
     */
    private var _binding: FragmentFaqBinding? = null
    private val binding: FragmentFaqBinding
        get() = _binding!!

    /**
     * Filled by scope.inject(this) in onCreate, so it must not be read before that call.
     */
    private val faqViewModel: FAQViewModel by EagerDelegateProvider(FAQViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The sub-scope is keyed by viewModelStore and closes when the view model is cleared.
        val scope = openActivityViewModelScope()
            .openSubScope(ScopeName.FragmentViewModelScope(viewModelStore))
            .closeOnViewModelCleared(this)
            .installModules(argumentsModule())
        // Makes the scope hand out the FAQViewModel held by the ViewModelProvider, which the
        // factory creates through the scope's constructor injection.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            FAQViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept local so the WebView callbacks capture this instance; _binding is set only at the
        // end.
        val binding = FragmentFaqBinding.inflate(inflater, container, false)
        val faqPath = faqViewModel.faqPath
        binding.webview.setBackgroundColor(0)
        binding.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        with(binding.webview.settings) {
            @Suppress("SetJavaScriptEnabled")
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        binding.webview.webChromeClient = WebChromeClient()
        binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val host = request?.url?.host
                // Hosts must match exactly, so a subdomain counts as another host; a null host
                // stays in the WebView only if faqPath has no host either.
                val faqHost = Uri.parse(faqPath).host
                if (host == faqHost) {
                    return super.shouldOverrideUrlLoading(view, request)
                }

                // Links leaving the FAQ host are handed to the view model
                request?.url?.toString()?.let { faqViewModel.openLink(it) }
                // Returning true stops the WebView from loading the link itself.
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.llProgress.visibility = View.GONE
            }
        }
        binding.webview.addJavascriptInterface(WebAppInterface(this), "Android")
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroyed before _binding is cleared, since binding throws once it is null.
        binding.webview.destroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.llProgress.visibility = View.VISIBLE
        binding.webview.loadUrl(faqViewModel.faqPath)
    }
}
