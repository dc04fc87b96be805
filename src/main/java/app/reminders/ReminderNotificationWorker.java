/*
 * A scheduled android-job task that turns a stored reminder into a system notification. When
 * constructed, it receives MessagesRepository from the application's service subcomponent.
 * onRunJob updates the message status for the reminder id in the job extras, then calls
 * showNotification. showNotification ensures a high-importance channel exists and posts a
 * notification that opens the message detail screen. The same extras id serves as message id,
 * PendingIntent request code and notification id, so a rerun for one reminder replaces its earlier
 * notification rather than adding another.
 */
package app.reminders;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.messages.repository.MessagesRepository;
import com.evernote.android.job.Job;
import com.ixrara.clubcard.activity.main.MainActivity;
import com.ixrara.clubcard.application.Application;

import javax.inject.Inject;

import app.base.navigation.Destination;
import com.ixrara.clubcard.feature.push.fcm.model.PushDataPayload;

import timber.log.Timber;

import sk.tesco.clubcard.R;

public class ReminderNotificationWorker extends Job {

    @Inject
    MessagesRepository repository;

    public ReminderNotificationWorker() {
        // Injecting in the constructor sets the repository before onRunJob runs. It requires the
        // Application singleton to be created already.
        Application.Companion.getInstance().getComponent().serviceSubcomponent().inject(this);
    }

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        try {
            // A missing id falls back to -1 and is still passed on. The status update happens
            // before any attempt to post, whether or not posting later succeeds.
            repository.updateMessageStatus(params.getExtras().getInt("id", -1), null);
            return (showNotification(params) ? Result.SUCCESS : Result.FAILURE);
        } catch (SecurityException e) {
            Timber.e(e);
            return Result.FAILURE;
        }
    }

    private boolean showNotification(Params params) {
        Context context = Application.Companion.getInstance();

        String title = params.getExtras().getString("title", "");
        String text = params.getExtras().getString("text", "");
        int reminderItemId = params.getExtras().getInt("id", -1);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without the notification service nothing can be posted, so the job reports failure.
        if (notificationManager == null) return false;
        String channelId = "Shop App";

        // Channels exist only on API 26 and later. Checking first means the channel is created
        // once and reused afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(channelId) == null) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // The id is widened to long for the push payload, which routes MainActivity to the message
        // detail screen for that id.
        Intent intent = MainActivity.Companion.newIntent(context, new PushDataPayload(null, Destination.MESSAGE_DETAIL, (long) reminderItemId));
        Bundle bundle = new Bundle();
        bundle.putInt("key_id", reminderItemId);
        intent.putExtras(bundle);
        // SINGLE_TOP together with CLEAR_TOP reuses an existing MainActivity instead of stacking a
        // new copy on the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Using the reminder id as request code keeps one PendingIntent per reminder.
        // FLAG_CANCEL_CURRENT drops the older intent with the same id so the new extras apply.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, params.getExtras().getInt("id", -1), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_reminder_large))
                .setSmallIcon(R.drawable.ic_notification_small)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true)
                .setVibrate(new long[]{0, 100, 200, 100});

        builder.setContentIntent(pendingIntent);
        notificationManager.notify(params.getExtras().getInt("id", -1), builder.build());

        return true;
    }

}
