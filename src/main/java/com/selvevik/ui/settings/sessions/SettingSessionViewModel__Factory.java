/*
 * Builds a SettingSessionViewModel for the Toothpick injector from an Environment and a
 * sessions-listing use case taken from the requesting scope. The other methods declare that no
 * scope, singleton or releasable annotation applies.
 */
package com.selvevik.ui.settings.sessions;

import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.setting.session.usecase.GetSessionsUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingSessionViewModel__Factory implements Factory<SettingSessionViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public SettingSessionViewModel createInstance(Scope scope) {
    // The target scope is the given scope itself, so both lookups resolve against the caller's
    // bindings.
    Scope targetScope = getTargetScope(scope);
    Environment environment = targetScope.getInstance(Environment.class);
    GetSessionsUseCase getSessionsUseCase = targetScope.getInstance(GetSessionsUseCase.class);
    // The order is Environment first, then the use case, matching the constructor's parameters.
    return new SettingSessionViewModel(environment, getSessionsUseCase);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Like the four checks after it, this returns false, so no singleton or releasable handling is
    // requested.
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
