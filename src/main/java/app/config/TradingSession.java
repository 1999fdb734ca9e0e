package app.config;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class TradingSession {
    // Minutes until 09:00 today; once that has passed, minutes until 21:00 today, and once that
    // has passed too, minutes until 09:00 tomorrow.
    public static final long minutesToNextSession(){
        Calendar now = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        // 11, 12 and 13 are Calendar.HOUR_OF_DAY, MINUTE and SECOND. Milliseconds keep their
        // current value.
        startTime.set( 11, 9);
        startTime.set( 12, 0);
        startTime.set( 13, 0);
        endTime.set( 11, 21);
        endTime.set( 12, 0);
        endTime.set( 13, 0);
        Date currentDate = now.getTime();
        Date startDate = startTime.getTime();
        Date endDate = endTime.getTime();
        long diffInStartDate = startDate.getTime() - currentDate.getTime();
        // At 08:30 this gives 30, at 10:00 it gives 660 and at 22:00 it gives 660.
        long difference = diffInStartDate>0L?diffInStartDate:  endDate.getTime() - currentDate.getTime();
        if (difference <= 0L) {
            startTime.add(Calendar.DAY_OF_MONTH, 1);
            difference = startTime.getTimeInMillis() - currentDate.getTime();
        }

        return  TimeUnit.MILLISECONDS.toMinutes(difference);
    }
}
