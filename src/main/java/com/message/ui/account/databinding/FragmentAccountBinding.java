/*
 * Binds the views of the fragment_account layout to typed fields, so callers reach each child
 * without looking it up themselves. The inflate overloads inflate the layout without attaching it,
 * add the root to the parent when asked, and pass the root to bind. bind is the only place that
 * resolves children. It looks up twenty-three child ids in a fixed order and builds the instance
 * only when every one is found; otherwise it throws, naming the first id it could not find. The
 * root is kept as a FrameLayout and returned by getRoot.
 */
package com.message.ui.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.message.ui.account.R;
import com.selvevik.ui.common.view.CircularImageView;

/**
 * Holds the root and one final reference per child, all assigned once in the private constructor,
 * so an instance exists only after bind has found every view.
 */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final LinearLayout blockExpandableEmails;

  @NonNull
  public final LinearLayout blockExpandablePhones;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnCopyProfileLink;

  @NonNull
  public final MaterialButton btnHide;

  @NonNull
  public final MaterialButton btnMore;

  /**
   * Typed as TextView, not MaterialButton, despite its name, so only TextView members are
   * available on it without a cast.
   */
  @NonNull
  public final TextView btnSettings;

  @NonNull
  public final MaterialButton buttonEdit;

  @NonNull
  public final MaterialButton buttonEmail;

  @NonNull
  public final MaterialButton buttonFAQ;

  @NonNull
  public final MaterialButton buttonPhone;

  @NonNull
  public final MaterialButton buttonSaved;

  @NonNull
  public final MaterialButton buttonUserSipNumber;

  @NonNull
  public final CircularImageView imageAccount;

  @NonNull
  public final View marker;

  @NonNull
  public final TextView textContacts;

  @NonNull
  public final TextView textJobTitle;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final View vDivider0;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  /**
   * Private so that instances come only from bind, which passes a view found under rootView for
   * every argument.
   */
  private FragmentAccountBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrier1,
      @NonNull LinearLayout blockExpandableEmails, @NonNull LinearLayout blockExpandablePhones,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnCopyProfileLink,
      @NonNull MaterialButton btnHide, @NonNull MaterialButton btnMore,
      @NonNull TextView btnSettings, @NonNull MaterialButton buttonEdit,
      @NonNull MaterialButton buttonEmail, @NonNull MaterialButton buttonFAQ,
      @NonNull MaterialButton buttonPhone, @NonNull MaterialButton buttonSaved,
      @NonNull MaterialButton buttonUserSipNumber, @NonNull CircularImageView imageAccount,
      @NonNull View marker, @NonNull TextView textContacts, @NonNull TextView textJobTitle,
      @NonNull TextView textUserName, @NonNull View vDivider0, @NonNull View vDivider1,
      @NonNull View vDivider2, @NonNull View vDivider3) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.blockExpandableEmails = blockExpandableEmails;
    this.blockExpandablePhones = blockExpandablePhones;
    this.btnClose = btnClose;
    this.btnCopyProfileLink = btnCopyProfileLink;
    this.btnHide = btnHide;
    this.btnMore = btnMore;
    this.btnSettings = btnSettings;
    this.buttonEdit = buttonEdit;
    this.buttonEmail = buttonEmail;
    this.buttonFAQ = buttonFAQ;
    this.buttonPhone = buttonPhone;
    this.buttonSaved = buttonSaved;
    this.buttonUserSipNumber = buttonUserSipNumber;
    this.imageAccount = imageAccount;
    this.marker = marker;
    this.textContacts = textContacts;
    this.textJobTitle = textJobTitle;
    this.textUserName = textUserName;
    this.vDivider0 = vDivider0;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent.
    // The parent only supplies the root's layout params, and attaching happens separately below,
    // so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly; the
      // root is added after the parent's existing children.
      parent.addView(root);
    }
    // Both inflate overloads end here, so a missing child fails in the same way whichever one is
    // called.
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Each successful lookup falls through to the return at the end of the block, so code after
    // the block runs only when id holds the first child that was not found. For example, if
    // textContacts is absent, the lookups up to marker succeed, id becomes R.id.textContacts, and
    // the break skips every later lookup.
    missingId: {
      id = R.id.barrier1;
      // findChildViewById searches the descendants of rootView for the id; null means no
      // descendant carries it.
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.blockExpandableEmails;
      LinearLayout blockExpandableEmails = ViewBindings.findChildViewById(rootView, id);
      if (blockExpandableEmails == null) {
        break missingId;
      }

      id = R.id.blockExpandablePhones;
      LinearLayout blockExpandablePhones = ViewBindings.findChildViewById(rootView, id);
      if (blockExpandablePhones == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCopyProfileLink;
      MaterialButton btnCopyProfileLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyProfileLink == null) {
        break missingId;
      }

      id = R.id.btnHide;
      MaterialButton btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.btnMore;
      MaterialButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      TextView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.buttonEdit;
      MaterialButton buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.buttonEmail;
      MaterialButton buttonEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmail == null) {
        break missingId;
      }

      id = R.id.buttonFAQ;
      MaterialButton buttonFAQ = ViewBindings.findChildViewById(rootView, id);
      if (buttonFAQ == null) {
        break missingId;
      }

      id = R.id.buttonPhone;
      MaterialButton buttonPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhone == null) {
        break missingId;
      }

      id = R.id.buttonSaved;
      MaterialButton buttonSaved = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaved == null) {
        break missingId;
      }

      id = R.id.buttonUserSipNumber;
      MaterialButton buttonUserSipNumber = ViewBindings.findChildViewById(rootView, id);
      if (buttonUserSipNumber == null) {
        break missingId;
      }

      id = R.id.imageAccount;
      CircularImageView imageAccount = ViewBindings.findChildViewById(rootView, id);
      if (imageAccount == null) {
        break missingId;
      }

      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.textContacts;
      TextView textContacts = ViewBindings.findChildViewById(rootView, id);
      if (textContacts == null) {
        break missingId;
      }

      id = R.id.textJobTitle;
      TextView textJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (textJobTitle == null) {
        break missingId;
      }

      id = R.id.textUserName;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.vDivider0;
      View vDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider0 == null) {
        break missingId;
      }

      id = R.id.vDivider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.vDivider3;
      View vDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, so bind accepts only
      // a root of that type.
      return new FragmentAccountBinding((FrameLayout) rootView, barrier1, blockExpandableEmails,
          blockExpandablePhones, btnClose, btnCopyProfileLink, btnHide, btnMore, btnSettings,
          buttonEdit, buttonEmail, buttonFAQ, buttonPhone, buttonSaved, buttonUserSipNumber,
          imageAccount, marker, textContacts, textJobTitle, textUserName, vDivider0, vDivider1,
          vDivider2, vDivider3);
    }
    // getResourceName gives the full package:type/entry name, so the message shows a readable id
    // rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException because the required field would otherwise have been
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
