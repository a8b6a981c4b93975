/*
 * Builds ChatsViewModel for the Toothpick injection library. createInstance pulls each use case,
 * router and handler the view model needs from the scope and passes them to the constructor. Each
 * call builds a new view model. All the annotation flags report false, so the class is not bound
 * to a particular scope. getTargetScope returns the scope unchanged, so the dependencies come from
 * the scope the caller passes in.
 */
package com.selvevik.ui.chat.list;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.chat.messages.usecase.actions.ConfirmReadMessageUseCase;
import com.selvevik.domain.chat.state.usecase.CanChangeNotificationUseCase;
import com.selvevik.domain.chat.state.usecase.DisableChatNotificationsUseCase;
import com.selvevik.domain.chat.state.usecase.EnableChatNotificationsUseCase;
import com.selvevik.domain.chat.state.usecase.HideP2PChatUseCase;
import com.selvevik.domain.chat.state.usecase.MarkChatAsReadUseCase;
import com.selvevik.domain.chat.state.usecase.MarkChatAsUnreadUseCase;
import com.selvevik.domain.chat.state.usecase.PinChatUseCase;
import com.selvevik.domain.chat.state.usecase.UnpinChatUseCase;
import com.selvevik.domain.environment.chats.usecase.GetEnvironmentTrackedChatsUseCase;
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase;
import com.selvevik.ui.events.UIEventRouter;
import com.selvevik.ui.navigation.router.AppScreenRouter;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatsViewModel__Factory implements Factory<ChatsViewModel> {

  @Override
  public ChatsViewModel createInstance(Scope scope) {
    // Since getTargetScope returns its argument, this is the same scope passed in, and every
    // dependency below is resolved from it.
    Scope targetScope = getTargetScope(scope);
    // Arguments are matched by position, not by type name, so their order must follow the
    // ChatsViewModel constructor's parameter list exactly; swapping two entries of the same type
    // would compile but wire the wrong object.
    return new ChatsViewModel(
        targetScope.getInstance(GetEnvironmentTrackedChatsUseCase.class),
        targetScope.getInstance(PinChatUseCase.class),
        targetScope.getInstance(UnpinChatUseCase.class),
        targetScope.getInstance(MarkChatAsReadUseCase.class),
        targetScope.getInstance(MarkChatAsUnreadUseCase.class),
        targetScope.getInstance(HideP2PChatUseCase.class),
        targetScope.getInstance(DisableChatNotificationsUseCase.class),
        targetScope.getInstance(EnableChatNotificationsUseCase.class),
        targetScope.getInstance(CanChangeNotificationUseCase.class),
        targetScope.getInstance(AppScreenRouter.class),
        targetScope.getInstance(ExceptionHandler.class),
        targetScope.getInstance(UIEventRouter.class),
        targetScope.getInstance(DialogRouter.class),
        targetScope.getInstance(ConfirmReadMessageUseCase.class),
        targetScope.getInstance(GetFeatureEnabledUseCase.class));
  }

  /**
   * This flag and the four below all return false, meaning ChatsViewModel carries no releasable,
   * scope, singleton or provides annotation for Toothpick to act on.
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

  /**
   * Returns the caller's scope unchanged, as no scope annotation names another one.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
