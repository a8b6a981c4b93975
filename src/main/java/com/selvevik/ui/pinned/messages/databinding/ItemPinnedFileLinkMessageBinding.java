/*
 * Binds the pinned message item layout that carries both a file view and a link view, alongside a
 * header, a forward view, a replied-message view, a message text and a go-to-message button. Every
 * instance is produced by bind, whether the layout is freshly inflated or already exists. bind
 * finds all seven children by ID in a fixed order and stops at the first absent one with an
 * exception, so each public field is non-null after construction. It differs from the file-only
 * and link-only item bindings by holding both vFile and vLink.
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
import com.selvevik.ui.pinned.messages.component.FileView;
import com.selvevik.ui.pinned.messages.component.header.PinnedMessageHeaderView;

public final class ItemPinnedFileLinkMessageBinding implements ViewBinding {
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
  public final LinkView vLink;

  @NonNull
  public final RepliedMessageView vRepliedMessage;

  @NonNull
  public final MessageTextView vText;

  private ItemPinnedFileLinkMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonGoToMessage, @NonNull FileView vFile, @NonNull ForwardView vForward,
      @NonNull PinnedMessageHeaderView vHeader, @NonNull LinkView vLink,
      @NonNull RepliedMessageView vRepliedMessage, @NonNull MessageTextView vText) {
    this.rootView = rootView;
    this.buttonGoToMessage = buttonGoToMessage;
    this.vFile = vFile;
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
  public static ItemPinnedFileLinkMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinnedFileLinkMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, which only uses parent for layout parameters
    // here; the manual addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pinned_file_link_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinnedFileLinkMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Because id is assigned before each search, a break always leaves it naming the missing
    // child. For example, if the first four lookups succeed and vLink is absent, id equals
    // R.id.vLink at the throw, and vRepliedMessage and vText are never searched.
    missingId: {
      id = R.id.buttonGoToMessage;
      // Lookups cover the root's descendants, not the root itself, and return null if the root is
      // not a ViewGroup.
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

      // Runs only after all seven lookups succeeded; the root cast requires a LinearLayout at the
      // top of the layout.
      return new ItemPinnedFileLinkMessageBinding((LinearLayout) rootView, buttonGoToMessage, vFile,
          vForward, vHeader, vLink, vRepliedMessage, vText);
    }
    // Converts the failed ID to its package:type/name form for the message; getResourceName throws
    // Resources.NotFoundException if the ID is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
