/*
 * Builds a CommentsViewModel for Toothpick by resolving three values from the given scope, the
 * chat state id, the app screen router and the comments-chat creation use case, then passing them
 * to the constructor in that order. All annotation queries return false and getTargetScope returns
 * its argument, so the lookups use exactly the caller's scope.
 */
package com.selvevik.ui.chat.messages.component.comments;

import toothpick.Factory;
import toothpick.Scope;

public final class CommentsViewModel__Factory implements Factory<CommentsViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public CommentsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The id comes from whatever the scope binds for ChatStateId, so the scope decides which
    // chat's comments this view model handles.
    Object param1 = targetScope.getInstance(com.selvevik.domain.common.entity.ChatStateId.class);
    Object param2 = targetScope.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class);
    Object param3 = targetScope.getInstance(com.selvevik.domain.environment.chats.usecase.CreateCommentsChatUseCase.class);
    return new CommentsViewModel((com.selvevik.domain.common.entity.ChatStateId) param1, (com.selvevik.ui.navigation.router.AppScreenRouter) param2, (com.selvevik.domain.environment.chats.usecase.CreateCommentsChatUseCase) param3);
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
