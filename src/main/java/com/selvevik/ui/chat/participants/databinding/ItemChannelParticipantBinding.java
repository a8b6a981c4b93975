/*
 * Binds one participant row: a circular avatar and title, subtitle and role text views under a
 * LinearLayout. bind resolves the four children in order avatar, title, subtitle, role. It throws
 * a NullPointerException naming the first one absent, so a returned binding always holds all four.
 */
package com.selvevik.ui.chat.participants.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selvevik.ui.chat.participants.R;
import com.selvevik.ui.common.view.CircularImageView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holding the found views means a reused row can be filled again without searching for its
 * children.
 */
public final class ItemChannelParticipantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView role;

  private ItemChannelParticipantBinding(@NonNull LinearLayout rootView, @NonNull CircularImageView avatar, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView role) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.title = title;
    this.subtitle = subtitle;
    this.role = role;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the row gets layout params from the parent but is
    // left unattached; true attaches it here through addView.
    View root = inflater.inflate(R.layout.item_channel_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelParticipantBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so a break out of this block names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.avatar;
      // Only the root's children and their descendants are searched, so an avatar id on the root
      // itself is not found.
      CircularImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; anything else throws
      // ClassCastException.
      return new ItemChannelParticipantBinding((LinearLayout) rootView, avatar, title, subtitle, role);
    }
    // The message uses the full resource name, for example ending in id/role when the role view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
