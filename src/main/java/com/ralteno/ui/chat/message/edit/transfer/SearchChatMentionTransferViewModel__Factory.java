/*
 * Hands Toothpick new SearchChatMentionTransferViewModel objects built with the no-argument
 * constructor; the target scope is whatever scope is passed in and no annotation flag is set, so
 * nothing in this factory tells the injector to cache, share or release the object.
 */
package com.ralteno.ui.chat.message.edit.transfer;

import toothpick.Factory;
import toothpick.Scope;

public final class SearchChatMentionTransferViewModel__Factory implements Factory<com.ralteno.ui.chat.message.edit.transfer.SearchChatMentionTransferViewModel> {
  @Override
  public com.ralteno.ui.chat.message.edit.transfer.SearchChatMentionTransferViewModel createInstance(
      Scope scope) {
    com.ralteno.ui.chat.message.edit.transfer.SearchChatMentionTransferViewModel searchChatMentionTransferViewModel = new com.ralteno.ui.chat.message.edit.transfer.SearchChatMentionTransferViewModel();
    return searchChatMentionTransferViewModel;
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
    // The type carries no scope annotation, which is why getTargetScope can return its argument as
    // is.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
