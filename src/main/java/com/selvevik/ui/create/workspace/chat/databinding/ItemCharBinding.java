/*
 * Wraps the item_char layout, whose root is a FrameLayout holding one required TextView named
 * title. inflate creates the tree and bind checks for title before building the holder.
 */
package com.selvevik.ui.create.workspace.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.create.workspace.chat.R;

public final class ItemCharBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, cast in bind, so the root is reachable both through getRoot and
   * this field.
   */
  @NonNull
  public final FrameLayout rootChar;

  @NonNull
  public final TextView title;

  private ItemCharBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootChar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.rootChar = rootChar;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCharBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView needs a non-null parent when attachToParent is true; the inflater itself never
   * attaches.
   */
  @NonNull
  public static ItemCharBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_char, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharBinding bind(@NonNull View rootView) {
    // No lookup is needed because the root itself is the view; a root of another type fails here
    // with ClassCastException.
    FrameLayout rootChar = (FrameLayout) rootView;

    // With only one child to find, the failure path is inline rather than a labeled block, and it
    // names R.id.title in its message.
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemCharBinding((FrameLayout) rootView, rootChar, title);
  }
}
