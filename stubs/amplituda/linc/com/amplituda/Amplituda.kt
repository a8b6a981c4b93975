// Stand-in for the Amplituda library (linc.com.amplituda, audio waveforms; not served by any registry
// here). It reads plain PCM WAV files only (RIFF/WAVE, format 1, 8/16/24/32-bit samples): the
// amplitudes are computed from the file's samples. Any other format (AAC, Opus, MP3, ...) is not
// decoded: it goes to the error listener.
package linc.com.amplituda

import android.content.Context
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs
import kotlin.math.roundToInt
import linc.com.amplituda.callback.AmplitudaErrorListener
import linc.com.amplituda.callback.AmplitudaSuccessListener
import linc.com.amplituda.exceptions.AmplitudaException

@Suppress("UNUSED_PARAMETER")
class Amplituda(context: Context) {

    /**
     * Parses the file's bytes in Kotlin. The real library decodes through its FFmpeg-based native
     * code, which is how it reads compressed formats such as AAC and MP3.
     */
    fun processAudio(audio: File): AmplitudaProcessingOutput = try {
        AmplitudaProcessingOutput(AmplitudaResult(audio, WavAmplitudes.read(audio)), null)
    } catch (e: AmplitudaException) {
        AmplitudaProcessingOutput(null, e)
    }
}

class AmplitudaProcessingOutput internal constructor(
    private val result: AmplitudaResult?,
    private val error: AmplitudaException?,
) {
    /** Hands the result to [success], or the failure to [error]; exactly one of them is called. */
    fun get(success: AmplitudaSuccessListener, error: AmplitudaErrorListener) {
        if (result != null) success.onSuccess(result) else error.onError(this.error!!)
    }
}

class AmplitudaResult internal constructor(val audio: File, private val amplitudes: List<Int>) {
    /** One amplitude per 20 ms of audio: the peak of its samples, in percent of full scale. */
    fun amplitudesAsList(): List<Int> = amplitudes
}

private object WavAmplitudes {

    private const val WINDOWS_PER_SECOND = 50
    private const val FORMAT_PCM = 1

    fun read(file: File): List<Int> {
        val bytes = try {
            file.readBytes()
        } catch (e: java.io.IOException) {
            throw AmplitudaException("Can't read ${file.path}", e)
        }
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        if (bytes.size < 12 || tag(bytes, 0) != "RIFF" || tag(bytes, 8) != "WAVE") {
            throw AmplitudaException("${file.name} is not a WAV file; only PCM WAV is decoded here")
        }
        var channels = 0
        var sampleRate = 0
        var bits = 0
        var offset = 12
        while (offset + 8 <= bytes.size) {
            val id = tag(bytes, offset)
            val size = buffer.getInt(offset + 4)
            val body = offset + 8
            if (size < 0 || body + size > bytes.size && id != "data") break
            when (id) {
                "fmt " -> {
                    if (size < 16 || buffer.getShort(body).toInt() != FORMAT_PCM) {
                        throw AmplitudaException("${file.name} is not PCM; only PCM WAV is decoded here")
                    }
                    channels = buffer.getShort(body + 2).toInt()
                    sampleRate = buffer.getInt(body + 4)
                    bits = buffer.getShort(body + 14).toInt()
                }
                "data" -> {
                    if (channels <= 0 || sampleRate <= 0 || bits !in listOf(8, 16, 24, 32)) {
                        throw AmplitudaException("${file.name} has no usable PCM format chunk")
                    }
                    return amplitudes(buffer, body, minOf(size, bytes.size - body), channels, sampleRate, bits)
                }
            }
            offset = body + size + (size and 1)
        }
        throw AmplitudaException("${file.name} has no PCM data")
    }

    private fun amplitudes(buffer: ByteBuffer, start: Int, length: Int, channels: Int, rate: Int, bits: Int): List<Int> {
        val bytesPerSample = bits / 8
        val frameSize = bytesPerSample * channels
        val framesPerWindow = maxOf(1, rate / WINDOWS_PER_SECOND)
        val fullScale = (1L shl (bits - 1)).toDouble()
        val frames = length / frameSize
        return (0 until frames step framesPerWindow).map { first ->
            var peak = 0L
            for (frame in first until minOf(frames, first + framesPerWindow)) {
                for (channel in 0 until channels) {
                    peak = maxOf(peak, abs(sample(buffer, start + frame * frameSize + channel * bytesPerSample, bits)))
                }
            }
            (peak / fullScale * 100).roundToInt().coerceAtMost(100)
        }
    }

    /** A signed sample; 8-bit WAV samples are unsigned around 128. */
    private fun sample(buffer: ByteBuffer, at: Int, bits: Int): Long = when (bits) {
        8 -> (buffer.get(at).toInt() and 0xFF) - 128L
        16 -> buffer.getShort(at).toLong()
        24 -> ((buffer.get(at).toInt() and 0xFF) or ((buffer.get(at + 1).toInt() and 0xFF) shl 8) or
            (buffer.get(at + 2).toInt() shl 16)).toLong()
        else -> buffer.getInt(at).toLong()
    }

    private fun tag(bytes: ByteArray, at: Int) = String(bytes, at, 4, Charsets.US_ASCII)
}
