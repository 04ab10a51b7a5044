package com.norroro.azavpn.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The flag image of a server row in parent_server.
 */
public class Server_List_Flag extends ImageView {

    public Server_List_Flag(Context context) {
        super(context);
    }

    public Server_List_Flag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
