/*
 * Builds an IncomingCallsNotificationTracker for Toothpick. createInstance resolves seven
 * collaborators from the scope given by getTargetScope, among them the Context, call events,
 * ringtone lookup and screen intents. It then calls the constructor with them in parameter order.
 * Every annotation query returns false, marking the type as unscoped and neither singleton nor
 * releasable.
 */
package com.selvevik.ui.calls.notification;

import android.content.Context;

import com.selvevik.common.RemoteLogger;
import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.calls.usecase.GetCallEventsUseCase;
import com.selvevik.domain.device.settings.usecase.GetIncomingRingtoneUseCase;
import com.selvevik.ui.kit.ThemeHelper;
import com.selvevik.ui.navigation.router.ScreenIntentsProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class IncomingCallsNotificationTracker__Factory implements Factory<IncomingCallsNotificationTracker> {
  @Override
  public IncomingCallsNotificationTracker createInstance(Scope scope) {
    // The resolutions run in the order written. A missing binding for any of them throws out of
    // createInstance before the tracker is constructed.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    GetCallEventsUseCase getCallEventsUseCase = targetScope.getInstance(GetCallEventsUseCase.class);
    GetIncomingRingtoneUseCase getIncomingRingtoneUseCase = targetScope.getInstance(GetIncomingRingtoneUseCase.class);
    ScreenIntentsProvider screenIntentsProvider = targetScope.getInstance(ScreenIntentsProvider.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    RemoteLogger remoteLogger = targetScope.getInstance(RemoteLogger.class);
    ThemeHelper themeHelper = targetScope.getInstance(ThemeHelper.class);
    return new IncomingCallsNotificationTracker(context, getCallEventsUseCase, getIncomingRingtoneUseCase, screenIntentsProvider, exceptionHandler, remoteLogger, themeHelper);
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
    // Returning the passed scope unchanged means no annotation redirects lookups to another scope.
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
