/*
 * Builds a demo screen that fills sample UI kit widgets with placeholder text and images and
 * animates two progress views. Coroutines on the view lifecycle scope drive the loading button and
 * the repeating progress cycle, so they end when the fragment's view is destroyed.
 */
package com.selvevik.ui.kit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.kit.databinding.FragmentUiKitBinding
import com.selvevik.ui.kit.ktx.setToolbar
import com.selvevik.ui.kit.view.loadingbutton.withLoading
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UIKitFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        val binding = FragmentUiKitBinding.inflate(inflater, container, false)
        setToolbar(binding.toolbar)
        setToolbar(binding.searchToobar)

        with(binding.itemSelectableTwoLine) {
            image.setImageResource(R.drawable.test_avatar)
            title.text = "Feugiat nisl pretium"
            subtitle.text = "Mauris rhoncus aenean vel elit"
            marker.show()
        }

        with(binding.chip) {
            text.text = "Mauris rhoncus"
            image.setImageResource(R.drawable.test_avatar)
        }

        // Each tap launches its own coroutine, and the block given to withLoading only suspends
        // for three seconds.
        binding.buttonCenterLoading.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                binding.buttonCenterLoading.withLoading {
                    delay(3_000)
                }
            }
        }

        // Shows 20 until the coroutine below sets its first value of 60.
        binding.vProgress.setProgress(20f)

        // The ramp 60, 70, 90 runs once, then the loop repeats 100, 0, 20, 60, 70, 90 with a pause
        // after each value, so one cycle takes 3.5 seconds (1000 + 5 × 500 ms).
        viewLifecycleOwner.lifecycleScope.launch {
            binding.vProgress.setProgress(60f)
            delay(500)
            binding.vProgress.setProgress(70f)
            delay(500)
            binding.vProgress.setProgress(90f)
            delay(500)

            // The loop never exits by itself; each delay is a suspension point where cancelling
            // the view lifecycle scope on view destruction stops it.
            while (true) {
                binding.vProgress.setProgress(100f)
                delay(1_000)
                binding.vProgress.setProgress(0f)
                delay(500)
                binding.vProgress.setProgress(20f)
                delay(500)
                binding.vProgress.setProgress(60f)
                delay(500)
                binding.vProgress.setProgress(70f)
                delay(500)
                binding.vProgress.setProgress(90f)
                delay(500)
            }
        }

        binding.vIndeterminateProgress.startIndeterminate()

        return binding.root
    }
}
