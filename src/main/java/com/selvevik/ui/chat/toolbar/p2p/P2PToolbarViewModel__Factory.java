/*
 * Builds a P2PToolbarViewModel for Toothpick. It resolves all fourteen constructor dependencies by
 * class from the requesting scope, then passes them to the constructor. The dependencies include
 * routers, an event router, call and presence use cases, and an exception handler.
 */
package com.selvevik.ui.chat.toolbar.p2p;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class P2PToolbarViewModel__Factory implements Factory<P2PToolbarViewModel> {

  @Override
  public P2PToolbarViewModel createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so lookups run against whichever scope requested
    // the view model.
    Scope targetScope = this.getTargetScope(scope);
    // ChatStateId and Environment are looked up by class in the same way as the use cases, so the
    // scope has to be able to supply them.
    com.selvevik.domain.common.entity.ChatStateId parameter1 = targetScope.getInstance(com.selvevik.domain.common.entity.ChatStateId.class);
    com.selvevik.domain.environment.entity.Environment parameter2 = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.ui.navigation.router.AppScreenRouter parameter3 = targetScope.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class);
    com.selvevik.ui.navigation.router.DialogRouter parameter4 = targetScope.getInstance(com.selvevik.ui.navigation.router.DialogRouter.class);
    com.selvevik.domain.chat.state.usecase.GetChatStateUseCase parameter5 = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatStateUseCase.class);
    com.selvevik.featureConnectionState.domain.usecase.GetConnectionStateUseCase parameter6 = targetScope.getInstance(com.selvevik.featureConnectionState.domain.usecase.GetConnectionStateUseCase.class);
    com.selvevik.domain.calls.usecase.GetCallStatusUseCase parameter7 = targetScope.getInstance(com.selvevik.domain.calls.usecase.GetCallStatusUseCase.class);
    com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase parameter8 = targetScope.getInstance(com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase.class);
    com.selvevik.ui.events.UIEventRouter parameter9 = targetScope.getInstance(com.selvevik.ui.events.UIEventRouter.class);
    com.selvevik.domain.calls.usecase.EndCallUseCase parameter10 = targetScope.getInstance(com.selvevik.domain.calls.usecase.EndCallUseCase.class);
    com.selvevik.domain.calls.usecase.RejectCallUseCase parameter11 = targetScope.getInstance(com.selvevik.domain.calls.usecase.RejectCallUseCase.class);
    com.selvevik.domain.user.usecase.GetLastSeenStatusUseCase parameter12 = targetScope.getInstance(com.selvevik.domain.user.usecase.GetLastSeenStatusUseCase.class);
    com.selvevik.common.exception.ExceptionHandler parameter13 = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.domain.calls.usecase.CanStartCallUseCase parameter14 = targetScope.getInstance(com.selvevik.domain.calls.usecase.CanStartCallUseCase.class);
    // parameter1 through parameter14 are passed in the order they were resolved, which must match
    // the constructor's parameter order.
    return new P2PToolbarViewModel(parameter1,parameter2,parameter3,parameter4,parameter5,parameter6,parameter7,parameter8,parameter9,parameter10,parameter11,parameter12,parameter13,parameter14);
  }
  /**
   * Every annotation check here returns false. The view model is therefore unscoped, and each
   * request yields a new instance instead of a shared one.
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
  /**
   * Resolving in the given scope means dependencies bound in a child scope are visible to this
   * view model.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
