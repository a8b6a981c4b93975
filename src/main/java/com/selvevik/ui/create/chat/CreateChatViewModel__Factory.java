/*
 * Builds a CreateChatViewModel for Toothpick by taking its six dependencies from the given scope
 * and passing them to the constructor in parameter order. The dependencies are two use cases for
 * creating chats, a feature flag use case and three routers. getTargetScope returns its argument
 * and every has*Annotation method returns false, so lookups run in the caller's scope and each
 * createInstance call builds a new view model.
 */
package com.selvevik.ui.create.chat;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateChatViewModel__Factory implements Factory<CreateChatViewModel> {
  @Override
  public CreateChatViewModel createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so every getInstance below runs against the scope
    // the injector passed in.
    scope = getTargetScope(scope);
    com.selvevik.domain.environment.chats.usecase.CreateGroupUseCase createGroupUseCase = scope.getInstance(com.selvevik.domain.environment.chats.usecase.CreateGroupUseCase.class);
    com.selvevik.domain.environment.chats.usecase.CreateChannelUseCase createChannelUseCase = scope.getInstance(com.selvevik.domain.environment.chats.usecase.CreateChannelUseCase.class);
    com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase getFeatureEnabledUseCase = scope.getInstance(com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase.class);
    com.selvevik.ui.navigation.router.DialogRouter dialogRouter = scope.getInstance(com.selvevik.ui.navigation.router.DialogRouter.class);
    com.selvevik.ui.navigation.router.AppScreenRouter appScreenRouter = scope.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class);
    com.selvevik.ui.navigation.router.nested.NestedScreenRouter nestedScreenRouter = scope.getInstance(com.selvevik.ui.navigation.router.nested.NestedScreenRouter.class);
    // The locals are passed in the constructor's parameter order; each one is fetched anew per
    // call, so sharing between view models depends only on how the scope binds these types.
    return new CreateChatViewModel(createGroupUseCase, createChannelUseCase, getFeatureEnabledUseCase, dialogRouter, appScreenRouter, nestedScreenRouter);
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
