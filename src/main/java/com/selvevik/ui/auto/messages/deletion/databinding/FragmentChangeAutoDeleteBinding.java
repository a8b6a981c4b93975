/*
 * Holds direct references to the views of the fragment_change_auto_delete layout: a LinearLayout
 * root holding an apply button, a lifetime list, a subtitle and a dialog header. The inflate
 * overloads turn the layout into views and hand the root to bind. bind looks up each child by id
 * and fails fast, naming the resource of the first child that is absent. Instances come only from
 * bind, since the constructor is private.
 */
package com.selvevik.ui.auto.messages.deletion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.auto.messages.deletion.R;
import com.selvevik.ui.kit.view.loadingbutton.CenterLoadingButton;

public final class FragmentChangeAutoDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenterLoadingButton buttonApply;

  @NonNull
  public final RecyclerView rvLifetime;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final View vDialogHeader;

  private FragmentChangeAutoDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull CenterLoadingButton buttonApply, @NonNull RecyclerView rvLifetime,
      @NonNull AppCompatTextView textSubtitle, @NonNull View vDialogHeader) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.rvLifetime = rvLifetime;
    this.textSubtitle = textSubtitle;
    this.vDialogHeader = vDialogHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeAutoDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeAutoDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. Passing parent still lets it build layout params
    // for the root, and attaching is then done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_change_auto_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeAutoDeleteBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Checks run in a fixed order and stop at the first absent view, so only that one is reported
    // even if several are missing.
    missingId: {
      id = R.id.buttonApply;
      CenterLoadingButton buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.rvLifetime;
      RecyclerView rvLifetime = ViewBindings.findChildViewById(rootView, id);
      if (rvLifetime == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.vDialogHeader;
      View vDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (vDialogHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentChangeAutoDeleteBinding((LinearLayout) rootView, buttonApply, rvLifetime,
          textSubtitle, vDialogHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
