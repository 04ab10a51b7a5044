// Plain stand-in for the IKEv2 engine (strongSwan): it opens no tunnel.
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Keeps the profile it was handed (a Bundle: gateway, certificate, username, password) and the
 * state, one per process as the engine has; connect goes CONNECTING, then CONNECTED on the next
 * main looper turn.
 */
public class VpnStateService extends Service {
    private static State mState = State.DISABLED;
    private static Bundle mProfile;
    private final IBinder mBinder = new LocalBinder();

    public enum State {
        DISABLED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
    }

    public interface VpnStateListener {
        void stateChanged();
    }

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public State getState() {
        return mState;
    }

    public Bundle getProfile() {
        return mProfile;
    }

    public void connect(Bundle profile) {
        mProfile = profile;
        mState = State.CONNECTING;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mState == State.CONNECTING) {
                mState = State.CONNECTED;
            }
        });
    }

    public void disconnect() {
        mState = State.DISABLED;
    }
}
