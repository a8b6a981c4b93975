/*
 * Builds CreateWorkspaceChatViewModel for the Toothpick injector. createInstance takes each
 * constructor dependency from the scope that getTargetScope picks and passes them straight to the
 * constructor. getTargetScope hands back the caller's own scope, and every annotation query
 * answers false, so no singleton, releasable or scope binding is declared for the view model.
 */
package com.selvevik.ui.create.workspace.chat;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase;
import com.selvevik.domain.environment.chats.usecase.CreateChannelUseCase;
import com.selvevik.domain.environment.chats.usecase.CreateGroupUseCase;
import com.selvevik.domain.environment.chats.usecase.GetAvailableChatsUseCase;
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase;
import com.selvevik.ui.navigation.router.AppScreenRouter;
import com.selvevik.ui.navigation.router.DialogRouter;
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateWorkspaceChatViewModel__Factory implements Factory<CreateWorkspaceChatViewModel> {
  /**
   * Each dependency is requested by its class, so the arguments must follow the constructor's
   * parameter order. All nine lookups run before the constructor is called.
   */
  @Override public CreateWorkspaceChatViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new CreateWorkspaceChatViewModel(
        targetScope.getInstance(GetAvailableChatsUseCase.class),
        targetScope.getInstance(ExceptionHandler.class),
        targetScope.getInstance(GetChatStateIdUseCase.class),
        targetScope.getInstance(AppScreenRouter.class),
        targetScope.getInstance(DialogRouter.class),
        targetScope.getInstance(NestedScreenRouter.class),
        targetScope.getInstance(CreateGroupUseCase.class),
        targetScope.getInstance(CreateChannelUseCase.class),
        targetScope.getInstance(GetFeatureEnabledUseCase.class)
    );
  }

  /**
   * The incoming scope is used as it is, so dependencies are resolved in whatever scope asked for
   * the view model.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This and the four flag queries after it all return false, telling Toothpick the class carries
   * none of these annotations.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
