package app.config;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class TradingSession {
    // Minutes until 09:00 today; once that has passed, minutes until 21:00 today.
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
        // At 08:30 this gives 30 and at 10:00 it gives 660. After 21:00 it is negative, so 22:00
        // gives -60.
        long difference = diffInStartDate>0L?diffInStartDate:  endDate.getTime() - currentDate.getTime();

        return  TimeUnit.MILLISECONDS.toMinutes(difference);
    }
}
