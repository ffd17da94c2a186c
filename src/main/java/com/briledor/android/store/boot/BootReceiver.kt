/*
 * Asks BootJobService to schedule its job whenever any broadcast reaches this receiver, whatever
 * the intent's action.
 */
package com.briledor.android.store.boot

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Schedules the boot job when the device has started. */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        BootJobService.scheduleJob(context)
    }
}
