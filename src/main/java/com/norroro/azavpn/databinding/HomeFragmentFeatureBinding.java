/*
 * Binds the home_fragment_feature layout, a ScrollView root with fourteen named children exposed
 * as public final fields. Both inflate overloads produce a detached root, which is added to a
 * parent only if asked, and bind fills every field by id in a fixed order. The first id that finds
 * no view ends the sequence and becomes a NullPointerException naming that resource, so no binding
 * is built with a child missing.
 */
package com.norroro.azavpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norroro.azavpn.R;

public final class HomeFragmentFeatureBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * bind casts auto_connect, ikev2, tcp_connection and udp_connection to LinearLayout. The
   * TextView fields autoConnection, ikev2Connection, tccp and udp are separate lookups with their
   * own ids.
   */
  @NonNull
  public final LinearLayout autoConnect;

  @NonNull
  public final TextView autoConnection;

  @NonNull
  public final RelativeLayout banner;

  /**
   * Typed as the androidx ConstraintLayout, so the layout must use that class or a subclass under
   * bottom_layout, or the cast in bind fails.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final ImageView homeFragmentIcon;

  @NonNull
  public final LinearLayout ikev2;

  @NonNull
  public final TextView ikev2Connection;

  @NonNull
  public final RelativeLayout locationAddressLayout;

  @NonNull
  public final TextView serverCountry;

  @NonNull
  public final TextView tccp;

  @NonNull
  public final LinearLayout tcpConnection;

  @NonNull
  public final TextView udp;

  @NonNull
  public final LinearLayout udpConnection;

  private HomeFragmentFeatureBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout autoConnect, @NonNull TextView autoConnection,
      @NonNull RelativeLayout banner, @NonNull ConstraintLayout bottomLayout,
      @NonNull ImageView flagIcon, @NonNull ImageView homeFragmentIcon,
      @NonNull LinearLayout ikev2, @NonNull TextView ikev2Connection,
      @NonNull RelativeLayout locationAddressLayout, @NonNull TextView serverCountry,
      @NonNull TextView tccp, @NonNull LinearLayout tcpConnection, @NonNull TextView udp,
      @NonNull LinearLayout udpConnection) {
    this.rootView = rootView;
    this.autoConnect = autoConnect;
    this.autoConnection = autoConnection;
    this.banner = banner;
    this.bottomLayout = bottomLayout;
    this.flagIcon = flagIcon;
    this.homeFragmentIcon = homeFragmentIcon;
    this.ikev2 = ikev2;
    this.ikev2Connection = ikev2Connection;
    this.locationAddressLayout = locationAddressLayout;
    this.serverCountry = serverCountry;
    this.tccp = tccp;
    this.tcpConnection = tcpConnection;
    this.udp = udp;
    this.udpConnection = udpConnection;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent; attaching getRoot is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new root. Inflating with attach set would return
    // the parent, which bind would then try to cast to ScrollView.
    View root = inflater.inflate(R.layout.home_fragment_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentFeatureBinding bind(@NonNull View rootView) {
    // Set before every findViewById, so when a break leaves the block it names the view that came
    // back null. For example, a layout without server_country reports that id after the nine
    // earlier lookups succeed.
    int id;
    missingId: {
      id = R.id.auto_connect;
      LinearLayout autoConnect = (LinearLayout) rootView.findViewById(id);
      if (autoConnect == null) {
        break missingId;
      }

      id = R.id.auto_connection;
      TextView autoConnection = (TextView) rootView.findViewById(id);
      if (autoConnection == null) {
        break missingId;
      }

      id = R.id.banner;
      RelativeLayout banner = (RelativeLayout) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.flag_icon;
      ImageView flagIcon = (ImageView) rootView.findViewById(id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.home_fragment_icon;
      ImageView homeFragmentIcon = (ImageView) rootView.findViewById(id);
      if (homeFragmentIcon == null) {
        break missingId;
      }

      id = R.id.ikev2;
      LinearLayout ikev2 = (LinearLayout) rootView.findViewById(id);
      if (ikev2 == null) {
        break missingId;
      }

      id = R.id.ikev2_connection;
      TextView ikev2Connection = (TextView) rootView.findViewById(id);
      if (ikev2Connection == null) {
        break missingId;
      }

      id = R.id.location_address_layout;
      RelativeLayout locationAddressLayout = (RelativeLayout) rootView.findViewById(id);
      if (locationAddressLayout == null) {
        break missingId;
      }

      id = R.id.server_country;
      TextView serverCountry = (TextView) rootView.findViewById(id);
      if (serverCountry == null) {
        break missingId;
      }

      // tccp is cast to TextView and tcp_connection, looked up next, to LinearLayout; a view of
      // another type under either id raises ClassCastException, not the missing-view error.
      id = R.id.tccp;
      TextView tccp = (TextView) rootView.findViewById(id);
      if (tccp == null) {
        break missingId;
      }

      id = R.id.tcp_connection;
      LinearLayout tcpConnection = (LinearLayout) rootView.findViewById(id);
      if (tcpConnection == null) {
        break missingId;
      }

      id = R.id.udp;
      TextView udp = (TextView) rootView.findViewById(id);
      if (udp == null) {
        break missingId;
      }

      id = R.id.udp_connection;
      LinearLayout udpConnection = (LinearLayout) rootView.findViewById(id);
      if (udpConnection == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the ScrollView cast on the root is
      // the last check and fails if the root is another type.
      return new HomeFragmentFeatureBinding((ScrollView) rootView, autoConnect, autoConnection,
          banner, bottomLayout, flagIcon, homeFragmentIcon, ikev2, ikev2Connection,
          locationAddressLayout, serverCountry, tccp, tcpConnection, udp, udpConnection);
    }
    // getResourceName converts the saved int id back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
