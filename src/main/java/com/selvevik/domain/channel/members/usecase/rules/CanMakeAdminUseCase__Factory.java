/*
 * Lets Toothpick build CanMakeAdminUseCase: createInstance calls the no-argument constructor, so
 * each injection receives a new object and the scope contributes nothing.
 */
package com.selvevik.domain.channel.members.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanMakeAdminUseCase__Factory implements Factory<CanMakeAdminUseCase> {
  @Override
  public CanMakeAdminUseCase createInstance(Scope scope) {
    return new CanMakeAdminUseCase();
  }

  /**
   * The scope is passed straight back because no annotation binds the class to another.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags return false, so no singleton is held.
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
