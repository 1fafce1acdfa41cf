/*
 * Turns a research-complete broadcast into a status-bar notification naming the item and trait,
 * with the item's icon as the large image. Tapping it launches an activity for the research-notify
 * action.
 */
package com.ralmedor.elchemy.paywall.traits;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.ralmedor.elchemy.R;

public class ResearchCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored.
        if (intent == null || !"com.ralmedor.elchemy.traits.RESEARCH_COMPLETE".equals(intent.getAction())) {
            return;
        }
        // Falls back to the launcher icon when the sender gives no icon extra.
        int iconId = intent.getIntExtra("com.ralmedor.elchemy.traits.EXTRA_ICON", R.drawable.ic_launcher);

        String traitName = intent.getStringExtra("com.ralmedor.elchemy.traits.EXTRA_TRAIT_NAME");

        String itemName = intent.getStringExtra("com.ralmedor.elchemy.traits.EXTRA_ITEM_NAME");


        String title = context.getString(R.string.trait_research_completed);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        int notificationId = 0;
        PendingIntent intentBack = PendingIntent.getActivity(context, 0, new Intent("com.ralmedor.elchemy.ACTION_RESEARCH_NOTIFY"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Notification.Builder notificationBuilder = new Notification.Builder(context);
        notificationBuilder.setContentIntent(intentBack);
        notificationBuilder.setContentTitle(title);
        // Missing name extras appear as the text null, since they are joined by string
        // concatenation.
        notificationBuilder.setContentText(itemName + " - " + traitName);
        notificationBuilder.setTicker(title + " - " + itemName + " - " + traitName);
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconId));

        Notification notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        // The tag joins trait and item names with a fixed id of 0, so each trait and item pair has
        // one notification that a repeat broadcast replaces. FLAG_ONLY_ALERT_ONCE keeps such an
        // update from alerting again.
        notificationManager.notify("elchemy" + traitName + itemName, notificationId, notification);


    }
}
