/*
 * Builds LinksViewModel instances for the Toothpick injector. createInstance fetches four
 * dependencies from the requested scope: the environment, the action router, the link-list use
 * case and the check for opening a link internally. It passes them to the constructor in that
 * order. Because getTargetScope returns its argument and every annotation query is false, the view
 * model is created anew for each request rather than shared.
 */
package com.selvevik.featureattachments.presentation.links;

import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase;
import com.selvevik.featureattachments.domain.GetLinksUseCase;
import com.selvevik.ui.navigation.router.ActionRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class LinksViewModel__Factory implements Factory<LinksViewModel> {
  @Override
  public LinksViewModel createInstance(Scope scope) {
    // Lookups use the caller's scope, as returned by getTargetScope.
    Scope targetScope = getTargetScope(scope);
    Environment environment = targetScope.getInstance(Environment.class);
    ActionRouter actionRouter = targetScope.getInstance(ActionRouter.class);
    GetLinksUseCase getLinksUseCase = targetScope.getInstance(GetLinksUseCase.class);
    CanOpenLinkInternalUseCase canOpenLinkInternalUseCase = targetScope.getInstance(CanOpenLinkInternalUseCase.class);
    return new LinksViewModel(environment, actionRouter, getLinksUseCase, canOpenLinkInternalUseCase);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
