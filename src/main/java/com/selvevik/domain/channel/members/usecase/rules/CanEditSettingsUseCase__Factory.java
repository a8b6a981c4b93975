/*
 * Lets Toothpick build CanEditSettingsUseCase: createInstance calls the no-argument constructor,
 * so a new object is made on each request and the scope supplies no dependencies.
 */
package com.selvevik.domain.channel.members.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanEditSettingsUseCase__Factory implements Factory<CanEditSettingsUseCase> {
  @Override
  public CanEditSettingsUseCase createInstance(Scope scope) {
    return new CanEditSettingsUseCase();
  }

  /**
   * The scope is returned unchanged because the class carries no scope annotation.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so Toothpick keeps no shared instance.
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
