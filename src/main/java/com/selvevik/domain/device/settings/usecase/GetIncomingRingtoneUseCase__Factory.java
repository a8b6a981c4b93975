/*
 * Creates GetIncomingRingtoneUseCase objects for Toothpick from two scope lookups, a
 * DeviceSettingsRepository and a GetFeatureEnabledUseCase. These are passed to the constructor in
 * that order. The factory holds no state of its own, and every request yields a new object.
 */
package com.selvevik.domain.device.settings.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetIncomingRingtoneUseCase__Factory implements Factory<GetIncomingRingtoneUseCase> {
  @SuppressWarnings("unchecked")
  @Override
  public GetIncomingRingtoneUseCase createInstance(Scope scope) {
    // Both dependencies are resolved against this same scope, which is the one passed in.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.device.settings.DeviceSettingsRepository repository = targetScope.getInstance(com.selvevik.domain.device.settings.DeviceSettingsRepository.class);
    // This lookup runs only after the repository lookup succeeds, and a failure in either one
    // stops construction.
    com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase getFeatureEnabledUseCase = targetScope.getInstance(com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase.class);
    GetIncomingRingtoneUseCase getIncomingRingtoneUseCase = new GetIncomingRingtoneUseCase(repository, getFeatureEnabledUseCase);
    return getIncomingRingtoneUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }

  /**
   * With every flag false, Toothpick keeps no single shared instance of this use case.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
