/*
 * Holds typed references to the five named views of the proxy_apps layout under a ConstraintLayout
 * root: a CheckBox, a LinearLayout, an ImageView, a RecyclerView and a plain View. Callers obtain
 * it through inflate or bind. bind finds each view by ID in order and throws on the first one not
 * found, so every field of a returned binding is non-null.
 */
package com.norroro.azavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norroro.azavpn.R;

public final class ProxyAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox chkAll;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final ImageView proxyAppsBackPressed;

  @NonNull
  public final RecyclerView proxyRecyclerView;

  /**
   * Typed as plain View, so any widget class under the topView ID satisfies bind without a cast
   * failure.
   */
  @NonNull
  public final View topView;

  private ProxyAppsBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox chkAll,
      @NonNull LinearLayout navBar, @NonNull ImageView proxyAppsBackPressed,
      @NonNull RecyclerView proxyRecyclerView, @NonNull View topView) {
    this.rootView = rootView;
    this.chkAll = chkAll;
    this.navBar = navBar;
    this.proxyAppsBackPressed = proxyAppsBackPressed;
    this.proxyRecyclerView = proxyRecyclerView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProxyAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProxyAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.proxy_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProxyAppsBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup, so the first absent view ends the block with id
    // still naming it. For example, a layout missing navBar stops there, and
    // proxy_apps_back_pressed is never searched.
    missingId: {
      id = R.id.chkAll;
      CheckBox chkAll = rootView.findViewById(id);
      if (chkAll == null) {
        break missingId;
      }

      id = R.id.navBar;
      LinearLayout navBar = rootView.findViewById(id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.proxy_apps_back_pressed;
      ImageView proxyAppsBackPressed = rootView.findViewById(id);
      if (proxyAppsBackPressed == null) {
        break missingId;
      }

      id = R.id.proxy_recyclerView;
      RecyclerView proxyRecyclerView = rootView.findViewById(id);
      if (proxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // Only after all five lookups pass is the root cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      return new ProxyAppsBinding((ConstraintLayout) rootView, chkAll, navBar, proxyAppsBackPressed,
          proxyRecyclerView, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
