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
        // Milliseconds keep their current value.
        startTime.set( Calendar.HOUR_OF_DAY, 9);
        startTime.set( Calendar.MINUTE, 0);
        startTime.set( Calendar.SECOND, 0);
        endTime.set( Calendar.HOUR_OF_DAY, 21);
        endTime.set( Calendar.MINUTE, 0);
        endTime.set( Calendar.SECOND, 0);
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
