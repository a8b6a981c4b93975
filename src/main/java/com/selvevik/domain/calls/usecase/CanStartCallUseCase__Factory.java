/*
 * Builds a CanStartCallUseCase for the Toothpick injector. It takes the chat-state use case and
 * both call repositories from the requesting scope and passes them to the constructor. Every
 * annotation flag reports false, so Toothpick keeps no cached copy and each request yields a fresh
 * instance.
 */
package com.selvevik.domain.calls.usecase;

import com.selvevik.domain.calls.CallsRepository;
import com.selvevik.domain.calls.EnvironmentCallsRepository;
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class CanStartCallUseCase__Factory implements Factory<CanStartCallUseCase> {
  @Override
  public CanStartCallUseCase createInstance(Scope scope) {
    // getTargetScope returns its argument, so all three lookups start from the scope that asked
    // for the use case.
    Scope targetScope = getTargetScope(scope);
    GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(GetChatStateUseCase.class);
    CallsRepository callsRepository = targetScope.getInstance(CallsRepository.class);
    EnvironmentCallsRepository environmentCallsRepository = targetScope.getInstance(EnvironmentCallsRepository.class);
    // Arguments must follow the constructor's parameter order: chat state, calls repository, then
    // environment repository.
    CanStartCallUseCase canStartCallUseCase = new CanStartCallUseCase(getChatStateUseCase, callsRepository, environmentCallsRepository);
    return canStartCallUseCase;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // A false flag here means Toothpick shares no single instance across requests.
    return false;
  }

}
