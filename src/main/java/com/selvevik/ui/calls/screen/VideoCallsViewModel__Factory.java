/*
 * Creates a VideoCallsViewModel by resolving nine dependencies from the injection scope and
 * passing them to the constructor in parameter order. They cover the Environment, enabling,
 * disabling and flipping the camera, video tracks, the room, active call status and whether a call
 * can start. The annotation queries all return false, so the view model is built as an unscoped,
 * non-singleton type.
 */
package com.selvevik.ui.calls.screen;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.calls.usecase.CanStartCallUseCase;
import com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.video.calls.usecase.DisableCameraUseCase;
import com.selvevik.domain.video.calls.usecase.EnableCameraUseCase;
import com.selvevik.domain.video.calls.usecase.FlipCameraUseCase;
import com.selvevik.domain.video.calls.usecase.GetRoomUseCase;
import com.selvevik.domain.video.calls.usecase.GetVideoTrackUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class VideoCallsViewModel__Factory implements Factory<VideoCallsViewModel> {
  @Override
  public VideoCallsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Environment is requested as an instance rather than through a use case, so the scope passed
    // in must already hold an Environment binding for this lookup to succeed.
    Environment environment = targetScope.getInstance(Environment.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    GetVideoTrackUseCase getVideoTrackUseCase = targetScope.getInstance(GetVideoTrackUseCase.class);
    EnableCameraUseCase enableCameraUseCase = targetScope.getInstance(EnableCameraUseCase.class);
    DisableCameraUseCase disableCameraUseCase = targetScope.getInstance(DisableCameraUseCase.class);
    FlipCameraUseCase flipCameraUseCase = targetScope.getInstance(FlipCameraUseCase.class);
    CanStartCallUseCase canStartCallUseCase = targetScope.getInstance(CanStartCallUseCase.class);
    GetRoomUseCase getRoomUseCase = targetScope.getInstance(GetRoomUseCase.class);
    GetActiveCallStatusUseCase getActiveCallStatusUseCase = targetScope.getInstance(GetActiveCallStatusUseCase.class);
    // Any lookup that fails throws before this constructor call, so a partly wired view model is
    // never produced.
    return new VideoCallsViewModel(environment, exceptionHandler, getVideoTrackUseCase, enableCameraUseCase, disableCameraUseCase, flipCameraUseCase, canStartCallUseCase, getRoomUseCase, getActiveCallStatusUseCase);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
