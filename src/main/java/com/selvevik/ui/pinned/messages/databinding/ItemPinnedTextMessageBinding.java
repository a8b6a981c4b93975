/*
 * Binds the item_pinned_text_message layout to typed fields for its LinearLayout root and five
 * children: the go-to-message button and the forward, header, replied-message and text views. The
 * inflate overloads create the tree and pass it to bind, which finds each child by id in a fixed
 * order and either builds the binding or throws naming the first id that was absent. Since the
 * private constructor is reached only from bind, every public field of a returned binding is
 * non-null.
 */
package com.selvevik.ui.pinned.messages.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.chat.messages.component.forward.ForwardView;
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageView;
import com.selvevik.ui.chat.messages.component.text.MessageTextView;
import com.selvevik.ui.pinned.messages.R;
import com.selvevik.ui.pinned.messages.component.header.PinnedMessageHeaderView;

public final class ItemPinnedTextMessageBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView buttonGoToMessage;

  @NonNull public final ForwardView vForward;

  @NonNull public final PinnedMessageHeaderView vHeader;

  @NonNull public final RepliedMessageView vRepliedMessage;

  @NonNull public final MessageTextView vText;

  private ItemPinnedTextMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonGoToMessage, @NonNull ForwardView vForward,
      @NonNull PinnedMessageHeaderView vHeader, @NonNull RepliedMessageView vRepliedMessage,
      @NonNull MessageTextView vText) {
    this.rootView = rootView;
    this.buttonGoToMessage = buttonGoToMessage;
    this.vForward = vForward;
    this.vHeader = vHeader;
    this.vRepliedMessage = vRepliedMessage;
    this.vText = vText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinnedTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attaching and no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinnedTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from it; the
    // attaching itself is done separately below.
    View root = inflater.inflate(R.layout.item_pinned_text_message, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinnedTextMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each search first stores its id, so the break carries the failing one; with vHeader and
      // vRepliedMessage both missing, only vHeader appears in the message.
      id = R.id.buttonGoToMessage;
      TextView buttonGoToMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToMessage == null) {
        break missingId;
      }

      id = R.id.vForward;
      ForwardView vForward = ViewBindings.findChildViewById(rootView, id);
      if (vForward == null) {
        break missingId;
      }

      id = R.id.vHeader;
      PinnedMessageHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vRepliedMessage;
      RepliedMessageView vRepliedMessage = ViewBindings.findChildViewById(rootView, id);
      if (vRepliedMessage == null) {
        break missingId;
      }

      id = R.id.vText;
      MessageTextView vText = ViewBindings.findChildViewById(rootView, id);
      if (vText == null) {
        break missingId;
      }

      // All five lookups succeeded; a root that is not a LinearLayout makes this cast throw
      // ClassCastException.
      return new ItemPinnedTextMessageBinding((LinearLayout) rootView, buttonGoToMessage, vForward,
          vHeader, vRepliedMessage, vText);
    }
    // getResourceName turns the id into its package:id/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
