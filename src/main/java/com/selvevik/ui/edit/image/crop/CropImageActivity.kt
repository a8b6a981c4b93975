/*
 * Lets the user pan and pinch-zoom an image, then captures what the container shows, crops it to a
 * square PNG and returns that file's Uri as the activity result. Glide loads the Uri from the
 * intent extra, and once the drawable is ready calculateImageScale measures the laid-out views to
 * set the starting scale and its bounds. Every touch on the container goes to both a
 * ScaleGestureDetector and a DragGestureDetector. Their listeners share scaleFactor, minWidth,
 * minHeight and targetSize, so the drag limits depend on the values set after loading. Pressing
 * done renders, crops and caches the bitmap under a loading dialog.
 */
package com.selvevik.ui.edit.image.crop

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selvevik.common.di.ScopeName
import com.selvevik.common.ktx.toFile
import com.selvevik.ui.common.ktx.applyDefaultFontScale
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.openActivityViewModelScope
import com.selvevik.ui.common.ktx.setupLayoutDirection
import com.selvevik.ui.edit.image.CreateFilesViewModel
import com.selvevik.ui.edit.image.databinding.ActivityCropImageBinding
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.kit.syncThemeWith
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import java.io.IOException
import kotlin.math.min

class CropImageActivity : AppCompatActivity() {

    companion object {
        /**
         * PNG is lossless, so this quality value does not change the written bytes.
         */
        private const val IMAGE_COMPRESS_QUALITY = 100
    }

    private val themeHelper: ThemeHelper by inject()

    lateinit var binding: ActivityCropImageBinding

    private val viewModel: CreateFilesViewModel by inject()

    /**
     * Smaller of the drawable's intrinsic size and the view size, set after loading; these stay 0
     * until then, which makes both drag limits 0.
     */
    private var minWidth: Int = 0
    private var minHeight: Int = 0
    /**
     * Container width, used as the side the image must cover.
     */
    private var targetSize: Int = 0

    private var minScale = 0f
    private var maxScale = 0f
    /**
     * Current scale, applied equally to both axes and shared by both gesture listeners.
     */
    private var scaleFactor = 1f

    private lateinit var scaleGestureDetector: ScaleGestureDetector
    private lateinit var dragGestureDetector: DragGestureDetector

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = openActivityViewModelScope(ScopeName.ActivityViewModelScope(viewModelStore))
        // View models of this activity are created from the DI scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            CreateFilesViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        // Runs after the binding is installed, so the injected view model is resolved through that
        // factory.
        scope.inject(this)
        syncThemeWith(themeHelper.defaultThemeState)
        setupLayoutDirection()
        super.onCreate(savedInstanceState)

        binding = ActivityCropImageBinding.inflate(LayoutInflater.from(this), null, false)
        setContentView(binding.root)

        setImage()
        setupGestures()
        setupViews()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        applyDefaultFontScale()
    }

    private fun setupViews() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        lifecycleScope.launch {
            binding.done.clicks().collectLatest {
                // Hidden before the capture, since toBitmap records whatever the container draws.
                binding.overlay.visibility = View.GONE
                val resultData = withLoadingDialog {
                    binding.container.toBitmap()
                        .cropToSquare()
                        .cache()
                }
                // resultData is null when cache hit an IOException; the result is still RESULT_OK,
                // just without a Uri.
                val intent = Intent().apply {
                    data = resultData
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Takes the full width as the side and centres it vertically; for 1080x1920, top is 960 - 540
     * = 420. Expects height to be at least width, since top would otherwise be negative.
     */
    fun Bitmap.cropToSquare(): Bitmap {
        val size = width
        val top = (height / 2) - (size / 2)
        return Bitmap.createBitmap(this, 0, top, size, size)
    }

    /**
     * Uses the view's current laid-out size, so the view must already be measured; a zero width or
     * height makes createBitmap throw.
     */
    fun View.toBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return bitmap
    }

    private fun setImage() {
        // Without the extra nothing is loaded, although gestures and buttons are still set up.
        val uri = intent.getParcelableExtra<Uri>("extra_image_uri_string") ?: return
        Glide.with(this)
            .load(uri)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    calculateImageScale(resource)
                    // Returning false lets Glide also deliver the drawable into binding.image as
                    // usual.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

            })
            .into(binding.image)
    }

    private fun calculateImageScale(resource: Drawable) {
        binding.image.setImageDrawable(resource)
        // Posting waits until the view is laid out, so width and height are measured rather than
        // 0.
        binding.image.post {
            val realWidth = binding.image.drawable.intrinsicWidth
            val realHeight = binding.image.drawable.intrinsicHeight
            val imageWidth = binding.image.width
            val imageHeight = binding.image.height

            minWidth = min(realWidth, imageWidth)
            minHeight = min(realHeight, imageHeight)

            targetSize = binding.container.width

            // Scales by the shorter side so the image covers the container; with a 1000 px
            // container and an 800x1200 view, scaleFactor is 1000 / 800 = 1.25 and maxScale
            // becomes 8.75.
            scaleFactor = if (imageWidth < imageHeight) {
                targetSize.toFloat() / imageWidth.toFloat()
            } else {
                targetSize.toFloat() / imageHeight.toFloat()
            }
            minScale = scaleFactor
            maxScale = scaleFactor * 7

            scaleImage(scaleFactor)
        }
    }

    private fun setupGestures() {
        scaleGestureDetector = ScaleGestureDetector(this, ScaleListener())
        dragGestureDetector = DragGestureDetector(DragListener())

        binding.container.setOnTouchListener { _, event ->
            scaleGestureDetector.onTouchEvent(event)
            dragGestureDetector.onTouchEvent(event)
            // Consuming every event keeps the rest of the gesture stream coming to this listener.
            return@setOnTouchListener true
        }
    }

    /**
     * Writes to a new temp file from the view model and returns its Uri, or null if writing fails.
     */
    fun Bitmap.cache(): Uri? {
        return try {
            val tempFile = viewModel.createNewTempFile("png").toFile()
            tempFile.outputStream().use {
                compress(Bitmap.CompressFormat.PNG, IMAGE_COMPRESS_QUALITY, it)
            }
            tempFile.toUri()
        } catch (e: IOException) {
            null
        }
    }

    inner class ScaleListener : ScaleGestureDetector.OnScaleGestureListener {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleFactor *= detector.scaleFactor
            // Only the upper bound applies during the pinch, so the image can shrink below
            // minScale until onScaleEnd snaps it back.
            if (scaleFactor >= maxScale) {
                scaleFactor = maxScale
            }
            scaleImage(scaleFactor)
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            scaleFactor = if (scaleFactor < minScale) {
                minScale
            } else if (scaleFactor >= maxScale) {
                maxScale
            } else scaleFactor
            scaleImage(scaleFactor)
        }
    }

    inner class DragListener : DragGestureDetector.DragGestureListener {
        override fun onDrag(x: Float, y: Float) {
            moveImage(x, y)
        }

        override fun onDragEnd(x: Float, y: Float) {
            var newX = x
            var newY = y
            // Translation is measured from the view's centre, which is also the default pivot for
            // scaling, so the image may move half its overflow in each direction. With minWidth
            // 800, scale 2.5 and targetSize 1000, limitX is (2000 - 1000) / 2 = 500; at scale 1.25
            // it is 0.
            val resultWidth = minWidth * scaleFactor
            val limitX = ((resultWidth - targetSize) / 2).coerceAtLeast(0f)
            val resultHeight = minHeight * scaleFactor
            val limitY = ((resultHeight - targetSize) / 2).coerceAtLeast(0f)

            if (newX < -limitX) {
                newX = -limitX
            } else if (newX > limitX) {
                newX = limitX
            }

            if (newY < -limitY) {
                newY = -limitY
            } else if (newY > limitY) {
                newY = limitY
            }

            // Passes the clamped position back to the detector before the view is moved there.
            dragGestureDetector.updatePosition(newX, newY)
            moveImage(newX, newY)
        }
    }

    private fun moveImage(x: Float, y: Float) {
        binding.image.translationX = x
        binding.image.translationY = y
    }

    private fun scaleImage(scaleFactor: Float) {
        binding.image.scaleX = scaleFactor
        binding.image.scaleY = scaleFactor
    }
}
