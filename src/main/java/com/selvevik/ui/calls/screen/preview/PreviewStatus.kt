/*
 * Shows either a full-size camera preview or, when not visible, the avatar centered in the parent
 * box. The preview path remembers one PreviewView, binds a CameraX Preview and ImageCapture to the
 * composition's lifecycle owner inside an effect keyed on lens facing, and unbinds them when that
 * effect is cancelled. A spinner covers the preview until the view reports streaming.
 */
package com.selvevik.ui.calls.screen.preview

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.selvevik.ui.calls.screen.widget.CallStatusAvatar
import com.selvevik.ui.calls.screen.widget.TopShadow
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.kit.user.avatar.AvatarImage
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.awaitCancellation

@Composable
fun BoxScope.PreviewStatus(
  visible: Boolean,
  cameraLensFacing: Int,
  avatarImage: AvatarImage,
) {
  if (visible) {
    CameraPreview(lensFacing = cameraLensFacing)
  } else {
    Box(
      modifier = Modifier
        .align(Alignment.Center)
        .safeContentPadding()
        .padding(bottom = 76.dp),
      contentAlignment = Alignment.TopStart,
    ) {
      CallStatusAvatar(
        avatarImage,
        false,
        0f,
      )
    }
  }
}

@Composable
private fun BoxScope.CameraPreview(
  lensFacing: Int,
) {
  val streamState = remember {
    mutableStateOf<PreviewView.StreamState?>(null)
  }
  val backgroundColor = MessengerTheme.colorScheme.background.sheet.toArgb()
  val context = LocalContext.current
  val lifecycleOwner = LocalLifecycleOwner.current
  val previewView = Preview.Builder().build()
  val previewContainer = remember {
    PreviewView(context).apply {
      implementationMode = PreviewView.ImplementationMode.COMPATIBLE
      setBackgroundColor(backgroundColor)
      // Feeds the view's stream state into Compose state, so the spinner check below recomposes as
      // the camera starts or stops.
      previewStreamState.observe(lifecycleOwner) {
        streamState.value = it
      }
    }
  }
  val imageCapture = remember {
    ImageCapture.Builder().build()
  }
  val cameraSelector = CameraSelector.Builder()
    .requireLensFacing(lensFacing)
    .build()
  // A lens change cancels the running effect, whose finally unbinds its use cases, before a new
  // run binds with the new selector.
  LaunchedEffect(lensFacing) {
    val cameraProvider = context.getCameraProvider()
    // Clears every use case on the shared process-wide provider before binding this pair.
    cameraProvider.unbindAll()

    cameraProvider.bindToLifecycle(
      lifecycleOwner,
      cameraSelector,
      previewView,
      imageCapture,
    )
    // Set after binding so the bound Preview renders into the remembered view.
    previewView.surfaceProvider = previewContainer.surfaceProvider
    try {
      // Suspends until the key changes or the composable leaves composition, so the finally below
      // is the only unbind path.
      awaitCancellation()
    } finally {
      cameraProvider.unbind(previewView, imageCapture)
    }
  }

  AndroidView(
    factory = { previewContainer },
    modifier = Modifier.fillMaxSize()
  )

  // A null state, before the first observed value, also shows the spinner.
  if (streamState.value != PreviewView.StreamState.STREAMING) {
    CircularProgressIndicator(
      modifier = Modifier
        .padding(bottom = 76.dp)
        .align(Alignment.Center),
    )
  }

  TopShadow()
}

private suspend fun Context.getCameraProvider(): ProcessCameraProvider {
  return suspendCoroutine { continuation ->
    val callListenableFuture = ProcessCameraProvider.getInstance(this)
    // The listener runs on the main thread once the future completes, so get() returns without
    // blocking.
    callListenableFuture.addListener({
      continuation.resume(callListenableFuture.get())
    }, ContextCompat.getMainExecutor(this))
  }
}
