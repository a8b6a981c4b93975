/*
 * Builds a DraftConverter for the Toothpick injector. createInstance resolves an ExceptionHandler,
 * a MessageEncryptor and a JsonModelParser from the given scope, in constructor order, and passes
 * them to a new converter. The scope is used unchanged, and every annotation query answers false,
 * so no caching or release is signalled.
 */
package com.soltetix.data.sse.processing.mapper;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.messages.encryption.MessageEncryptor;
import com.selvevik.network.utils.JsonModelParser;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DraftConverter__Factory implements Factory<DraftConverter> {
  @Override
  public DraftConverter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // A missing binding makes getInstance fail here, before the converter is constructed.
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    MessageEncryptor messageEncryptor = targetScope.getInstance(MessageEncryptor.class);
    JsonModelParser jsonModelParser = targetScope.getInstance(JsonModelParser.class);
    return new DraftConverter(exceptionHandler, messageEncryptor, jsonModelParser);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each query in this group returns false, declaring no releasable, singleton or scope
   * annotation.
   */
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
