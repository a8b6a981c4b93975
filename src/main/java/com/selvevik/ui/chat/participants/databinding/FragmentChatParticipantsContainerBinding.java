/*
 * Binds a layout whose FrameLayout root wraps one FrameLayout child with id container. inflate
 * creates the views, and bind checks that the child exists before exposing it as the container
 * field; otherwise it throws with the child's resource name.
 */
package com.selvevik.ui.chat.participants.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selvevik.ui.chat.participants.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentChatParticipantsContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Root and child share a type, so the two constructor arguments could be swapped without a
   * compile error; bind passes the root first.
   */
  private FragmentChatParticipantsContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatParticipantsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatParticipantsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_chat_participants_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatParticipantsContainerBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so a break out of this block names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.container;
      // The root is not searched itself, only its descendants, so the root cannot stand in for a
      // missing container even though both are FrameLayouts.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new FragmentChatParticipantsContainerBinding((FrameLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
