/*
 * Constructs an ActiveCallNotificationTracker by pulling five dependencies, including the Android
 * Context, from the injection scope and handing them to the constructor in parameter order. The
 * annotation-flag methods all answer false, so the tracker is built as an unscoped type without
 * singleton or releasable handling.
 */
package com.selvevik.ui.calls.notification;

import android.content.Context;

import com.selvevik.common.RemoteLogger;
import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase;
import com.selvevik.domain.voice.usecase.PauseVoiceUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class ActiveCallNotificationTracker__Factory implements Factory<ActiveCallNotificationTracker> {
  @Override
  public ActiveCallNotificationTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetActiveCallStatusUseCase getActiveCallStatusUseCase = targetScope.getInstance(GetActiveCallStatusUseCase.class);
    // The Context comes from the scope like any other binding, so the scope this factory is called
    // with must have a Context available or construction fails here.
    Context context = targetScope.getInstance(Context.class);
    ExceptionHandler exeptionExceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    RemoteLogger remoteLogger = targetScope.getInstance(RemoteLogger.class);
    PauseVoiceUseCase pauseVoiceUseCase = targetScope.getInstance(PauseVoiceUseCase.class);
    return new ActiveCallNotificationTracker(getActiveCallStatusUseCase, context, exeptionExceptionHandler, remoteLogger, pauseVoiceUseCase);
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
