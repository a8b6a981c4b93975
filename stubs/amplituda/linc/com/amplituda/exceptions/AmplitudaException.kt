// Stand-in for the Amplituda library's failure type (not served by any registry here): what the error
// listener gets when a file is not plain PCM WAV or can't be read.
package linc.com.amplituda.exceptions

class AmplitudaException(message: String, cause: Throwable? = null) : Exception(message, cause)
