/*
 * Gives typed, non-null access to the settings screen layout R.layout.fragment_settings: its
 * LinearLayout root, a toolbar, fifteen MaterialButtons, a TextView and two plain divider views.
 * inflate turns the layout into views and passes the root to bind, and bind can also be called
 * directly on a root that is already inflated. bind looks up all nineteen children before
 * constructing anything, so an instance exists only when the layout holds every expected ID. Each
 * field then refers to the same view for the life of the binding.
 */
package com.selvevik.ui.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.selvevik.ui.settings.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and points at the view bind found for the matching ID; nothing here
   * updates it if the hierarchy changes later.
   */
  @NonNull
  public final MaterialButton button2FA;

  @NonNull
  public final MaterialButton buttonAppNews;

  @NonNull
  public final MaterialButton buttonAppearance;

  @NonNull
  public final MaterialButton buttonAuthWays;

  @NonNull
  public final MaterialButton buttonBlackList;

  @NonNull
  public final MaterialButton buttonClearLogs;

  @NonNull
  public final MaterialButton buttonCollectLogs;

  @NonNull
  public final MaterialButton buttonLanguage;

  @NonNull
  public final MaterialButton buttonLogout;

  @NonNull
  public final MaterialButton buttonNotifications;

  @NonNull
  public final MaterialButton buttonPrivacy;

  @NonNull
  public final MaterialButton buttonReleaseNotes;

  @NonNull
  public final MaterialButton buttonSecurePinCode;

  @NonNull
  public final MaterialButton buttonSessions;

  @NonNull
  public final MaterialButton buttonStorageManagement;

  /**
   * Typed only as TextView, so the view under R.id.textAppInfo may be any TextView subclass.
   */
  @NonNull
  public final TextView textAppInfo;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The dividers are plain View, so bind accepts any view type for these two IDs.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  /**
   * Private: instances come only from bind, after every argument has been checked for null.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button2FA,
      @NonNull MaterialButton buttonAppNews, @NonNull MaterialButton buttonAppearance,
      @NonNull MaterialButton buttonAuthWays, @NonNull MaterialButton buttonBlackList,
      @NonNull MaterialButton buttonClearLogs, @NonNull MaterialButton buttonCollectLogs,
      @NonNull MaterialButton buttonLanguage, @NonNull MaterialButton buttonLogout,
      @NonNull MaterialButton buttonNotifications, @NonNull MaterialButton buttonPrivacy,
      @NonNull MaterialButton buttonReleaseNotes, @NonNull MaterialButton buttonSecurePinCode,
      @NonNull MaterialButton buttonSessions, @NonNull MaterialButton buttonStorageManagement,
      @NonNull TextView textAppInfo, @NonNull MaterialToolbar toolbar, @NonNull View vDivider1,
      @NonNull View vDivider2) {
    this.rootView = rootView;
    this.button2FA = button2FA;
    this.buttonAppNews = buttonAppNews;
    this.buttonAppearance = buttonAppearance;
    this.buttonAuthWays = buttonAuthWays;
    this.buttonBlackList = buttonBlackList;
    this.buttonClearLogs = buttonClearLogs;
    this.buttonCollectLogs = buttonCollectLogs;
    this.buttonLanguage = buttonLanguage;
    this.buttonLogout = buttonLogout;
    this.buttonNotifications = buttonNotifications;
    this.buttonPrivacy = buttonPrivacy;
    this.buttonReleaseNotes = buttonReleaseNotes;
    this.buttonSecurePinCode = buttonSecurePinCode;
    this.buttonSessions = buttonSessions;
    this.buttonStorageManagement = buttonStorageManagement;
    this.textAppInfo = textAppInfo;
    this.toolbar = toolbar;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When a parent is given it is only used to build the root's
    // layout params, and the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attaching happens by hand, so the binding always wraps the layout root; attachToParent true
    // with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order from button2FA to vDivider2, and a break leaves id at the failed
    // lookup's ID. If both buttonLogout and toolbar are absent, the block stops at buttonLogout
    // and the message names only that one; toolbar is never searched.
    missingId: {
      id = R.id.button2FA;
      MaterialButton button2FA = ViewBindings.findChildViewById(rootView, id);
      if (button2FA == null) {
        break missingId;
      }

      id = R.id.buttonAppNews;
      MaterialButton buttonAppNews = ViewBindings.findChildViewById(rootView, id);
      if (buttonAppNews == null) {
        break missingId;
      }

      id = R.id.buttonAppearance;
      MaterialButton buttonAppearance = ViewBindings.findChildViewById(rootView, id);
      if (buttonAppearance == null) {
        break missingId;
      }

      id = R.id.buttonAuthWays;
      MaterialButton buttonAuthWays = ViewBindings.findChildViewById(rootView, id);
      if (buttonAuthWays == null) {
        break missingId;
      }

      id = R.id.buttonBlackList;
      MaterialButton buttonBlackList = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlackList == null) {
        break missingId;
      }

      id = R.id.buttonClearLogs;
      MaterialButton buttonClearLogs = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearLogs == null) {
        break missingId;
      }

      id = R.id.buttonCollectLogs;
      MaterialButton buttonCollectLogs = ViewBindings.findChildViewById(rootView, id);
      if (buttonCollectLogs == null) {
        break missingId;
      }

      id = R.id.buttonLanguage;
      MaterialButton buttonLanguage = ViewBindings.findChildViewById(rootView, id);
      if (buttonLanguage == null) {
        break missingId;
      }

      id = R.id.buttonLogout;
      MaterialButton buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.buttonNotifications;
      MaterialButton buttonNotifications = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotifications == null) {
        break missingId;
      }

      id = R.id.buttonPrivacy;
      MaterialButton buttonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacy == null) {
        break missingId;
      }

      id = R.id.buttonReleaseNotes;
      MaterialButton buttonReleaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (buttonReleaseNotes == null) {
        break missingId;
      }

      id = R.id.buttonSecurePinCode;
      MaterialButton buttonSecurePinCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecurePinCode == null) {
        break missingId;
      }

      id = R.id.buttonSessions;
      MaterialButton buttonSessions = ViewBindings.findChildViewById(rootView, id);
      if (buttonSessions == null) {
        break missingId;
      }

      id = R.id.buttonStorageManagement;
      MaterialButton buttonStorageManagement = ViewBindings.findChildViewById(rootView, id);
      if (buttonStorageManagement == null) {
        break missingId;
      }

      // The remaining lookups are for the TextView, the toolbar and the dividers. A view found
      // under one of these IDs but of an incompatible type fails with a ClassCastException at the
      // assignment, not with the missing view error.
      id = R.id.textAppInfo;
      TextView textAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (textAppInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // Reached only after all nineteen lookups returned non-null. The cast of rootView to
      // LinearLayout is the last check and throws ClassCastException if the layout root is another
      // type.
      return new FragmentSettingsBinding((LinearLayout) rootView, button2FA, buttonAppNews,
          buttonAppearance, buttonAuthWays, buttonBlackList, buttonClearLogs, buttonCollectLogs,
          buttonLanguage, buttonLogout, buttonNotifications, buttonPrivacy, buttonReleaseNotes,
          buttonSecurePinCode, buttonSessions, buttonStorageManagement, textAppInfo, toolbar,
          vDivider1, vDivider2);
    }
    // id still holds the ID of the first failed lookup, and getResourceName turns it into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
