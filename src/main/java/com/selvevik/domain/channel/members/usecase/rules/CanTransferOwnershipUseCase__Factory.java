/*
 * Lets Toothpick build CanTransferOwnershipUseCase: createInstance calls the no-argument
 * constructor, so each injection gets a new object and nothing is resolved from the scope.
 */
package com.selvevik.domain.channel.members.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanTransferOwnershipUseCase__Factory implements Factory<CanTransferOwnershipUseCase> {
  @Override
  public CanTransferOwnershipUseCase createInstance(Scope scope) {
    return new CanTransferOwnershipUseCase();
  }

  /**
   * The incoming scope is used unchanged because the class carries no scope annotation.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags return false, so no instance is cached or released.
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
