/*
 * Binds the item_pinned_single_media_message layout to typed fields for its LinearLayout root and
 * six children: the go-to-message button, the imSingleMediaPreview RoundedImageView and the
 * forward, header, replied-message and text views. Both inflate overloads create the tree and
 * route it through bind, which looks up every child by id in a fixed order and either constructs
 * the binding or throws naming the first id it failed to find. Only bind reaches the private
 * constructor, so the public fields are all non-null on any returned binding.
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
import com.selvevik.ui.common.view.RoundedImageView;
import com.selvevik.ui.pinned.messages.R;
import com.selvevik.ui.pinned.messages.component.header.PinnedMessageHeaderView;

public final class ItemPinnedSingleMediaMessageBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView buttonGoToMessage;

  @NonNull public final RoundedImageView imSingleMediaPreview;

  @NonNull public final ForwardView vForward;

  @NonNull public final PinnedMessageHeaderView vHeader;

  @NonNull public final RepliedMessageView vRepliedMessage;

  @NonNull public final MessageTextView vText;

  private ItemPinnedSingleMediaMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonGoToMessage, @NonNull RoundedImageView imSingleMediaPreview,
      @NonNull ForwardView vForward, @NonNull PinnedMessageHeaderView vHeader,
      @NonNull RepliedMessageView vRepliedMessage, @NonNull MessageTextView vText) {
    this.rootView = rootView;
    this.buttonGoToMessage = buttonGoToMessage;
    this.imSingleMediaPreview = imSingleMediaPreview;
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
  public static ItemPinnedSingleMediaMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinnedSingleMediaMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted only for layout params; attaching, if requested, happens in the
    // following step.
    View root = inflater.inflate(R.layout.item_pinned_single_media_message, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinnedSingleMediaMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Setting id before each lookup lets the break report the exact failing view; because checks
      // stop at the first null, missing vForward and vText together yield a message naming
      // vForward.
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

      // All six views were found; the cast throws ClassCastException for a root that is not a
      // LinearLayout.
      return new ItemPinnedSingleMediaMessageBinding((LinearLayout) rootView, buttonGoToMessage,
          imSingleMediaPreview, vForward, vHeader, vRepliedMessage, vText);
    }
    // The package:id/entry name from getResourceName identifies the missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
