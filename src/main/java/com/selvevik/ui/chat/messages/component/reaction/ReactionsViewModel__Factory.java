/*
 * Builds a ReactionsViewModel by resolving the environment, chat identity, reaction permission
 * check, and add and remove reaction use cases, together with the UI event router, from the
 * requesting scope. Each call returns a new, uncached instance bound to that scope's ChatStateId.
 */
package com.selvevik.ui.chat.messages.component.reaction;

import toothpick.Factory;
import toothpick.Scope;

public final class ReactionsViewModel__Factory implements Factory<ReactionsViewModel> {
  @Override
  public ReactionsViewModel createInstance(Scope scope) {
    // Because the target scope is the requesting scope, ChatStateId comes from the nearest scope
    // that binds it. Two chats in sibling scopes therefore get view models with different ids.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.domain.common.entity.ChatStateId chatStateId = targetScope.getInstance(com.selvevik.domain.common.entity.ChatStateId.class);
    com.selvevik.domain.chat.messages.usecase.rules.CanAddReactionUseCase canAddReactionUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanAddReactionUseCase.class);
    com.selvevik.domain.reactions.usecases.AddReactionUseCase addReactionUseCase = targetScope.getInstance(com.selvevik.domain.reactions.usecases.AddReactionUseCase.class);
    com.selvevik.domain.reactions.usecases.RemoveReactionUseCase removeReactionUseCase = targetScope.getInstance(com.selvevik.domain.reactions.usecases.RemoveReactionUseCase.class);
    com.selvevik.ui.events.UIEventRouter uIEventRouter = targetScope.getInstance(com.selvevik.ui.events.UIEventRouter.class);
    // The six arguments are passed positionally in constructor order. Their types are all
    // different, so reordering them breaks compilation rather than behaviour.
    return new ReactionsViewModel(
       environment,
       chatStateId,
       canAddReactionUseCase,
       addReactionUseCase,
       removeReactionUseCase,
       uIEventRouter
    );
  }
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  /**
   * Returning false keeps each reaction view model separate. No instance is shared between
   * injections in the same scope.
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
  public boolean hasScopeAnnotation() {
    return false;
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
