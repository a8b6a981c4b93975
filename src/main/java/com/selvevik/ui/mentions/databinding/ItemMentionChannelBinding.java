/*
 * Binds the channel mention row, a layout whose only exposed view is its LinearLayout root. bind
 * does no child lookups. It checks the root for null and returns a holder in which rootView and
 * rootMention refer to the same view.
 */
package com.selvevik.ui.mentions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.mentions.R;

public final class ItemMentionChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootMention;

  private ItemMentionChannelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootMention) {
    this.rootView = rootView;
    this.rootMention = rootMention;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMentionChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMentionChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added to parent by hand. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_mention_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMentionChannelBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored in the
    // binding. Instead, the call fails here with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is needed: rootMention is the root view cast to LinearLayout. A root of another
    // type throws ClassCastException.
    LinearLayout rootMention = (LinearLayout) rootView;
    return new ItemMentionChannelBinding((LinearLayout) rootView, rootMention);
  }
}
