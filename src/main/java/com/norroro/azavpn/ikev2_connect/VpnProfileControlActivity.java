/*
 * Short-lived bridge: onCreate binds VpnStateService, and when the binding arrives the intent
 * extras are passed to connect and the activity finishes, which leads to the unbind in onDestroy.
 * The service reference is static, so isConnected keeps answering after the activity is gone, and
 * it returns false until the first bind in the process.
 */
package com.norroro.azavpn.ikev2_connect;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import org.strongswan.android.logic.VpnStateService;
import org.strongswan.android.logic.VpnStateService.State;

/**
 * Hands the IKEv2 profile in its extras (gateway, certificate, username, password) to
 * VpnStateService, then finishes.
 */
public class VpnProfileControlActivity extends AppCompatActivity {

    /**
     * Static, shared between instances and kept after unbinding; it is null until the first
     * binding completes.
     */
    static VpnStateService mService;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = ((VpnStateService.LocalBinder) service).getService();
            mService.connect(getIntent().getExtras());
            finish();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindService(new Intent(this, VpnStateService.class), mServiceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        unbindService(mServiceConnection);
        super.onDestroy();
    }

    /**
     * Only the CONNECTING and CONNECTED states count; Home_Screen uses this to decide between the
     * strongSwan and the OpenVPN disconnect.
     */
    public static boolean isConnected() {
        return mService != null && (mService.getState() == State.CONNECTING || mService.getState() == State.CONNECTED);
    }
}
