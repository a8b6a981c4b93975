/*
 * Shows a media item's upload or download status as an action icon, a progress indicator and an
 * optional duration badge, layered over the media. setMediaState turns a File.State and a video
 * flag into the state of two inflated children. showDuration formats the seconds, caches the text
 * metrics and stores the text. onDraw then paints a rounded badge in the top-left corner from
 * those cached values. hideDuration clears the text, so nothing is drawn. Long presses are passed
 * to the parent view.
 */
package com.selvevik.ui.chat.messages.component.media

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.selvevik.domain.attachments.entity.File
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.common.layout.LayerLayout
import com.selvevik.ui.chat.messages.databinding.ViewMediaStatusBinding
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getTextBaselineByCenter
import com.selvevik.ui.common.ktx.getTextHeight
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.invisible
import com.selvevik.ui.kit.view.ProgressView
import java.util.Locale

/**
 * Status overlay for media files: action button, load progress and duration
 */
class MediaStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LayerLayout(context, attrs, defStyleAttr) {

    private companion object {

        /**
         * Badge geometry: the rectangle is inset PADDING_RECT from the top-left corner, and the
         * text is padded inside it horizontally and vertically.
         */
        val CORNER_RADIUS_RECT = 12F.getDp()
        val PADDING_RECT = 4F.getDp()
        val PADDING_TEXT_HORIZONTAL = 4F.getDp()
        val PADDING_TEXT_VERTICAL = 2F.getDp()

    }

    private val binding: ViewMediaStatusBinding = ViewMediaStatusBinding
        .inflate(LayoutInflater.from(context), this)

    /**
     * Cached by measureText so onDraw does not measure on every frame; durationText being null
     * means no badge is drawn.
     */
    private var textWidth: Float = 0f
    private var textHeight: Float = 0f
    private var durationText: String? = null
    private var yTextPos: Float = 0F

    /**
     * Created lazily on first use, which is the first measure or draw.
     */
    private val bgPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = this@MediaStatusView.getColorFromAttr(R.attr.colorBasicColorsBlack80)
        }
    }

    private val textPaint: TextPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            textSize = 12F.getDp()
            color = this@MediaStatusView.getColorFromAttr(R.attr.colorBasicColorsWhite100)
        }
    }

    init {
        // ViewGroups skip onDraw by default; without this call the duration badge would never be
        // painted.
        setWillNotDraw(false)
        // The long press is handled by the parent, so pressing the overlay acts like pressing the
        // whole message.
        setOnLongClickListener { (parent as View).performLongClick() }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With no duration set, only the child views are drawn.
        val text = durationText ?: return

        // Badge width is textWidth plus twice the horizontal padding, and its height is textHeight
        // plus twice the vertical padding, both offset by PADDING_RECT.
        canvas.drawRoundRect(
            PADDING_RECT,
            PADDING_RECT,
            PADDING_RECT + textWidth + PADDING_TEXT_HORIZONTAL * 2,
            PADDING_RECT + textHeight + PADDING_TEXT_VERTICAL * 2,
            CORNER_RADIUS_RECT,
            CORNER_RADIUS_RECT,
            bgPaint
        )

        canvas.drawText(text, PADDING_RECT + PADDING_TEXT_HORIZONTAL, yTextPos, textPaint)
    }

    /**
     * Update state of media
     */
    fun setMediaState(state: File.State, isVideo: Boolean) {
        // Both updates read the same state, so the icon and the progress indicator always reflect
        // one consistent state.
        updateProgress(state, isVideo)
        updateButton(state, isVideo)
    }

    fun showDuration(durationInSeconds: Long) {
        val text = formatDuration(durationInSeconds)
        // Metrics are cached before the text is stored, so the next onDraw sees sizes that match
        // the new text.
        measureText(text)
        durationText = text
        invalidate()
    }

    fun hideDuration() {
        durationText = null
        invalidate()
    }

    fun setStatusOnClickListener(block: (View) -> Unit) {
        binding.ivButton.setOnClickListener { block(it) }
    }

    private fun measureText(text: String) {
        textWidth = textPaint.measureText(text)
        textHeight = textPaint.getTextHeight()
        // The vertical centre of the badge is PADDING_RECT plus the vertical padding plus half the
        // text height; the baseline is derived from that centre.
        yTextPos = textPaint.getTextBaselineByCenter(
            PADDING_RECT + PADDING_TEXT_VERTICAL + textHeight / 2
        )
    }

    private fun updateButton(
        state: File.State,
        isVideo: Boolean
    ) {
        // For video the button is always visible and only its icon changes; the when must cover
        // every File.State subtype.
        if (isVideo) {
            binding.ivButton.show()
            val iconRes = when (state) {
                is File.State.Local.UploadingWaiting,
                is File.State.Remote.DownloadingWaiting,
                is File.State.Local.Uploading,
                is File.State.Remote.Downloading -> R.drawable.ic_progress_32
                is File.State.Local.UploadingFailed -> R.drawable.ic_cached_32
                is File.State.Remote.Idle -> R.drawable.ic_download_32
                is File.State.RemoteAndLocal -> R.drawable.ic_play_32
            }
            binding.ivButton.setImageResource(iconRes)
        } else {
            // For non-video media the button appears only for local upload states; remote states
            // make it invisible, which keeps its layout space.
            when (state) {
                is File.State.Local.Uploading,
                is File.State.Local.UploadingWaiting -> {
                    binding.ivButton.show()
                    binding.ivButton.setImageResource(R.drawable.ic_progress_32)
                }
                is File.State.Local.UploadingFailed -> {
                    binding.ivButton.show()
                    binding.ivButton.setImageResource(R.drawable.ic_cached_32)
                }
                is File.State.Remote, is File.State.RemoteAndLocal -> binding.ivButton.invisible()
            }
        }
    }

    private fun updateProgress(
        state: File.State,
        isVideo: Boolean,
    ) {

        // Video shows progress for both uploads and downloads; other media only for uploads, so
        // their download states hide the indicator.
        if (isVideo) {
            when (state) {
                is File.State.Remote.Downloading -> {
                    binding.vLoadProgress.setProgress(state.progressInPercent)
                    binding.vLoadProgress.show()
                }
                is File.State.Local.Uploading -> {
                    binding.vLoadProgress.setProgress(state.progressInPercent)
                    binding.vLoadProgress.show()
                }
                is File.State.Local.UploadingWaiting -> {
                    binding.vLoadProgress.startIndeterminate()
                    binding.vLoadProgress.show()
                }
                is File.State.Remote.DownloadingWaiting -> {
                    binding.vLoadProgress.startIndeterminate()
                    binding.vLoadProgress.show()
                }
                is File.State.Local.UploadingFailed,
                is File.State.Remote.Idle,
                is File.State.RemoteAndLocal -> {
                    // The animation is stopped before hiding, so an indeterminate spin left over
                    // from a waiting state does not keep running unseen.
                    binding.vLoadProgress.stopAnimation()
                    binding.vLoadProgress.invisible()
                }
            }
        } else {
            when (state) {
                is File.State.Local.Uploading -> {
                    binding.vLoadProgress.setProgress(state.progressInPercent)
                    binding.vLoadProgress.show()
                }
                is File.State.Local.UploadingWaiting -> {
                    binding.vLoadProgress.startIndeterminate()
                    binding.vLoadProgress.show()
                }
                is File.State.Local.UploadingFailed,
                is File.State.Remote.Downloading,
                is File.State.Remote.DownloadingWaiting,
                is File.State.Remote.Idle,
                is File.State.RemoteAndLocal -> {
                    binding.vLoadProgress.stopAnimation()
                    binding.vLoadProgress.invisible()
                }

            }
        }
    }

    /**
     * Worked examples: 3725 gives hours 1, remainder 125, minutes 2 and secs 5, so "01:02:05"; 75
     * gives "01:15"; 9 gives "00:09". Locale.ROOT keeps the output independent of the device
     * locale.
     */
    private fun formatDuration(seconds: Long): String {
        val hours: Long = seconds / 3600
        val remainder: Long = seconds % 3600
        val minutes: Long = remainder / 60
        val secs: Long = seconds % 60

        return when {
            hours > 0 -> String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, secs)
            minutes > 0 -> String.format(Locale.ROOT, "%02d:%02d", minutes, secs)
            else -> String.format(Locale.ROOT, "00:%02d", secs)
        }
    }

}
