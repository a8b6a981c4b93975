/*
 * Creates ReactionDialogViewModel instances for the Toothpick injector. createInstance fetches a
 * LoadEmojiUseCase, an AddReactionUseCase and a FindReactionByQueryUseCase from the requesting
 * scope and hands them to the constructor. The flag methods all answer false, telling Toothpick
 * that no scope, singleton or releasable annotation applies.
 */
package com.selvevik.featureemojiandreactions.presentation.add;

import com.selvevik.domain.reactions.usecases.AddReactionUseCase;
import com.selvevik.domain.reactions.usecases.FindReactionByQueryUseCase;
import com.selvevik.domain.reactions.usecases.LoadEmojiUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
    "deprecation",
    "InjectionPoint"
})
public final class ReactionDialogViewModel__Factory implements Factory<ReactionDialogViewModel> {
  @Override

  public ReactionDialogViewModel createInstance(Scope scope) {
    // The target scope is the caller's own scope, so all three use cases are looked up there.
    Scope targetScope = getTargetScope(scope);
    LoadEmojiUseCase param0 = targetScope.getInstance(LoadEmojiUseCase.class);
    AddReactionUseCase param1 = targetScope.getInstance(AddReactionUseCase.class);
    FindReactionByQueryUseCase param2 = targetScope.getInstance(FindReactionByQueryUseCase.class);
    // Arguments are positional, so their order must match the constructor's parameter order.
    return new ReactionDialogViewModel(param0, param1, param2
    );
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
