/*
 * Holds a partial wake lock for the given service, which keeps the CPU running while the screen
 * may be off. The constructor creates the lock and acquires it at once. After that, release and
 * acquire toggle it, and each of them swallows and prints any exception.
 */
package com.weltevo.stepcounter365.app2;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockHolder {

    // store state
    // -------------------------------------------------
    private PowerManager.WakeLock wakeLock = null;


    // constructor
    // -------------------------------------------------
    public WakeLockHolder(Service_ service, String wakeLockKey) {
        try {
            PowerManager powerManager = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
            // If getting the power manager or creating the lock throws, wakeLock stays null and
            // release and acquire do nothing.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockKey);
            // a single release frees the lock however often it was acquired
            wakeLock.setReferenceCounted(false);
            //
            acquire();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    // release, acquire
    // -------------------------------------------------
    public void release() {
        if (wakeLock != null) {
            try {
                wakeLock.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    public void acquire() {
        if (wakeLock != null) {
            try {
                // No timeout is given, so the lock is held until release is called.
                wakeLock.acquire();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
