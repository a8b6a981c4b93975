/*
 * Builds a CompoundProcessor for Toothpick from sixteen Providers, one per event processor type,
 * all taken from the given scope. It calls getProvider rather than getInstance, so no processor is
 * built when the compound is created; each one is built only when its provider's get is called.
 * For processors whose factories here return false for every flag, such as AccountEventsProcessor,
 * each get builds a new instance.
 */
package com.soltetix.data.sse.processing;

import toothpick.Factory;
import toothpick.Scope;

public final class CompoundProcessor__Factory implements Factory<CompoundProcessor> {
  @Override
  public CompoundProcessor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Providers are passed in constructor order, and each processor's own dependencies are not
    // resolved until its get call.
    return new CompoundProcessor(
        scope.getProvider(SpaceStateEventsProcessor.class),
        scope.getProvider(UserEventsProcessor.class),
        scope.getProvider(GroupEventsProcessor.class),
        scope.getProvider(MessageEventsProcessor.class),
        scope.getProvider(SimpleEventsProcessor.class),
        scope.getProvider(AccountEventsProcessor.class),
        scope.getProvider(PinnedMessagesEventsProcessor.class),
        scope.getProvider(ReactionsEventsProcessor.class),
        scope.getProvider(WorkspaceEventsProcessor.class),
        scope.getProvider(CallEventsProcessor.class),
        scope.getProvider(AdditionalWorkspacesEventsProcessor.class),
        scope.getProvider(ContactsEventsProcessor.class),
        scope.getProvider(TypingEventsProcessor.class),
        scope.getProvider(SecretChatKeysRequestsProcessor.class),
        scope.getProvider(PollEventsProcessor.class),
        scope.getProvider(CallsHistoryEventsProcessor.class)
    );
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
