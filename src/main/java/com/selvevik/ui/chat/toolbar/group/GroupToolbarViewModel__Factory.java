/*
 * Builds a GroupToolbarViewModel for Toothpick by resolving each of its seven constructor
 * dependencies by class from a scope. It then passes them to the constructor in order.
 */
package com.selvevik.ui.chat.toolbar.group;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class GroupToolbarViewModel__Factory implements Factory<GroupToolbarViewModel> {

  @Override
  public GroupToolbarViewModel createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so every dependency comes from the scope that
    // asked for the view model.
    Scope targetScope = this.getTargetScope(scope);
    com.selvevik.domain.common.entity.ChatStateId parameter1 = targetScope.getInstance(com.selvevik.domain.common.entity.ChatStateId.class);
    com.selvevik.ui.navigation.router.AppScreenRouter parameter2 = targetScope.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class);
    com.selvevik.domain.chat.state.usecase.GetChatStateUseCase parameter3 = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatStateUseCase.class);
    com.selvevik.featureConnectionState.domain.usecase.GetConnectionStateUseCase parameter4 = targetScope.getInstance(com.selvevik.featureConnectionState.domain.usecase.GetConnectionStateUseCase.class);
    com.selvevik.domain.calls.usecase.GetCallStatusUseCase parameter5 = targetScope.getInstance(com.selvevik.domain.calls.usecase.GetCallStatusUseCase.class);
    com.selvevik.domain.calls.usecase.CanStartCallUseCase parameter6 = targetScope.getInstance(com.selvevik.domain.calls.usecase.CanStartCallUseCase.class);
    com.selvevik.common.exception.ExceptionHandler parameter7 = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // Arguments go in resolution order, parameter1 to parameter7, and that order must match the
    // constructor's parameter order.
    return new GroupToolbarViewModel(parameter1,parameter2,parameter3,parameter4,parameter5,parameter6,parameter7);
  }
  /**
   * All five annotation checks return false. Toothpick therefore treats the view model as unscoped
   * and creates a new one on each request rather than caching it in a scope.
   */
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
