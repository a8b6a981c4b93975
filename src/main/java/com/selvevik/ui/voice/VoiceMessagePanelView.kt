/*
 * Shows a panel for the voice message in play: who sent it, a play/pause button or transfer
 * progress, the speed, and a bar whose width tracks playback, with a countdown timer. setStatus is
 * the entry point. It hides everything for an inactive status. For an active one it fills the
 * texts and then runs a per-state branch that drives the single ValueAnimator. The animator's
 * values are pixel widths from zero to the panel width, kept in step by onSizeChanged, and each
 * update resizes the bar and recomputes the remaining time. Control taps turn the bar's current
 * width back into a playback position in milliseconds.
 */
package com.selvevik.ui.voice

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.entity.Voice
import com.selvevik.ui.common.ktx.getTintFromAttr
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.voice.databinding.ViewVoiceMessagePanelBinding
import com.selvevik.ui.voice.mapper.getTitles
import com.selvevik.ui.voice.model.UiVoiceStatus
import java.math.BigDecimal
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class VoiceMessagePanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var progressAnimation: ValueAnimator

    private val binding = ViewVoiceMessagePanelBinding.inflate(LayoutInflater.from(context), this)

    var onPanelClick: (() -> Unit)? = null
    var onCloseClick: (() -> Unit)? = null
    /**
     * Receives the playback position in milliseconds derived from the bar width, or 0 when the
     * cancel-download button is tapped.
     */
    var onControlClick: ((position: Long) -> Unit)? = null
    var onSpeedClick: (() -> Unit)? = null

    init {
        // The end value is the root width, which is still zero while the constructor runs;
        // onSizeChanged replaces this range once the view is measured.
        progressAnimation = ValueAnimator.ofFloat(0F, binding.root.width.toFloat()).apply {
            interpolator = LinearInterpolator()
            repeatCount = 0
            addUpdateListener { updateAnimation(animatedValue as Float) }
        }

        // The panel stays hidden until setStatus receives an active status.
        binding.root.hide()

        binding.root.setOnClickListener { onPanelClick?.invoke() }
        binding.buttonControl.setOnClickListener { onControlClick?.invoke(getPosition()) }
        binding.buttonCancelDownload.setOnClickListener { onControlClick?.invoke(0L) }
        binding.buttonSpeed.setOnClickListener { onSpeedClick?.invoke() }
        binding.buttonClose.setOnClickListener { onCloseClick?.invoke() }
    }

    /**
     * Keeps the animated range equal to the panel width, so an animated value of w means the end
     * of the audio.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        progressAnimation.apply {
            setFloatValues(0F, w.toFloat())
        }
    }

    fun setStatus(status: UiVoiceStatus, position: Long) = when (status) {
        is UiVoiceStatus.Inactive -> show(status)
        is UiVoiceStatus.Active -> show(status, position)
    }

    private fun show(status: UiVoiceStatus.Inactive) {
        binding.progressDownload.stopAnimation()
        progressAnimation.cancel()
        binding.root.hide()
    }

    private fun show(status: UiVoiceStatus.Active, position: Long) {
        val (title, subtitle) = status.chat.getTitles(status.sender, context)

        binding.textTitle.text = title

        if (subtitle.isNotBlank()) {
            binding.textSubtitle.text = subtitle
            binding.textSubtitle.show()
        } else {
            binding.textSubtitle.hide()
        }

        // Trailing zeros are stripped before the suffix is added, so a speed of 1.0 shows as 1X
        // and 1.5 as 1.5X.
        binding.buttonSpeed.text = status.speed.value.toString()
            .toBigDecimal()
            .let { BigDecimal(it.stripTrailingZeros().toPlainString()).toPlainString() }
            .plus("X")

        // Progress runs faster or slower according to the playback speed
        progressAnimation.apply {
            // This replaces the linear interpolator set in init. The interpolated fraction is the
            // elapsed fraction times the speed, so at 2.0 the bar reaches full width after half
            // the animator duration. Values past the width are clamped to zero remaining time by
            // updateAnimation.
            interpolator = TimeInterpolator {
                it * status.speed.value
            }
        }

        show(
            voiceState = status.state,
            duration = status.duration.countMilliseconds(),
            position = position,
        )
    }

    private fun show(voiceState: Voice.State, duration: Long, position: Long) {
        when (voiceState) {
            is Voice.State.Paused -> {
                binding.buttonControl.setIconResource(R.drawable.ic_s_play_24)
                binding.buttonControl.iconTint = getTintFromAttr(R.attr.colorIconColored)

                binding.root.show()
                binding.buttonControl.show()
                binding.progressDownload.hide()
                binding.buttonCancelDownload.hide()
                binding.progressDownload.stopAnimation()

                // A zero width means the panel has not been laid out yet, so the pause is deferred
                // to a later message to give onSizeChanged the chance to set the animator range
                // first.
                if (binding.root.width == 0) {
                    binding.root.post {
                        pauseProgressAnimation(voiceState, duration, position)
                    }
                } else {
                    pauseProgressAnimation(voiceState, duration, position)
                }
            }

            is Voice.State.Playing -> {
                binding.buttonControl.setIconResource(R.drawable.ic_pause_24)
                binding.buttonControl.iconTint = getTintFromAttr(R.attr.colorIconColored)

                binding.root.show()
                binding.buttonControl.show()
                binding.progressDownload.hide()
                binding.buttonCancelDownload.hide()
                binding.progressDownload.stopAnimation()

                progressAnimation.cancel()
                progressAnimation.apply {
                    this.duration = duration
                    // Dividing by the speed undoes the interpolator's multiplication. With
                    // position 30000, speed 2 and duration 60000, the elapsed fraction is 0.25 and
                    // the interpolated fraction 0.5, so the bar starts at half width. It fills
                    // after another 15000 ms, the time the remaining 30000 ms of audio take at 2x.
                    setCurrentFraction(position / voiceState.speed.value / duration)
                    start()
                }
            }

            is Voice.State.Downloading -> {
                binding.root.show()
                binding.buttonControl.hide()
                binding.progressDownload.show()

                // The cancel button shows only for the determinate and waiting download states; an
                // idle remote file hides the whole panel instead.
                when (val file = voiceState.remote) {
                    is File.State.Remote.Downloading -> {
                        binding.buttonCancelDownload.show()
                        binding.progressDownload.setProgress(file.progressInPercent)
                    }

                    is File.State.Remote.DownloadingWaiting -> {
                        binding.buttonCancelDownload.show()
                        binding.progressDownload.startIndeterminate()
                    }

                    is File.State.Remote.Idle -> {
                        binding.root.hide()
                        binding.progressDownload.hide()
                        binding.buttonCancelDownload.hide()
                        binding.buttonControl.show()
                        binding.progressDownload.stopAnimation()
                        progressAnimation.cancel()
                    }
                }

                // Whatever the file state, the playback bar is reset to zero width, so the timer
                // shows the animator's whole current duration.
                progressAnimation.cancel()
                updateAnimation(0F)
            }

            is Voice.State.Uploading -> {
                binding.root.show()
                binding.buttonControl.hide()
                binding.progressDownload.show()

                // Mirrors the download branch, except that a failed upload hides the whole panel.
                when (val file = voiceState.local) {
                    is File.State.Local.Uploading -> {
                        binding.buttonCancelDownload.show()
                        binding.progressDownload.setProgress(file.progressInPercent)
                    }

                    is File.State.Local.UploadingWaiting -> {
                        binding.buttonCancelDownload.show()
                        binding.progressDownload.startIndeterminate()
                    }

                    is File.State.Local.UploadingFailed -> {
                        binding.progressDownload.stopAnimation()
                        binding.root.hide()
                    }
                }

                progressAnimation.cancel()
                updateAnimation(0F)
            }

            is Voice.State.Idle -> Unit
        }
    }

    /**
     * Uses the same fraction as the playing branch, but pauses the animator instead of starting
     * it, so the bar and timer stay at the saved position.
     */
    private fun pauseProgressAnimation(voiceState: Voice.State.Paused, duration: Long, position: Long) {
        progressAnimation.apply {
            this.duration = duration
            setCurrentFraction(position / voiceState.speed.value / duration)
            pause()
        }
    }

    /**
     * Takes a pixel width, either from the animator or 0 to reset. The remaining time is the share
     * of the duration beyond that width. For example, duration 60000, width 600 and value 150 give
     * 45000 ms, shown as 00:45. Values past the width would go negative and are clamped to 0.
     */
    private fun updateAnimation(value: Float) {
        binding.viewProgress.updateLayoutParams<ViewGroup.LayoutParams> {
            width = value.toInt()
        }

        val width = binding.root.width
        // Skipped before layout, because the division below would have a zero divisor.
        if (width != 0) {
            val duration = progressAnimation.duration
            val millis = duration
                .minus((duration * value / width).toLong())
                .let { remain -> if (remain < 0L) 0L else remain }

            binding.textTimer.text = millis.toDuration(DurationUnit.MILLISECONDS).format()
        }
    }

    /**
     * Inverts the timer math: a duration of 60000 with the bar at 150 px of 600 px gives 15000 ms.
     */
    private fun getPosition(): Long =
        progressAnimation.duration
            .toFloat()
            .times(binding.viewProgress.width)
            .div(binding.root.width)
            .toLong()

    /**
     * Hours appear only when non-zero and are not padded. Minutes and seconds are the parts below
     * an hour and a minute, always two digits, and fractions of a second are dropped: 3725000 ms
     * gives 1:02:05, and 44900 ms gives 00:44.
     */
    private fun Duration.format(): String {
        val hours = inWholeHours
        val minutes = toComponents { _, minutes, _, _ -> minutes }
        val seconds = toComponents { _, _, seconds, _ -> seconds }

        return StringBuilder()
            .apply {
                if (hours > 0) {
                    append(hours)
                    append(":")
                }

                append(getFormatted(minutes))
                append(":")
                append(getFormatted(seconds))
            }
            .toString()
    }

    private fun getFormatted(value: Int) =
        value.toString().padStart(2, '0')
}
