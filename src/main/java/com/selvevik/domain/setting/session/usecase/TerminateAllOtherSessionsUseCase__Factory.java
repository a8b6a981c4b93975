/*
 * Builds a TerminateAllOtherSessionsUseCase for Toothpick, taking a SettingSessionRepository from
 * the given scope as its only constructor argument. With every annotation flag false, the use case
 * is never cached, so each injection receives its own newly constructed object.
 */
package com.selvevik.domain.setting.session.usecase;

import com.selvevik.domain.setting.session.SettingSessionRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class TerminateAllOtherSessionsUseCase__Factory implements Factory<TerminateAllOtherSessionsUseCase> {
  @Override
  public TerminateAllOtherSessionsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved in the caller's scope unchanged, since getTargetScope returns it as is; whether the
    // repository is shared depends on its own binding.
    SettingSessionRepository repository = targetScope.getInstance(SettingSessionRepository.class);
    return new TerminateAllOtherSessionsUseCase(repository);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
