/*
 * Binds the item_search_in_chats layout, whose only view is a TextView. Callers inflate through
 * either inflate overload or wrap an existing view with bind. In each path the root TextView ends
 * up in both rootView and buttonSearch.
 */
package com.selvevik.ui.chat.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.ui.chat.list.R;

@SuppressWarnings("unused")
public final class ItemSearchInChatsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView buttonSearch;

  private ItemSearchInChatsBinding(@NonNull TextView rootView, @NonNull TextView buttonSearch) {
    this.rootView = rootView;
    this.buttonSearch = buttonSearch;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchInChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchInChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so a non-null parent only supplies layout parameters
    // here.
    View root = inflater.inflate(R.layout.item_search_in_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchInChatsBinding bind(@NonNull View rootView) {
    // A null view fails at once with the message "rootView", before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the search button
    TextView buttonSearch = (TextView) rootView;

    return new ItemSearchInChatsBinding((TextView) rootView, buttonSearch);
  }
}
