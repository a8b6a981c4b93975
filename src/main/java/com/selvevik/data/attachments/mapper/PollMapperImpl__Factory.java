/*
 * Supplies PollMapperImpl to Toothpick, which calls createInstance with a scope. The method
 * resolves an ExceptionHandler and the MessagesDBSource from that same scope and constructs the
 * mapper with them. No annotation flag is set, so the factory imposes no scope or lifetime rule.
 */
package com.selvevik.data.attachments.mapper;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.db.environment.source.message.MessagesDBSource;

import toothpick.Factory;
import toothpick.Scope;

public final class PollMapperImpl__Factory implements Factory<PollMapperImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public PollMapperImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Dependencies come from the target scope, which here is just the scope passed in.
    return new PollMapperImpl(
        targetScope.getInstance(ExceptionHandler.class),
        targetScope.getInstance(MessagesDBSource.class)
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
