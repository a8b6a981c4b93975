/*
 * Supplies FoundChatMentionTransferViewModel objects to Toothpick: createInstance builds one with
 * the no-argument constructor and needs nothing from the scope, while the flag methods report no
 * scope, singleton or releasable annotation, so the injector gets no instruction to reuse or
 * release it.
 */
package com.ralteno.ui.chat.message.edit.transfer;

import toothpick.Factory;
import toothpick.Scope;

public final class FoundChatMentionTransferViewModel__Factory implements Factory<com.ralteno.ui.chat.message.edit.transfer.FoundChatMentionTransferViewModel> {
  @Override
  public com.ralteno.ui.chat.message.edit.transfer.FoundChatMentionTransferViewModel createInstance(
      Scope scope) {
    com.ralteno.ui.chat.message.edit.transfer.FoundChatMentionTransferViewModel foundChatMentionTransferViewModel = new com.ralteno.ui.chat.message.edit.transfer.FoundChatMentionTransferViewModel();
    return foundChatMentionTransferViewModel;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // Returning false here means the injector is not told to share one instance across requests.
    return false;
  }
}
