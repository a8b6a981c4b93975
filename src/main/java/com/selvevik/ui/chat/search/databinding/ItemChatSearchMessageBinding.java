/*
 * Binds one message row of chat search results: a circular avatar and title, time and text views
 * under a LinearLayout. bind looks up the four views in order and returns a binding only when all
 * exist. Otherwise it throws a NullPointerException with the resource name of the first missing
 * one.
 */
package com.selvevik.ui.chat.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selvevik.ui.chat.search.R;
import com.selvevik.ui.common.view.CircularImageView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Fields are final and set only by the private constructor, which bind reaches only after all four
 * lookups succeed.
 */
public final class ItemChatSearchMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView avatarView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvText;

  private ItemChatSearchMessageBinding(@NonNull LinearLayout rootView, @NonNull CircularImageView avatarView, @NonNull TextView tvTitle, @NonNull TextView tvTime, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.tvTitle = tvTitle;
    this.tvTime = tvTime;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSearchMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSearchMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout's own root rather than the
    // parent, so bind always gets the row; attaching follows only when asked.
    View root = inflater.inflate(R.layout.item_chat_search_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSearchMessageBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so a break out of this block names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.avatarView;
      // Each lookup scans the root's children and their descendants, not the root itself.
      CircularImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // A layout root other than LinearLayout makes this cast throw ClassCastException.
      return new ItemChatSearchMessageBinding((LinearLayout) rootView, avatarView, tvTitle, tvTime, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, without tvTime the message ends in id/tvTime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
