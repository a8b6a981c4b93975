/*
 * Produces the view model for picking contacts and sending them into the current chat. It resolves
 * the chat state id, the contacts query, the send-message use case and the exception handler from
 * the given scope, then passes them to the constructor. Every annotation flag is false, so each
 * call creates its own instance.
 */
package com.selvevik.ui.chat.contact.send;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.contacts.usecase.GetContactsUseCase;
import com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase;
import com.selvevik.domain.common.entity.ChatStateId;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatContactSendViewModel__Factory implements Factory<ChatContactSendViewModel> {

  @Override
    public ChatContactSendViewModel createInstance(Scope scope) {
    // The scope passed in is also the one searched, and Toothpick falls back to parent scopes for
    // types not bound there.
    Scope targetScope = getTargetScope(scope);
        ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
        GetContactsUseCase getContactsUseCase = targetScope.getInstance(GetContactsUseCase.class);
        SendNewMessageUseCase sendNewMessageUseCase = targetScope.getInstance(SendNewMessageUseCase.class);
        ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
        // The order of arguments follows the constructor: id, contacts query, sender, then
        // handler.
        ChatContactSendViewModel chatContactSendViewModel = new ChatContactSendViewModel(chatStateId, getContactsUseCase, sendNewMessageUseCase, exceptionHandler);
        return chatContactSendViewModel;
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
    public boolean hasProvidesSingletonAnnotation() {
        return false;
      }

  @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
      }

  /**
   * No singleton marker, so two requests in one scope yield two distinct view models.
   */
  @Override
    public boolean hasSingletonAnnotation() {
        return false;
      }

  @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
      }

}
