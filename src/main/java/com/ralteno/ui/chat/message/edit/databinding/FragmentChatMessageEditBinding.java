/*
 * Binds the fragment_chat_message_edit layout to typed fields. The inflate overloads inflate the
 * layout and hand its root to bind. bind finds the attach button, send button, message input and
 * auto-delete text among the root's children and keeps them with the root, a
 * MessageEditPanelLayout. If any of the four is absent, bind throws a NullPointerException naming
 * the missing resource ID.
 */
package com.ralteno.ui.chat.message.edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralteno.ui.chat.message.edit.MessageEditPanelLayout;
import com.ralteno.ui.chat.message.edit.R;
import com.ralteno.ui.chat.message.edit.component.input.MessageInputView;

public final class FragmentChatMessageEditBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * MessageEditPanelLayout.
   */
  @NonNull
  private final MessageEditPanelLayout rootView;

  @NonNull
  public final AppCompatImageView buttonAttach;

  @NonNull
  public final AppCompatImageView buttonSend;

  @NonNull
  public final MessageInputView inputMessageText;

  @NonNull
  public final AppCompatTextView textAutoDelete;

  private FragmentChatMessageEditBinding(@NonNull MessageEditPanelLayout rootView,
      @NonNull AppCompatImageView buttonAttach, @NonNull AppCompatImageView buttonSend,
      @NonNull MessageInputView inputMessageText, @NonNull AppCompatTextView textAutoDelete) {
    this.rootView = rootView;
    this.buttonAttach = buttonAttach;
    this.buttonSend = buttonSend;
    this.inputMessageText = inputMessageText;
    this.textAutoDelete = textAutoDelete;
  }

  @Override
  @NonNull
  public MessageEditPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatMessageEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the view comes back detached and no parent layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatMessageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps root as the layout's own top
    // view. Inflating with attach true would return the parent, and bind would search under the
    // wrong view. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_chat_message_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatMessageEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its resource ID in id before the search, so a break leaves id on the first
    // view that was not found. For example, if buttonSend is missing, id holds R.id.buttonSend and
    // the buttonAttach result is dropped.
    missingId: {
      id = R.id.buttonAttach;
      AppCompatImageView buttonAttach = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttach == null) {
        break missingId;
      }

      id = R.id.buttonSend;
      AppCompatImageView buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.inputMessageText;
      MessageInputView inputMessageText = ViewBindings.findChildViewById(rootView, id);
      if (inputMessageText == null) {
        break missingId;
      }

      id = R.id.textAutoDelete;
      AppCompatTextView textAutoDelete = ViewBindings.findChildViewById(rootView, id);
      if (textAutoDelete == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast throws ClassCastException if the
      // layout's root is not a MessageEditPanelLayout.
      return new FragmentChatMessageEditBinding((MessageEditPanelLayout) rootView, buttonAttach,
          buttonSend, inputMessageText, textAutoDelete);
    }
    // getResourceName turns the numeric ID into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
