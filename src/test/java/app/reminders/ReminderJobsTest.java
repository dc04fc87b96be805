/*
 * Drives a reminder end to end on a signed-in main screen. It opens the second message and sets a
 * reminder for tomorrow at 09:30 through the date dialog and then the time dialog. It expects
 * exactly one job request under the reminder tag. That request is then run at once through
 * JobProxy.Common. The notification whose title matches the message's name must, when its saved
 * intent is delivered to the same activity controller, show that message's detail again.
 */
package app.reminders;

import static app.campaign.CampaignsJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.messages.MessagesJobsTest;
import app.reminder.ReminderScheduler;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Set;

import sk.tesco.clubcard.R;

/** A reminder on a message. */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {

    @Test
    public void reminderNotificationOpensItsMessage() throws Exception {
        ActivityController<MainActivity> controller = AppHost.startSignedIn();
        MainActivity main = controller.get();
        // The messages tab item has to exist before openMessages can use it; waitUntil keeps
        // polling the condition and fails the test if it never holds.
        AppHost.waitUntil(() -> main.findViewById(R.id.itemMessages) != null);
        RecyclerView list = MessagesJobsTest.openMessages(main);
        // At least two rows are needed because the second one (index 1) is used. Its name is kept
        // to find the notification and to check the reopened detail.
        AppHost.waitUntil(() -> list.isShown() && list.getAdapter().getItemCount() >= 2);
        View row = rows(list).get(1);
        String title = ((TextView) row.findViewById(R.id.textName)).getText().toString();
        row.performClick();
        AppHost.waitUntil(() -> main.findViewById(R.id.itemReminderAdd) != null && main.findViewById(R.id.itemReminderAdd).isShown());

        // bell: pick tomorrow, then a time
        main.findViewById(R.id.itemReminderAdd).performClick();
        // Any time tomorrow is later than now whatever the clock reads, so 09:30 tomorrow always
        // gives a reminder still pending when the job is looked up.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time dialog appears only after the date is confirmed, so the test waits until it is
        // the latest dialog.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The request is saved asynchronously after the time is confirmed; the test waits until
        // the tag has at least one request, then insists on exactly one.
        AppHost.waitUntil(() -> !JobManager.instance().getAllJobRequestsForTag(ReminderScheduler.REMINDER_JOB).isEmpty());
        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag(ReminderScheduler.REMINDER_JOB);
        assertEquals(1, requests.size());
        JobRequest request = requests.iterator().next();

        // leave the message, then the job runs as the scheduler would run it
        main.onBackPressed();
        Context context = RuntimeEnvironment.getApplication();
        // Executing the stored request directly runs the reminder job now instead of at its
        // scheduled time, and the job must report SUCCESS.
        Job.Result result = new JobProxy.Common(context, new JobCat("test"), request.getJobId()).executeJobRequest(request, null);
        assertEquals(Job.Result.SUCCESS, result);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        // Every posted notification is compared by title; if several match, the last one in the
        // list is kept.
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if (title.contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE))) notification = n;
        }
        assertNotNull(notification);

        // the notification opens that message
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // The intent goes to the already running activity through its controller, so the check
        // below reads the same main instance rather than a new one.
        controller.newIntent(open);
        AppHost.waitUntil(() -> {
            TextView shown = main.findViewById(R.id.textMessageDetailTitle);
            return shown != null && shown.isShown() && title.contentEquals(shown.getText());
        });
    }
}
