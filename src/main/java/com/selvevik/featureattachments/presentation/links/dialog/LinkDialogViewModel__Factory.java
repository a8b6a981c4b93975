/*
 * Builds LinkDialogViewModel instances for the Toothpick injector and passes six dependencies from
 * the requested scope to the constructor. They are the dialog, app-screen and action routers, the
 * chat state id lookup, the internal message id lookup and the internal-link check. getTargetScope
 * returns the given scope unchanged, and the five annotation queries all report false. No instance
 * is held per scope or as a singleton.
 */
package com.selvevik.featureattachments.presentation.links.dialog;

import com.selvevik.domain.chat.messages.usecase.GetInternalMessageIdUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase;
import com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase;
import com.selvevik.ui.navigation.router.ActionRouter;
import com.selvevik.ui.navigation.router.AppScreenRouter;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class LinkDialogViewModel__Factory implements Factory<LinkDialogViewModel> {
  @Override
  public LinkDialogViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DialogRouter dialogRouter = targetScope.getInstance(DialogRouter.class);
    AppScreenRouter appScreenRouter = targetScope.getInstance(AppScreenRouter.class);
    GetChatStateIdUseCase getChatStateIdUseCase = targetScope.getInstance(GetChatStateIdUseCase.class);
    GetInternalMessageIdUseCase getInternalMessageIdUseCase = targetScope.getInstance(GetInternalMessageIdUseCase.class);
    CanOpenLinkInternalUseCase canOpenLinkInternalUseCase = targetScope.getInstance(CanOpenLinkInternalUseCase.class);
    ActionRouter actionRouter = targetScope.getInstance(ActionRouter.class);
    // Lookups run in the constructor's parameter order, so the first type the scope cannot supply
    // stops creation before any view model exists.
    return new LinkDialogViewModel(dialogRouter, appScreenRouter, getChatStateIdUseCase, getInternalMessageIdUseCase, canOpenLinkInternalUseCase, actionRouter);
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
