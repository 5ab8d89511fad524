package app.ui;

import android.app.RemoteAction;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;

public abstract class DateHelpers {

    // Fails with a ClassCastException when the object is not a RemoteAction.
    public static void checkRemoteAction(Object action) {
        RemoteAction remoteAction = (RemoteAction) action;
    }

    /**
     * Throws DateTimeException when month is outside 1 to 12; for example, year 2024 and month 3
     * give March 1.
     */
    public static LocalDate firstOfMonth(int year, int month) {
        return LocalDate.of(year, month, 1);
    }

    public static ZoneId utcZone() {
        // Returns the fixed UTC offset, which never applies daylight saving.
        return ZoneOffset.UTC;
    }

}
