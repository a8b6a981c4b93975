/*
 * Creates ForwardChatsViewModel objects for the Toothpick dependency-injection library.
 * createInstance first asks getTargetScope which scope to resolve from, and here that is the scope
 * passed in. It then takes the six use-case and exception-handler dependencies from that scope and
 * passes them to the constructor in its parameter order. Every annotation query returns false, so
 * the factory asks Toothpick for no singleton, releasable or scope-bound handling of the view
 * model.
 */
package com.selvevik.ui.forward.chats;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.contacts.usecase.GetRegisterContactUseCase;
import com.selvevik.domain.account.spaces.usecase.GetSelectedSpacesUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatUseCase;
import com.selvevik.domain.environment.chats.usecase.GetEnvCanSendMessageChatsUseCase;
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class ForwardChatsViewModel__Factory implements Factory<ForwardChatsViewModel> {
  @Override
  public ForwardChatsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each getInstance call resolves from the caller's scope or its parents, so every listed class
    // must be bound there. The argument order must match the constructor's parameter order.
    return new ForwardChatsViewModel(
        targetScope.getInstance(GetEnvCanSendMessageChatsUseCase.class),
        targetScope.getInstance(GetSelectedSpacesUseCase.class),
        targetScope.getInstance(GetRegisterContactUseCase.class),
        targetScope.getInstance(GetChatUseCase.class),
        targetScope.getInstance(SetWorkspaceInActiveEnvironmentUseCase.class),
        targetScope.getInstance(ExceptionHandler.class)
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
