/*
 * Binds the item_pinned_poll_message layout's LinearLayout root and three children: the
 * go-to-message button, the header and vText, which here is a plain TextView. inflate builds the
 * tree and passes it to bind, which finds each child by id and either returns a complete binding
 * or throws naming the first missing id.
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

import com.selvevik.ui.pinned.messages.R;
import com.selvevik.ui.pinned.messages.component.header.PinnedMessageHeaderView;

public final class ItemPinnedPollMessageBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView buttonGoToMessage;

  @NonNull public final PinnedMessageHeaderView vHeader;

  @NonNull public final TextView vText;

  private ItemPinnedPollMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonGoToMessage, @NonNull PinnedMessageHeaderView vHeader,
      @NonNull TextView vText) {
    this.rootView = rootView;
    this.buttonGoToMessage = buttonGoToMessage;
    this.vHeader = vHeader;
    this.vText = vText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinnedPollMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinnedPollMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching, when asked, happens next and then needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_pinned_poll_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinnedPollMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Order matters for the error: if both buttonGoToMessage and vText are absent, only
      // buttonGoToMessage is reported.
      id = R.id.buttonGoToMessage;
      TextView buttonGoToMessage = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToMessage == null) {
        break missingId;
      }

      id = R.id.vHeader;
      PinnedMessageHeaderView vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vText;
      TextView vText = ViewBindings.findChildViewById(rootView, id);
      if (vText == null) {
        break missingId;
      }

      // All three views were found; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ItemPinnedPollMessageBinding((LinearLayout) rootView, buttonGoToMessage, vHeader,
          vText);
    }
    // getResourceName turns the failing id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
