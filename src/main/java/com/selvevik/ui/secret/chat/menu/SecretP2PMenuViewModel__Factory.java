/*
 * Creates a SecretP2PMenuViewModel for the Toothpick injector. createInstance resolves the target
 * scope, which is the caller's own scope, and fetches twelve dependencies from it one at a time.
 * These cover the chat state id, routing, notification toggles, history clearing, deletion
 * waiting, screenshot and auto-deletion checks, and exception handling, and they go to the
 * constructor in its declared order. Every annotation query answers false, so the injector gets no
 * scope, singleton or releasable hints from this factory.
 */
package com.selvevik.ui.secret.chat.menu;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryForEveryoneUseCase;
import com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryOnlyForMeUseCase;
import com.selvevik.domain.chat.messages.usecase.rules.CanChangeAutoMessagesDeletionModeUseCase;
import com.selvevik.domain.chat.state.usecase.CanDoScreenshotsUseCase;
import com.selvevik.domain.chat.state.usecase.DisableChatNotificationsUseCase;
import com.selvevik.domain.chat.state.usecase.EnableChatNotificationsUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;
import com.selvevik.domain.chat.state.usecase.WaitSecretChatDeletedUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.ui.navigation.router.AppScreenRouter;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class SecretP2PMenuViewModel__Factory implements Factory<SecretP2PMenuViewModel> {

  @Override
  public SecretP2PMenuViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument, so all twelve lookups below run against the scope
    // passed in.
    scope = getTargetScope(scope);
    // The chat state id comes from the scope, so the menu acts on whichever chat's ChatStateId is
    // bound there.
    ChatStateId stateId = scope.getInstance(ChatStateId.class);
    GetChatStateUseCase getChatStateUseCase = scope.getInstance(GetChatStateUseCase.class);
    AppScreenRouter appScreenRouter = scope.getInstance(AppScreenRouter.class);
    DialogRouter dialogRouter = scope.getInstance(DialogRouter.class);
    EnableChatNotificationsUseCase enableChatNotificationsUseCase = scope.getInstance(EnableChatNotificationsUseCase.class);
    DisableChatNotificationsUseCase disableChatNotificationsUseCase = scope.getInstance(DisableChatNotificationsUseCase.class);
    ClearChatHistoryForEveryoneUseCase clearChatHistoryForEveryoneUseCase = scope.getInstance(ClearChatHistoryForEveryoneUseCase.class);
    ClearChatHistoryOnlyForMeUseCase clearChatHistoryOnlyForMeUseCase = scope.getInstance(ClearChatHistoryOnlyForMeUseCase.class);
    WaitSecretChatDeletedUseCase waitSecretChatDeletedUseCase = scope.getInstance(WaitSecretChatDeletedUseCase.class);
    CanDoScreenshotsUseCase canDoScreenshotsUseCase = scope.getInstance(CanDoScreenshotsUseCase.class);
    CanChangeAutoMessagesDeletionModeUseCase canChangeAutoMessagesDeletionModeUseCase = scope.getInstance(CanChangeAutoMessagesDeletionModeUseCase.class);
    ExceptionHandler exceptionHandler = scope.getInstance(ExceptionHandler.class);
    // All twelve values are obtained before the constructor runs, in the order it declares its
    // parameters.
    SecretP2PMenuViewModel secretP2PMenuViewModel = new SecretP2PMenuViewModel(stateId, getChatStateUseCase, appScreenRouter, dialogRouter, enableChatNotificationsUseCase, disableChatNotificationsUseCase, clearChatHistoryForEveryoneUseCase, clearChatHistoryOnlyForMeUseCase, waitSecretChatDeletedUseCase, canDoScreenshotsUseCase, canChangeAutoMessagesDeletionModeUseCase, exceptionHandler);
    return secretP2PMenuViewModel;
  }
  /**
   * These five flags all return false, telling the injector the view model class carries none of
   * those annotations.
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
