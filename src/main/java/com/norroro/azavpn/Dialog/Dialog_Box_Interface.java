/*
 * Callback invoked with the Dialog_Box whose button was clicked.
 */
package com.norroro.azavpn.Dialog;

public interface Dialog_Box_Interface {
    void onClick(Dialog_Box custom);
}
