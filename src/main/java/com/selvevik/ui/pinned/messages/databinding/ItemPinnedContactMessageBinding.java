/*
 * Binds the pinned contact message item layout, a LinearLayout root holding a header, a forward
 * view, a contact view, a contact text and a go-to-message button. Inflation and binding share one
 * path through bind, which finds each of the five children by ID. It throws if any is missing, so
 * a built instance never carries a null field. Unlike the file and link item bindings, this one
 * has no replied-message or message-text view.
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
import com.selvevik.ui.pinned.messages.R;
import com.selvevik.ui.pinned.messages.component.contact.MessageContactView;
import com.selvevik.ui.pinned.messages.component.header.PinnedMessageHeaderView;

public final class ItemPinnedContactMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonGoToMessage;

  @NonNull
  public final TextView textContact;

  @NonNull
  public final MessageContactView vContact;

  @NonNull
  public final ForwardView vForward;

  @NonNull
  public final PinnedMessageHeaderView vHeader;

  private ItemPinnedContactMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonGoToMessage, @NonNull TextView textContact,
      @NonNull MessageContactView vContact, @NonNull ForwardView vForward,
      @NonNull PinnedMessageHeaderView vHeader) {
    this.rootView = rootView;
    this.buttonGoToMessage = buttonGoToMessage;
    this.textContact = textContact;
    this.vContact = vContact;
    this.vForward = vForward;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinnedContactMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinnedContactMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens only through addView below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_pinned_contact_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinnedContactMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is updated before every lookup, so breaking out leaves it set to the first absent view.
    // For example, with buttonGoToMessage and textContact present but vContact absent, the
    // exception names the vContact resource.
    missingId: {
      id = R.id.buttonGoToMessage;
      // Searches below the root only; a root that is not a ViewGroup makes every lookup return
      // null, so the first ID is reported.
      TextView buttonGoToMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToMessage == null) {
        break missingId;
      }

      id = R.id.textContact;
      TextView textContact = ViewBindings.findChildViewById(rootView, id);
      if (textContact == null) {
        break missingId;
      }

      id = R.id.vContact;
      MessageContactView vContact = ViewBindings.findChildViewById(rootView, id);
      if (vContact == null) {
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

      // Only reached after all five children were found; the root cast requires the layout's top
      // element to be a LinearLayout.
      return new ItemPinnedContactMessageBinding((LinearLayout) rootView, buttonGoToMessage,
          textContact, vContact, vForward, vHeader);
    }
    // getResourceName formats the ID as package:type/name for the message and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
