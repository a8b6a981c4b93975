// Stand-in for the Amplituda library's callbacks (linc.com.amplituda.callback; not served by any
// registry here). See linc.com.amplituda.Amplituda: only plain PCM WAV files are decoded.
package linc.com.amplituda.callback

import linc.com.amplituda.AmplitudaResult
import linc.com.amplituda.exceptions.AmplitudaException

fun interface AmplitudaSuccessListener {
    fun onSuccess(result: AmplitudaResult)
}

fun interface AmplitudaErrorListener {
    fun onError(exception: AmplitudaException)
}
