/*
 * Builds a SecretP2PToolbarViewModel for toothpick. createInstance resolves six dependencies from
 * the injection scope, in the order the constructor takes them, and hands them over. All five
 * annotation queries return false, so toothpick treats the result as unscoped and not shared.
 */
package com.selvevik.ui.chat.toolbar.secretp2p;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.domain.user.usecase.GetLastSeenStatusUseCase;
import com.selvevik.featureConnectionState.domain.usecase.GetConnectionStateUseCase;
import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class SecretP2PToolbarViewModel__Factory implements Factory<SecretP2PToolbarViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public SecretP2PToolbarViewModel createInstance(Scope scope) {
    // No scope annotation means no redirection, so the scope passed in is the one every
    // getInstance call below uses.
    Scope targetScope = getTargetScope(scope);
    ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
    GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(GetChatStateUseCase.class);
    GetLastSeenStatusUseCase getLastSeenStatusUseCase = targetScope.getInstance(GetLastSeenStatusUseCase.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    GetConnectionStateUseCase getConnectionStateUseCase = targetScope.getInstance(GetConnectionStateUseCase.class);
    AppScreenRouter appScreenRouter = targetScope.getInstance(AppScreenRouter.class);
    // Each call yields a fresh instance, since no singleton flag is set and the factory stores
    // nothing.
    return new SecretP2PToolbarViewModel(chatStateId, getChatStateUseCase, getLastSeenStatusUseCase, exceptionHandler, getConnectionStateUseCase, appScreenRouter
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
  public boolean hasScopeAnnotation() {
    return false;
  }
  @Override
  public boolean hasSingletonAnnotation() {
    // Returning false here tells toothpick not to keep one instance per scope for this class.
    return false;
  }
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
