/*
 * Wraps an inflated poll-option layout whose root view is itself the InputFieldWithAnimatedHint,
 * so the root and the option field are one object. The inflate overloads create the view,
 * optionally add it to a parent, and then pass it to bind. Bind casts the root and stores it in
 * both fields.
 */
package com.selvevik.ui.poll.create.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvevik.shareui.views.input.InputFieldWithAnimatedHint;
import com.selvevik.ui.poll.create.R;

public final class ViewPollOptionBinding implements ViewBinding {
  @NonNull
  private final com.selvevik.shareui.views.input.InputFieldWithAnimatedHint rootView;

  @NonNull
  public final com.selvevik.shareui.views.input.InputFieldWithAnimatedHint inputOption;

  private ViewPollOptionBinding(
      @NonNull com.selvevik.shareui.views.input.InputFieldWithAnimatedHint rootView,
      @NonNull com.selvevik.shareui.views.input.InputFieldWithAnimatedHint inputOption) {
    this.rootView = rootView;
    this.inputOption = inputOption;
  }

  @Override
  @NonNull
  public com.selvevik.shareui.views.input.InputFieldWithAnimatedHint getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPollOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is created with no parent and no attachment, so its layout parameters come from no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPollOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand below, so the view returned here is
    // the layout root and never the parent.
    View root = inflater.inflate(R.layout.view_poll_option, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPollOptionBinding bind(@NonNull View rootView) {
    // Fails fast with the name of the argument, even though the parameter is marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is the option field itself, so the root is cast rather than searched for a
    // child; a root of another type throws ClassCastException.
    com.selvevik.shareui.views.input.InputFieldWithAnimatedHint inputOption = (com.selvevik.shareui.views.input.InputFieldWithAnimatedHint) rootView;

    return new ViewPollOptionBinding((com.selvevik.shareui.views.input.InputFieldWithAnimatedHint) rootView, inputOption);
  }
}
