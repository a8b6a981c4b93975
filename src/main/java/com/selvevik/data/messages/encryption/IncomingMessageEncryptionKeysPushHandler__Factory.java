/*
 * Builds an IncomingMessageEncryptionKeysPushHandler for the Toothpick injector. It takes the
 * Environment and the Android Context from the scope passed in and hands both to the constructor.
 * Every annotation check answers false, so nothing here marks the result as scoped, singleton or
 * releasable.
 */
package com.selvevik.data.messages.encryption;

import android.content.Context;

import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class IncomingMessageEncryptionKeysPushHandler__Factory implements Factory<IncomingMessageEncryptionKeysPushHandler> {
  public IncomingMessageEncryptionKeysPushHandler createInstance(Scope scope) {
    // Lookups go through getTargetScope, which returns the given scope unchanged, so both
    // dependencies come from the requesting scope. If either lookup throws, the handler is never
    // built.
    Scope targetScope = getTargetScope(scope);
    Environment environment = targetScope.getInstance(Environment.class);
    Context context = targetScope.getInstance(Context.class);
    return new IncomingMessageEncryptionKeysPushHandler(environment, context);
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
