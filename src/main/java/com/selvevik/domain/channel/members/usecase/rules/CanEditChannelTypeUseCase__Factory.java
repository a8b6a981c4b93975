/*
 * Lets Toothpick build CanEditChannelTypeUseCase from three scope bindings: Environment,
 * GetMyChannelRoleUseCase and AppConfig. They are resolved in that order and passed by position to
 * the constructor. All flags are false, so nothing is cached and each call returns a new object.
 */
package com.selvevik.domain.channel.members.usecase.rules;

import com.selvevik.common.configuration.AppConfig;
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class CanEditChannelTypeUseCase__Factory implements Factory<CanEditChannelTypeUseCase> {
  @Override
  public CanEditChannelTypeUseCase createInstance(Scope scope) {
    // Resolution happens in the caller's own scope, since getTargetScope hands it back unchanged.
    Scope targetScope = getTargetScope(scope);
    Environment getEnvironment6 = targetScope.getInstance(Environment.class);
    GetMyChannelRoleUseCase getRole15 = targetScope.getInstance(GetMyChannelRoleUseCase.class);
    AppConfig getAppConfig7 = targetScope.getInstance(AppConfig.class);
    // Argument order must match the constructor: environment, role use case, then app config.
    return new CanEditChannelTypeUseCase(getEnvironment6, getRole15, getAppConfig7);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
