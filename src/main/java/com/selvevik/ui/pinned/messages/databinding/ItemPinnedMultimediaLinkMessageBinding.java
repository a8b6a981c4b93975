/*
 * Binds the item_pinned_multimedia_link_message layout to typed fields for its LinearLayout root
 * and seven child views: the go-to-message button and the forward, header, link, multimedia,
 * replied-message and text views. The inflate overloads build the tree and pass it into bind,
 * which looks up every child by id in a fixed order and then either constructs the binding with
 * all of them or throws. The private constructor only stores references, so each public field is
 * non-null once bind returns.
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
import com.selvevik.ui.chat.messages.component.link.LinkView;
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageView;
import com.selvevik.ui.chat.messages.component.text.MessageTextView;
import com.selvevik.ui.pinned.messages.R;
import com.selvevik.ui.pinned.messages.component.header.PinnedMessageHeaderView;
import com.selvevik.ui.pinned.messages.component.multimedia.MultimediaView;

public final class ItemPinnedMultimediaLinkMessageBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView buttonGoToMessage;

  @NonNull public final ForwardView vForward;

  @NonNull public final PinnedMessageHeaderView vHeader;

  @NonNull public final LinkView vLink;

  @NonNull public final MultimediaView vMultimedia;

  @NonNull public final RepliedMessageView vRepliedMessage;

  @NonNull public final MessageTextView vText;

  private ItemPinnedMultimediaLinkMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonGoToMessage, @NonNull ForwardView vForward,
      @NonNull PinnedMessageHeaderView vHeader, @NonNull LinkView vLink,
      @NonNull MultimediaView vMultimedia, @NonNull RepliedMessageView vRepliedMessage,
      @NonNull MessageTextView vText) {
    this.rootView = rootView;
    this.buttonGoToMessage = buttonGoToMessage;
    this.vForward = vForward;
    this.vHeader = vHeader;
    this.vLink = vLink;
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
  public static ItemPinnedMultimediaLinkMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinnedMultimediaLinkMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it;
    // attaching is done separately so one path serves both flag values.
    View root = inflater.inflate(R.layout.item_pinned_multimedia_link_message, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinnedMultimediaLinkMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup writes its id into id before searching, so a break reports exactly the view
      // that failed; checks stop at the first null, so with vForward and vText both absent the
      // message names only vForward.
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

      id = R.id.vLink;
      LinkView vLink = ViewBindings.findChildViewById(rootView, id);
      if (vLink == null) {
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

      // All seven lookups succeeded; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ItemPinnedMultimediaLinkMessageBinding((LinearLayout) rootView, buttonGoToMessage,
          vForward, vHeader, vLink, vMultimedia, vRepliedMessage, vText);
    }
    // getResourceName yields the full name of the id, in the form package:id/entry, for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
