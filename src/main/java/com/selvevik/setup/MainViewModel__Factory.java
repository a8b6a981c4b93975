/*
 * Builds the main view model for Toothpick from the screen router and four use cases. The use
 * cases cover force update, outdated server, unavailable server and expiry of the active time
 * session. Dependencies come from the scope passed in, which getTargetScope returns unchanged. All
 * the annotation flags are false, so no instance is cached.
 */
package com.selvevik.setup;

import com.selvevik.domain.forceupdate.usecase.SubscribeForceUpdateStateUseCase;
import com.selvevik.domain.outdated.server.usecase.GetOutdatedServerStateUseCase;
import com.selvevik.domain.secure.pin.code.usecase.IsActiveTimeSessionExpiredUseCase;
import com.selvevik.domain.unavailable.server.usecase.GetUnavailableServerStateUseCase;
import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class MainViewModel__Factory implements Factory<MainViewModel> {
  @Override
  public MainViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are resolved one after another in this order, which must match the constructor's
    // parameters. Each request builds a new view model.
    return new MainViewModel(
        targetScope.getInstance(AppScreenRouter.class), 
        targetScope.getInstance(AppScreenRouter.class), 
        targetScope.getInstance(SubscribeForceUpdateStateUseCase.class), 
        targetScope.getInstance(GetOutdatedServerStateUseCase.class), 
        targetScope.getInstance(GetUnavailableServerStateUseCase.class), 
        targetScope.getInstance(IsActiveTimeSessionExpiredUseCase.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
