/*
 * Builds the in-space sharing view model for Toothpick by resolving ten collaborators from the
 * given scope and passing them to its constructor. They cover chat listing, routing, file copy and
 * attach, message sending, contacts and chat state. getTargetScope returns the scope it was
 * passed, so every dependency is looked up from the injecting scope. All five annotation queries
 * return false, so Toothpick neither caches the result as a singleton nor ties it to a scope, and
 * each injection gets its own view model.
 */
package com.selvevik.featureshare.presentation.space;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.contacts.usecase.GetContactsUseCase;
import com.selvevik.domain.app.files.usecase.CopyFileToAppUseCase;
import com.selvevik.domain.chat.messages.usecase.AttachFileUseCase;
import com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase;
import com.selvevik.domain.environment.chats.usecase.GetEnvCanSendMessageChatsUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.ui.navigation.router.AppScreenRouter;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ShareInSpaceViewModel__Factory implements Factory<ShareInSpaceViewModel> {
  @Override
  public ShareInSpaceViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This argument order has to mirror the constructor's parameter list, because each lookup's
    // result goes to the parameter in the same position.
    return new ShareInSpaceViewModel(
        targetScope.getInstance(GetEnvCanSendMessageChatsUseCase.class), 
        targetScope.getInstance(Environment.class), 
        targetScope.getInstance(DialogRouter.class), 
        targetScope.getInstance(AppScreenRouter.class), 
        targetScope.getInstance(CopyFileToAppUseCase.class), 
        targetScope.getInstance(ExceptionHandler.class), 
        targetScope.getInstance(SendNewMessageUseCase.class), 
        targetScope.getInstance(GetContactsUseCase.class), 
        targetScope.getInstance(GetChatStateIdUseCase.class), 
        targetScope.getInstance(AttachFileUseCase.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
