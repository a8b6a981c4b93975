/*
 * Holds typed references to the create-workspace fragment layout. Its root is a LinearLayout
 * holding a toolbar, two workspace input fields, two channel edit texts, an image selector
 * container, a text view and a create button. The inflate overloads create the layout unattached,
 * optionally add it to a parent, then call bind. bind looks up all eight views and throws if any
 * is missing, so a returned binding always has every field set.
 */
package com.selvevik.ui.workspace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selvevik.shareui.views.ErrorHandlerTextInputEditText;
import com.selvevik.shareui.views.input.InputFieldWithAnimatedHint;
import com.selvevik.ui.workspace.R;

public final class FragmentCreateWorkspaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCreateWorkspace;

  @NonNull
  public final ErrorHandlerTextInputEditText etChannelDescription;

  @NonNull
  public final ErrorHandlerTextInputEditText etChannelName;

  @NonNull
  public final InputFieldWithAnimatedHint etWorkspaceDescription;

  @NonNull
  public final InputFieldWithAnimatedHint etWorkspaceTitle;

  @NonNull
  public final FrameLayout flImageSelector;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCodeTitle;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null.
   */
  private FragmentCreateWorkspaceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCreateWorkspace,
      @NonNull ErrorHandlerTextInputEditText etChannelDescription,
      @NonNull ErrorHandlerTextInputEditText etChannelName,
      @NonNull InputFieldWithAnimatedHint etWorkspaceDescription,
      @NonNull InputFieldWithAnimatedHint etWorkspaceTitle, @NonNull FrameLayout flImageSelector,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvCodeTitle) {
    this.rootView = rootView;
    this.btnCreateWorkspace = btnCreateWorkspace;
    this.etChannelDescription = etChannelDescription;
    this.etChannelName = etChannelName;
    this.etWorkspaceDescription = etWorkspaceDescription;
    this.etWorkspaceTitle = etWorkspaceTitle;
    this.flImageSelector = flImageSelector;
    this.toolbar = toolbar;
    this.tvCodeTitle = tvCodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateWorkspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate; the parent only supplies layout params here.
    // Attaching happens below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_create_workspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateWorkspaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if etChannelName is missing, id holds R.id.etChannelName at the break and the
    // message names it. btn_create_workspace and etChannelDescription were already found, and the
    // five later lookups are skipped.
    missingId: {
      id = R.id.btn_create_workspace;
      AppCompatButton btnCreateWorkspace = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateWorkspace == null) {
        break missingId;
      }

      id = R.id.etChannelDescription;
      ErrorHandlerTextInputEditText etChannelDescription = ViewBindings.findChildViewById(rootView, id);
      if (etChannelDescription == null) {
        break missingId;
      }

      id = R.id.etChannelName;
      ErrorHandlerTextInputEditText etChannelName = ViewBindings.findChildViewById(rootView, id);
      if (etChannelName == null) {
        break missingId;
      }

      id = R.id.etWorkspaceDescription;
      InputFieldWithAnimatedHint etWorkspaceDescription = ViewBindings.findChildViewById(rootView, id);
      if (etWorkspaceDescription == null) {
        break missingId;
      }

      id = R.id.etWorkspaceTitle;
      InputFieldWithAnimatedHint etWorkspaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (etWorkspaceTitle == null) {
        break missingId;
      }

      id = R.id.flImageSelector;
      FrameLayout flImageSelector = ViewBindings.findChildViewById(rootView, id);
      if (flImageSelector == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCodeTitle;
      AppCompatTextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the getRoot return type;
      // a different root type throws ClassCastException.
      return new FragmentCreateWorkspaceBinding((LinearLayout) rootView, btnCreateWorkspace,
          etChannelDescription, etChannelName, etWorkspaceDescription, etWorkspaceTitle,
          flImageSelector, toolbar, tvCodeTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable. This line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
