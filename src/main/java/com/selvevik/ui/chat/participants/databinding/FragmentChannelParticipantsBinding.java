/*
 * Binds the channel participants list screen: a search toolbar, an add button and a RecyclerView
 * under a LinearLayout root. inflate turns the layout into views. bind then resolves each child by
 * id in the order toolbar, add, participants, failing on the first one that is missing.
 */
package com.selvevik.ui.chat.participants.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.chat.participants.R;
import com.selvevik.ui.kit.view.SearchToolbar;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentChannelParticipantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchToolbar toolbar;

  @NonNull
  public final MaterialButton add;

  @NonNull
  public final RecyclerView participants;

  private FragmentChannelParticipantsBinding(@NonNull LinearLayout rootView, @NonNull SearchToolbar toolbar, @NonNull MaterialButton add, @NonNull RecyclerView participants) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.add = add;
    this.participants = participants;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout params come from it, while false keeps the inflater from
    // attaching; the manual addView below then depends on parent not being null.
    View root = inflater.inflate(R.layout.fragment_channel_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelParticipantsBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so a break out of this block names the first missing
    // view.
    int id;
    missingId: {
      // findChildViewById searches inside each child of the root, so an id set on the root itself
      // never matches, and a root that is not a ViewGroup yields null.
      id = R.id.toolbar;
      SearchToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.add;
      MaterialButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.participants;
      RecyclerView participants = ViewBindings.findChildViewById(rootView, id);
      if (participants == null) {
        break missingId;
      }

      return new FragmentChannelParticipantsBinding((LinearLayout) rootView, toolbar, add, participants);
    }
    // getResourceName gives package:type/name, so the message reads like Missing required view
    // with ID: <package>:id/participants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
