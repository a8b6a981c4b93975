/*
 * Binds the poll preview fragment layout: a LinearLayout root with a toolbar, a PollView, a
 * MessageStateView and a create button. inflate builds the view tree, optionally adds it to a
 * parent, and hands the new root to bind. bind collects the four children or throws a
 * NullPointerException naming the first missing id. getRoot returns the root typed as
 * LinearLayout, and every field of a returned binding is non-null.
 */
package com.selvevik.ui.poll.create.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.chat.messages.component.messagestate.MessageStateView;
import com.selvevik.ui.message.component.poll.PollView;
import com.selvevik.ui.poll.create.R;

public final class FragmentPollPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton create;

  @NonNull
  public final MessageStateView pollStateView;

  @NonNull
  public final PollView pollView;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentPollPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton create, @NonNull MessageStateView pollStateView,
      @NonNull PollView pollView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.create = create;
    this.pollStateView = pollStateView;
    this.pollView = pollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPollPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's parent-dependent layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPollPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new layout root. That root, not
    // the parent, is then bound.
    View root = inflater.inflate(R.layout.fragment_poll_preview, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, after the views
    // have already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPollPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is create, pollStateView, pollView, toolbar, and id is set first each time. If
    // pollView and toolbar are both absent, the message names pollView.
    missingId: {
      id = R.id.create;
      MaterialButton create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.pollStateView;
      MessageStateView pollStateView = ViewBindings.findChildViewById(rootView, id);
      if (pollStateView == null) {
        break missingId;
      }

      id = R.id.pollView;
      PollView pollView = ViewBindings.findChildViewById(rootView, id);
      if (pollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only once all four children are found. A root of another type then fails
      // with a ClassCastException.
      return new FragmentPollPreviewBinding((LinearLayout) rootView, create, pollStateView, pollView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
