/*
 * Creates ReactionBrowseDialogViewModel instances for Toothpick by resolving its single
 * dependency, a GetListOfReactionsByGroupAndMessageIdUseCase, from the requesting scope and
 * passing it to the constructor. The flag methods all return false, so no scope, singleton or
 * releasable annotation is reported.
 */
package com.selvevik.featureemojiandreactions.presentation.browse;

import com.selvevik.domain.reactions.usecases.GetListOfReactionsByGroupAndMessageIdUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
    "deprecation",
    "InjectionPoint"
})
public final class ReactionBrowseDialogViewModel__Factory implements Factory<ReactionBrowseDialogViewModel> {
  @Override

  public ReactionBrowseDialogViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetListOfReactionsByGroupAndMessageIdUseCase param0 = targetScope.getInstance(GetListOfReactionsByGroupAndMessageIdUseCase.class);
    return new ReactionBrowseDialogViewModel(param0
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // No other scope is chosen, so resolution happens in whichever scope made the request.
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
