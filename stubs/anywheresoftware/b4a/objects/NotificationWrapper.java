// Stand-in for the generated code's runtime (no registry serves it): a status bar notification.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
    private Notification.Builder builder;

    public void Initialize() {
        builder = new Notification.Builder(BA.applicationContext, ServiceHelper.CHANNEL_ID);
    }

    /** The icon is the drawable resource of that name. */
    public void setIcon(String name) {
        builder.setSmallIcon(BA.applicationContext.getResources().getIdentifier(name, "drawable", BA.applicationContext.getPackageName()));
    }

    /** Title and body; a tap on the notification opens the given activity. */
    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
        Intent open = new Intent(BA.applicationContext, (Class<?>) activity);
        builder.setContentTitle(title).setContentText(body)
                .setContentIntent(PendingIntent.getActivity(BA.applicationContext, 0, open, PendingIntent.FLAG_IMMUTABLE));
    }

    public Notification getObject() {
        return builder.build();
    }
}
