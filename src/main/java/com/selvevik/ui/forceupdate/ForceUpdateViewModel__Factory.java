/*
 * Builds a ForceUpdateViewModel for Toothpick from three use cases, GetForceUpdateUseCase,
 * CheckForceUpdateUseCase and GetAppUpdateStoreUseCase, all resolved in the scope passed in.
 */
package com.selvevik.ui.forceupdate;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ForceUpdateViewModel__Factory implements Factory<com.selvevik.ui.forceupdate.ForceUpdateViewModel> {
  @Override
  public com.selvevik.ui.forceupdate.ForceUpdateViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each call constructs a new view model, since the factory keeps no reference and all flags
    // below are false; the three lookups run left to right before the constructor is reached.
    return new com.selvevik.ui.forceupdate.ForceUpdateViewModel(targetScope.getInstance(com.selvevik.domain.forceupdate.usecase.GetForceUpdateUseCase.class), targetScope.getInstance(com.selvevik.domain.forceupdate.usecase.CheckForceUpdateUseCase.class), targetScope.getInstance(com.selvevik.domain.update.app.GetAppUpdateStoreUseCase.class));
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
