/*
 * Builds a LastSessionStateDataSourceProvider for Toothpick from the Android Context and a
 * JsonModelParser, both resolved from the scope it is given, with no scope or singleton marking
 * since every flag returns false.
 */
package com.selvevik.data.space;

import android.content.Context;

import com.selvevik.network.utils.JsonModelParser;

import toothpick.Factory;
import toothpick.Scope;

public final class LastSessionStateDataSourceProvider__Factory implements Factory<LastSessionStateDataSourceProvider> {
  @Override
  public LastSessionStateDataSourceProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context has to be available in the scope; otherwise this lookup throws before the parser is
    // requested.
    Context context = targetScope.getInstance(Context.class);
    JsonModelParser jsonModelParser = targetScope.getInstance(JsonModelParser.class);
    return new LastSessionStateDataSourceProvider(context, jsonModelParser);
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
  public boolean hasSingletonAnnotation() {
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
}
