/*
 * Gives typed access to the add-users screen's layout: the title, the selected-contacts and
 * all-contacts lists, and the empty-state block with its subtitle. inflate builds the views
 * without attaching them and passes the root to bind. bind finds the five required views in order
 * and either returns the binding or throws naming the first missing id.
 */
package com.selvevik.ui.chat.add.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selvevik.ui.chat.add.users.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentAddUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView selectedContacts;

  @NonNull
  public final RecyclerView contacts;

  /**
   * The empty-state container; its subtitle is bound separately as tvSubTitleEmpty.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvSubTitleEmpty;

  private FragmentAddUsersBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RecyclerView selectedContacts, @NonNull RecyclerView contacts, @NonNull LinearLayout llEmpty, @NonNull TextView tvSubTitleEmpty) {
    this.rootView = rootView;
    this.title = title;
    this.selectedContacts = selectedContacts;
    this.contacts = contacts;
    this.llEmpty = llEmpty;
    this.tvSubTitleEmpty = tvSubTitleEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from one and is never attached.
   */
  @NonNull
  public static FragmentAddUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides the manual addView below; inflation itself never attaches.
    View root = inflater.inflate(R.layout.fragment_add_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddUsersBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so a break out of this block names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.selectedContacts;
      RecyclerView selectedContacts = ViewBindings.findChildViewById(rootView, id);
      if (selectedContacts == null) {
        break missingId;
      }

      id = R.id.contacts;
      RecyclerView contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tvSubTitleEmpty;
      TextView tvSubTitleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleEmpty == null) {
        break missingId;
      }

      // Reached only once all five views are found; the root must be the layout's LinearLayout or
      // the cast fails.
      return new FragmentAddUsersBinding((LinearLayout) rootView, title, selectedContacts, contacts, llEmpty, tvSubTitleEmpty);
    }
    // id still holds the failed lookup, so the message gives its full resource name. For example,
    // if contacts is missing, title and selectedContacts have passed and id is R.id.contacts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
