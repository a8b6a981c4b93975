/*
 * Binds the add-participants screen: a LinearLayout holding a search toolbar, a frame that hosts
 * the user selection, and a next button. Both inflate overloads end in bind. bind looks up each
 * child by id and either returns a binding with all three references or throws, naming the first
 * id it could not find.
 */
package com.selvevik.ui.chat.participants.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.chat.participants.R;
import com.selvevik.ui.kit.view.SearchToolbar;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * References are resolved once in bind, so callers read the fields instead of searching the view
 * tree again.
 */
public final class FragmentChannelAddParticipantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchToolbar toolbar;

  @NonNull
  public final FrameLayout containerSelectUsers;

  @NonNull
  public final MaterialButton next;

  private FragmentChannelAddParticipantsBinding(@NonNull LinearLayout rootView, @NonNull SearchToolbar toolbar, @NonNull FrameLayout containerSelectUsers, @NonNull MaterialButton next) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.containerSelectUsers = containerSelectUsers;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelAddParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no parent to build layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelAddParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by hand afterwards, and a null parent with
    // attachToParent true ends in a NullPointerException on addView.
    View root = inflater.inflate(R.layout.fragment_channel_add_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelAddParticipantsBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so a break out of this block names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.toolbar;
      SearchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.containerSelectUsers;
      FrameLayout containerSelectUsers = ViewBindings.findChildViewById(rootView, id);
      if (containerSelectUsers == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top view is another type throws
      // ClassCastException here.
      return new FragmentChannelAddParticipantsBinding((LinearLayout) rootView, toolbar, containerSelectUsers, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
