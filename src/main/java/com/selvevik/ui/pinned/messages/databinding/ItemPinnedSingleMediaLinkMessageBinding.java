/*
 * Binds the item_pinned_single_media_link_message layout to typed fields for its LinearLayout root
 * and seven children: the go-to-message button, the imSingleMediaPreview RoundedImageView and the
 * forward, header, link, replied-message and text views. The inflate overloads create the tree and
 * hand it to bind, which searches for each child by id in a fixed order and either builds the
 * binding from all of them or throws. The private constructor only stores what bind found, so
 * every public field of a returned binding is non-null.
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
import com.selvevik.ui.common.view.RoundedImageView;
import com.selvevik.ui.pinned.messages.R;
import com.selvevik.ui.pinned.messages.component.header.PinnedMessageHeaderView;

public final class ItemPinnedSingleMediaLinkMessageBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView buttonGoToMessage;

  @NonNull public final RoundedImageView imSingleMediaPreview;

  @NonNull public final ForwardView vForward;

  @NonNull public final PinnedMessageHeaderView vHeader;

  @NonNull public final LinkView vLink;

  @NonNull public final RepliedMessageView vRepliedMessage;

  @NonNull public final MessageTextView vText;

  private ItemPinnedSingleMediaLinkMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonGoToMessage, @NonNull RoundedImageView imSingleMediaPreview,
      @NonNull ForwardView vForward, @NonNull PinnedMessageHeaderView vHeader,
      @NonNull LinkView vLink, @NonNull RepliedMessageView vRepliedMessage,
      @NonNull MessageTextView vText) {
    this.rootView = rootView;
    this.buttonGoToMessage = buttonGoToMessage;
    this.imSingleMediaPreview = imSingleMediaPreview;
    this.vForward = vForward;
    this.vHeader = vHeader;
    this.vLink = vLink;
    this.vRepliedMessage = vRepliedMessage;
    this.vText = vText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinnedSingleMediaLinkMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinnedSingleMediaLinkMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root its layout params; the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_pinned_single_media_link_message, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinnedSingleMediaLinkMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is updated before each search so a break leaves it naming the view that failed; the
      // search stops at the first null, so with imSingleMediaPreview and vLink both missing only
      // imSingleMediaPreview is reported.
      id = R.id.buttonGoToMessage;
      TextView buttonGoToMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToMessage == null) {
        break missingId;
      }

      id = R.id.imSingleMediaPreview;
      RoundedImageView imSingleMediaPreview = ViewBindings.findChildViewById(rootView, id);
      if (imSingleMediaPreview == null) {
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

      // Every lookup succeeded; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ItemPinnedSingleMediaLinkMessageBinding((LinearLayout) rootView, buttonGoToMessage,
          imSingleMediaPreview, vForward, vHeader, vLink, vRepliedMessage, vText);
    }
    // getResourceName gives the id's full package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
