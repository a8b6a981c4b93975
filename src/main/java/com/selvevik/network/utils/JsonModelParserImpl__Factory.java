/*
 * Builds a JsonModelParserImpl for Toothpick around the Moshi instance bound in the requesting
 * scope. getTargetScope passes that scope through unchanged.
 */
package com.selvevik.network.utils;

import com.squareup.moshi.Moshi;

import toothpick.Factory;
import toothpick.Scope;

public final class JsonModelParserImpl__Factory implements Factory<JsonModelParserImpl> {
  @Override
  public JsonModelParserImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // No singleton or scope flag is set, so each injection of the parser creates a new wrapper.
    // The Moshi it receives is whatever that binding provides.
    return new JsonModelParserImpl(
        targetScope.getInstance(Moshi.class));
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
