/*
 * Gives typed access to the views of the fragment_join_video_call layout. These are a connect
 * button, an invite-link text with copy and share buttons, an info text and a toolbar. inflate
 * creates the layout under a LinearLayout root and hands that root to bind. bind looks up all six
 * views by ID. It either returns a binding with every field set or throws for the first ID it
 * cannot find.
 */
package com.selvevik.ui.calls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.calls.R;

public final class FragmentJoinVideoCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton connect;

  @NonNull
  public final MaterialButton copyLink;

  @NonNull
  public final AppCompatTextView inviteLink;

  @NonNull
  public final MaterialButton shareLink;

  @NonNull
  public final AppCompatTextView textInfo;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; only bind calls it, and only after all six lookups succeeded, which is why every
   * field can be declared non-null.
   */
  private FragmentJoinVideoCallBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton connect, @NonNull MaterialButton copyLink,
      @NonNull AppCompatTextView inviteLink, @NonNull MaterialButton shareLink,
      @NonNull AppCompatTextView textInfo, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.connect = connect;
    this.copyLink = copyLink;
    this.inviteLink = inviteLink;
    this.shareLink = shareLink;
    this.textInfo = textInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the LinearLayout root itself. A requested attach
    // is done afterwards by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_join_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinVideoCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The six lookups run in this order: connect, copyLink, inviteLink, shareLink, textInfo,
    // toolbar. Each stores its ID first, so if, say, shareLink is absent, id names shareLink when
    // control leaves the block.
    missingId: {
      id = R.id.connect;
      MaterialButton connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.copyLink;
      MaterialButton copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      id = R.id.inviteLink;
      AppCompatTextView inviteLink = ViewBindings.findChildViewById(rootView, id);
      if (inviteLink == null) {
        break missingId;
      }

      id = R.id.shareLink;
      MaterialButton shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.textInfo;
      AppCompatTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or a ClassCastException
      // is thrown.
      return new FragmentJoinVideoCallBinding((LinearLayout) rootView, connect, copyLink,
          inviteLink, shareLink, textInfo, toolbar);
    }
    // Only a break lands here; the leftover id is resolved to a resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
