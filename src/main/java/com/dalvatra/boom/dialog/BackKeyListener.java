/*
 * Dialog key listener that consumes only back-key presses on ACTION_DOWN, so the back button does
 * not dismiss the dialog.
 */
package com.dalvatra.boom.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import org.jetbrains.annotations.Nullable;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    BackKeyListener() {
    }

    @Override
    public boolean onKey(@Nullable DialogInterface dialog, int keyCode, @Nullable KeyEvent event) {
        // Key-up events and other keys return false, so they pass on to default handling.
        return keyCode == KeyEvent.KEYCODE_BACK &&
                event != null &&
                event.getAction() == KeyEvent.ACTION_DOWN;
    }
}
