/*
 * Binds the item_pinned_multimedia_message layout to typed fields for its LinearLayout root and
 * six child views: the go-to-message button and the forward, header, multimedia, replied-message
 * and text views. Both inflate overloads create the tree and send it to bind, which resolves every
 * child by id in a fixed order and then either builds the binding or throws naming the first id it
 * could not find. Because the constructor is private and reached only from bind, every public
 * field is non-null on a returned binding.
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
import com.selvevik.ui.pinned.messages.component.multimedia.MultimediaView;

public final class ItemPinnedMultimediaMessageBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView buttonGoToMessage;

  @NonNull public final ForwardView vForward;

  @NonNull public final PinnedMessageHeaderView vHeader;

  @NonNull public final MultimediaView vMultimedia;

  @NonNull public final RepliedMessageView vRepliedMessage;

  @NonNull public final MessageTextView vText;

  private ItemPinnedMultimediaMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonGoToMessage, @NonNull ForwardView vForward,
      @NonNull PinnedMessageHeaderView vHeader, @NonNull MultimediaView vMultimedia,
      @NonNull RepliedMessageView vRepliedMessage, @NonNull MessageTextView vText) {
    this.rootView = rootView;
    this.buttonGoToMessage = buttonGoToMessage;
    this.vForward = vForward;
    this.vHeader = vHeader;
    this.vMultimedia = vMultimedia;
    this.vRepliedMessage = vRepliedMessage;
    this.vText = vText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinnedMultimediaMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinnedMultimediaMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching, if asked for, happens in the next
    // step.
    View root = inflater.inflate(R.layout.item_pinned_multimedia_message, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent cannot work, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinnedMultimediaMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before every lookup so that the break carries the failing id; the first null
      // wins, so if vHeader and vText are both missing, the message names vHeader.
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

      id = R.id.vMultimedia;
      MultimediaView vMultimedia = ViewBindings.findChildViewById(rootView, id);
      if (vMultimedia == null) {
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

      // Every lookup found its view; the cast fails with ClassCastException for a root that is not
      // a LinearLayout.
      return new ItemPinnedMultimediaMessageBinding((LinearLayout) rootView, buttonGoToMessage,
          vForward, vHeader, vMultimedia, vRepliedMessage, vText);
    }
    // The resource name has the form package:id/entry, which makes the missing view readable in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
