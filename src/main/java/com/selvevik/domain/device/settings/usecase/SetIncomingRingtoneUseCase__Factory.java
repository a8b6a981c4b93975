/*
 * Supplies SetIncomingRingtoneUseCase objects to Toothpick, wiring in a DeviceSettingsRepository
 * resolved from the requesting scope. It needs the same repository type as the
 * GetIncomingRingtoneUseCase factory.
 */
package com.selvevik.domain.device.settings.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class SetIncomingRingtoneUseCase__Factory implements Factory<SetIncomingRingtoneUseCase> {
  @SuppressWarnings("unchecked")
  @Override
  public SetIncomingRingtoneUseCase createInstance(Scope scope) {
    // getTargetScope passes the scope through unchanged, so resolution starts at the caller's
    // scope.
    Scope targetScope = getTargetScope(scope);
    // Whether this repository is shared with the GetIncomingRingtoneUseCase instances depends only
    // on how the scope binds it.
    com.selvevik.domain.device.settings.DeviceSettingsRepository repository = targetScope.getInstance(com.selvevik.domain.device.settings.DeviceSettingsRepository.class);
    SetIncomingRingtoneUseCase setIncomingRingtoneUseCase = new SetIncomingRingtoneUseCase(repository);
    return setIncomingRingtoneUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }

  /**
   * All flags are false, so a new use case is built on each request.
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
