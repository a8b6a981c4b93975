/*
 * Builds the chat bottom-block view model by pulling its five constructor arguments out of a
 * Toothpick scope and passing them in the order the constructor declares. The annotation queries
 * all answer false and the target scope is the one passed in, so this factory neither caches the
 * result nor redirects the lookup to another scope.
 */
package com.selvevik.ui.chat.bottom;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatUseCase;
import com.selvevik.domain.common.entity.ChatStateId;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatBottomBlockViewModel__Factory implements Factory<ChatBottomBlockViewModel> {

  @Override
    public ChatBottomBlockViewModel createInstance(Scope scope) {
    // Every getInstance call finishes before the constructor runs, so a dependency that cannot be
    // resolved stops creation before any view model exists.
    Scope targetScope = getTargetScope(scope);
        ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
        GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(GetChatStateUseCase.class);
        GetChatUseCase getChatUseCase = targetScope.getInstance(GetChatUseCase.class);
        GetMyChannelRoleUseCase getMyChannelRoleUseCase = targetScope.getInstance(GetMyChannelRoleUseCase.class);
        ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
        // A new object is built on each call; nothing here keeps a reference to it.
        ChatBottomBlockViewModel chatBottomBlockViewModel = new ChatBottomBlockViewModel(chatStateId, getChatStateUseCase, getChatUseCase, getMyChannelRoleUseCase, exceptionHandler);
        return chatBottomBlockViewModel;
      }

  /**
   * With all five flags false, Toothpick treats the class as unscoped rather than as a singleton
   * or releasable instance.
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
    public boolean hasProvidesSingletonAnnotation() {
        return false;
      }

  @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
      }

  @Override
    public boolean hasSingletonAnnotation() {
        return false;
      }

  @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
      }

}
