/*
 * Binds the mentions layout: a CoordinatorLayout root containing the LinearLayout mentionDialog
 * and the RecyclerView rvMentions. inflate inflates the layout unattached, attaches it to the
 * parent only when asked, and hands the root to bind. bind looks up both children by ID and throws
 * if either is absent, so every binding it returns has both fields set.
 */
package com.selvevik.ui.mentions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvevik.ui.mentions.R;

public final class FragmentMentionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout mentionDialog;

  @NonNull
  public final RecyclerView rvMentions;

  private FragmentMentionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout mentionDialog, @NonNull RecyclerView rvMentions) {
    this.rootView = rootView;
    this.mentionDialog = mentionDialog;
    this.rvMentions = rvMentions;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMentionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMentionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_mentions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMentionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a miss, break leaves the block with id still set to that view's ID, so the exception
    // below names it. mentionDialog is checked before rvMentions, so if both are absent only
    // mentionDialog is reported.
    missingId: {
      id = R.id.mentionDialog;
      LinearLayout mentionDialog = ViewBindings.findChildViewById(rootView, id);
      if (mentionDialog == null) {
        break missingId;
      }

      id = R.id.rvMentions;
      RecyclerView rvMentions = ViewBindings.findChildViewById(rootView, id);
      if (rvMentions == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentMentionsBinding((CoordinatorLayout) rootView, mentionDialog, rvMentions);
    }
    // The ID is mapped back to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
