/*
 * Lets Toothpick build CanRevokeAdminUseCase: createInstance runs the no-argument constructor, so
 * a new object is made per request and the scope supplies nothing.
 */
package com.selvevik.domain.channel.members.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanRevokeAdminUseCase__Factory implements Factory<CanRevokeAdminUseCase> {
  @Override
  public CanRevokeAdminUseCase createInstance(Scope scope) {
    return new CanRevokeAdminUseCase();
  }

  /**
   * The given scope is returned as is, since no scope annotation applies.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With every flag false, Toothpick holds no shared instance.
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
