/*
 * Builds a SecretChatAppearedPushHandler for Toothpick, handing it the SecretChatEventSource found
 * in the requesting scope. Every annotation query answers false, so the handler is tied to no
 * particular scope.
 */
package com.selvevik.data.chats;

import com.selvevik.data.chats.source.SecretChatEventSource;

import toothpick.Factory;
import toothpick.Scope;

public final class SecretChatAppearedPushHandler__Factory implements Factory<SecretChatAppearedPushHandler> {
  @Override
  public SecretChatAppearedPushHandler createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The handler receives whichever SecretChatEventSource is bound in this scope or above it.
    return new SecretChatAppearedPushHandler(
        targetScope.getInstance(SecretChatEventSource.class)
    );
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
