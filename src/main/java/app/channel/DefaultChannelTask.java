/*
 * Creates the default notification channel and uses a stored boolean to skip later runs. run()
 * checks that boolean, takes the channel name from a string resource with a fixed fallback, and
 * creates the channel through NotificationManager. It then stores whether creation happened, so a
 * run that finds no NotificationManager saves false and the next run tries again.
 */
package app.channel;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import android.app.NotificationChannel;

import app.storage.PreferenceStore;

public final class DefaultChannelTask implements Runnable {

    public final NotificationChannelHelper callback;

    public final Context context;

    public DefaultChannelTask(NotificationChannelHelper helper, Context context) {
        this.callback = helper;
        this.context = context;
    }

    @Override
    public final void run()  {
        PreferenceStore store = PreferenceStore.Holder.INSTANCE;
        boolean created = false;
        SharedPreferences preferences = store.getPreferences();
        // Missing preferences count as not created, and nothing can be saved afterwards either, so
        // in that case the channel is built on every run.
        if (preferences != null ? preferences.getBoolean("hasDefaultChannelCreated", false) : false) {
            return;
        }
        Context context = this.context;
        String string = context.getString(2131887266);
        if (TextUtils.isEmpty(string)) {
            string = "System Default Channel";
        }
        // Throws NullPointerException when callback is null; the returned class is not used.
        this.callback.getClass();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(new NotificationChannel("upush_default", string, NotificationManager.IMPORTANCE_DEFAULT));
            created = true;
        }
        SharedPreferences preferences2 = store.getPreferences();
        if (preferences2 != null) {
            // commit() writes synchronously on the calling thread, before run() returns.
            preferences2.edit().putBoolean("hasDefaultChannelCreated", created).commit();
        }
    }
}
