/*
 * Binds the pinned file message item layout: a LinearLayout root with a header, a forward view, a
 * replied-message view, a message text, a file view and a go-to-message button. Both inflate
 * overloads funnel into bind, which checks the six children by ID in a fixed order and throws at
 * the first absent one. A returned instance therefore never has a null field. It matches the
 * file-and-link item binding except that it has no LinkView.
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
import com.selvevik.ui.pinned.messages.component.FileView;
import com.selvevik.ui.pinned.messages.component.header.PinnedMessageHeaderView;

public final class ItemPinnedFileMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonGoToMessage;

  @NonNull
  public final FileView vFile;

  @NonNull
  public final ForwardView vForward;

  @NonNull
  public final PinnedMessageHeaderView vHeader;

  @NonNull
  public final RepliedMessageView vRepliedMessage;

  @NonNull
  public final MessageTextView vText;

  private ItemPinnedFileMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonGoToMessage, @NonNull FileView vFile, @NonNull ForwardView vForward,
      @NonNull PinnedMessageHeaderView vHeader, @NonNull RepliedMessageView vRepliedMessage,
      @NonNull MessageTextView vText) {
    this.rootView = rootView;
    this.buttonGoToMessage = buttonGoToMessage;
    this.vFile = vFile;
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
  public static ItemPinnedFileMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinnedFileMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, and the view is added to parent manually only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pinned_file_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinnedFileMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each search, so the break target can report which view was missing. For
    // example, if vHeader is absent, id holds R.id.vHeader at the throw, and vRepliedMessage and
    // vText are never looked up.
    missingId: {
      id = R.id.buttonGoToMessage;
      // The search runs over the root's descendants only; a root that is not a ViewGroup returns
      // null here and fails on this first ID.
      TextView buttonGoToMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToMessage == null) {
        break missingId;
      }

      id = R.id.vFile;
      FileView vFile = ViewBindings.findChildViewById(rootView, id);
      if (vFile == null) {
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

      // Reached only when all six children exist; the cast expects the layout root to be a
      // LinearLayout.
      return new ItemPinnedFileMessageBinding((LinearLayout) rootView, buttonGoToMessage, vFile,
          vForward, vHeader, vRepliedMessage, vText);
    }
    // getResourceName renders the ID as package:type/name for the message and throws
    // Resources.NotFoundException when no resource has that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
