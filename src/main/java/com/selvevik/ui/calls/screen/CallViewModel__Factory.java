/*
 * Builds a CallViewModel for Toothpick by resolving twelve collaborators from the injection scope
 * and passing them to the constructor. They cover call status, audio devices, pinning, starting,
 * joining and ending calls, and microphone muting. createInstance calls getTargetScope once, reads
 * every dependency from that scope in a fixed order, and constructs the view model only after all
 * of them resolve. The boolean queries report no scope, singleton or releasable annotation.
 */
package com.selvevik.ui.calls.screen;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.calls.usecase.CanStartCallUseCase;
import com.selvevik.domain.calls.usecase.EndCallUseCase;
import com.selvevik.domain.calls.usecase.GetActiveCallLinkUseCase;
import com.selvevik.domain.calls.usecase.GetAudioDevicesUseCase;
import com.selvevik.domain.calls.usecase.GetCallStatusUseCase;
import com.selvevik.domain.calls.usecase.JoinCallUseCase;
import com.selvevik.domain.calls.usecase.MuteMicUseCase;
import com.selvevik.domain.calls.usecase.SelectAudioDeviceUseCase;
import com.selvevik.domain.calls.usecase.StartCallUseCase;
import com.selvevik.domain.calls.usecase.UnMuteMicUseCase;
import com.selvevik.ui.calls.screen.group.AutoPinner;

import toothpick.Factory;
import toothpick.Scope;

public final class CallViewModel__Factory implements Factory<CallViewModel> {
  @Override
  public CallViewModel createInstance(Scope scope) {
    // Since getTargetScope returns its argument, the dependencies, including the AutoPinner, are
    // looked up in exactly the scope the caller passed in.
    Scope targetScope = getTargetScope(scope);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    GetCallStatusUseCase getCallStatusUseCase = targetScope.getInstance(GetCallStatusUseCase.class);
    GetAudioDevicesUseCase getAudioDevicesUseCase = targetScope.getInstance(GetAudioDevicesUseCase.class);
    AutoPinner autoPinner = targetScope.getInstance(AutoPinner.class);
    EndCallUseCase endCallUseCase = targetScope.getInstance(EndCallUseCase.class);
    StartCallUseCase startCallUseCase = targetScope.getInstance(StartCallUseCase.class);
    JoinCallUseCase joinCallUseCase = targetScope.getInstance(JoinCallUseCase.class);
    MuteMicUseCase muteMicUseCase = targetScope.getInstance(MuteMicUseCase.class);
    UnMuteMicUseCase unMuteMicUseCase = targetScope.getInstance(UnMuteMicUseCase.class);
    GetActiveCallLinkUseCase getActiveCallLinkUseCase = targetScope.getInstance(GetActiveCallLinkUseCase.class);
    CanStartCallUseCase canStartCallUseCase = targetScope.getInstance(CanStartCallUseCase.class);
    SelectAudioDeviceUseCase selectAudioDeviceUseCase = targetScope.getInstance(SelectAudioDeviceUseCase.class);
    // The arguments are positional and follow the constructor's parameter order. An exception from
    // any lookup above leaves this line unreached.
    return new CallViewModel(exceptionHandler, getCallStatusUseCase, getAudioDevicesUseCase, autoPinner, endCallUseCase, startCallUseCase, joinCallUseCase, muteMicUseCase, unMuteMicUseCase, getActiveCallLinkUseCase, canStartCallUseCase, selectAudioDeviceUseCase);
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
    // Returning false here and in the other flags means Toothpick does not hold this view model as
    // a singleton.
    return false;
  }
}
