/*
 * Binds the fragment_global_chats layout to typed fields. inflate builds the view tree, optionally
 * attaches it to a parent and hands the root to bind. bind finds the add button, the chats
 * RecyclerView and the title text by ID. If any of them is absent, bind throws and names the first
 * missing ID. getRoot returns the LinearLayout at the top of the layout.
 */
package com.selvevik.ui.chat.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.chat.list.R;

public final class FragmentGlobalChatsBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAdd;

  @NonNull
  public final RecyclerView rvChats;

  @NonNull
  public final TextView textTitle;

  /**
   * Private so instances come only from bind, once all three lookups have succeeded.
   */
  private FragmentGlobalChatsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonAdd, @NonNull RecyclerView rvChats,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.rvChats = rvChats;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlobalChatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlobalChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching is done below, and when
    // attachToParent is true the parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_global_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlobalChatsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is set before each lookup, so on a break it holds the missing ID. For example, with
    // buttonAdd present and rvChats absent, the message names rvChats and textTitle is never
    // looked up.
    missingId: {
      id = R.id.buttonAdd;
      MaterialButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.rvChats;
      RecyclerView rvChats = ViewBindings.findChildViewById(rootView, id);
      if (rvChats == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentGlobalChatsBinding((LinearLayout) rootView, buttonAdd, rvChats,
          textTitle);
    }
    // Resolves the numeric ID to its resource name; failure surfaces as a NullPointerException,
    // never as a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
