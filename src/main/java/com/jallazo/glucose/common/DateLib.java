/*
 * Static date helpers built on java.util.Calendar in the default time zone, and on
 * SimpleDateFormat with patterns from Constants. Some methods find the next date that falls on a
 * given day of the month or of the week. Others truncate or round times, measure the gap between
 * two dates in whole seconds, minutes or days, or turn a date into relative text from string
 * resources. nextDate and previousDate rely on getDayNumberFromCalendarWeekDay's numbering of 0
 * for Sunday to 6 for Saturday, and fetchDateFromDay relies on fetchValidDayInDate's clamping.
 * Nothing is stored between calls.
 */
package com.jallazo.glucose.common;

import android.app.Activity;

import com.jallazo.glucose.Constants;
import com.jallazo.glucose.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateLib {
    /**
     * Returns the first date strictly after relaventDate whose day of month is day, clamped to the
     * month's length, and keeps relaventDate's time of day. If day is relaventDate's own day, it
     * counts as passed, because the generated date then equals relaventDate. Examples: day 15 on
     * March 10 gives March 15; day 5 on March 10 gives April 5; day 31 on January 31 gives the
     * last day of February.
     */
    public static Date fetchDateFromDay(int day, Date relaventDate) {
        Date validDate;
        //the day, the date is valid for
        int validDay = fetchValidDayInDate(day, relaventDate);

        Calendar cal = Calendar.getInstance();
        cal.setTime(relaventDate);
        cal.set(Calendar.DAY_OF_MONTH, validDay);

        Date generatedDate = cal.getTime();

        if (generatedDate.compareTo(relaventDate) <= 0) {
            // December is handled on its own so that the year advances together with the month.
            if (cal.get(Calendar.MONTH) == Calendar.DECEMBER) {
                cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + 1);
                cal.set(Calendar.MONTH, Calendar.JANUARY);
            } else {
                cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
            }
            // The day is reset to 1 before the Calendar is read again so that the new month
            // resolves cleanly: with day 31 still set, a move to February would spill into March.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            // The day is clamped again, because the new month may be shorter than the one checked
            // first.
            day = fetchValidDayInDate(day, cal.getTime());
            cal.set(Calendar.DAY_OF_MONTH, day);
            validDate = cal.getTime();
        } else {
            validDate = generatedDate;
        }
        return validDate;
    }

    /**
     * Keeps relaventDate's year and time of day but forces the month to January and the day of
     * month to day.
     */
    public static Date fetchDateFromDayToSave(int day, Date relaventDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(relaventDate);
        // Calendar resolves its fields lazily. Because both day and month are set before getTime,
        // day 31 is never resolved against a shorter current month.
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // January has 31 days, so every day value is kept as it is.
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        return calendar.getTime();
    }

    /**
     * Builds a new formatter on every call. SimpleDateFormat is not thread-safe, so no instance is
     * shared between callers.
     */
    public static String getDisplayStringFromDate(Date date) {
        SimpleDateFormat simpleDateFormat;
        simpleDateFormat = new SimpleDateFormat(Constants.DISPLAY_DATE_FORMAT, Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    /**
     * Returns null instead of throwing if formatting fails, so callers must handle a null string.
     */
    public static String databaseFormatTimeStringFromDate(Date date) {
        SimpleDateFormat simpleDateFormat;
        String dateString = null;
        simpleDateFormat = new SimpleDateFormat(Constants.DATABASE_DATE_AND_TIME_FORMAT, Locale.getDefault());
        try {
            dateString = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateString;
    }

    /**
     * Date-only counterpart of databaseFormatTimeStringFromDate, with the same null result on
     * failure.
     */
    public static String databaseFormatStringFromDate(Date date) {
        SimpleDateFormat simpleDateFormat;
        String dateString = null;
        simpleDateFormat = new SimpleDateFormat(Constants.DATABASE_DATE_FORMAT, Locale.getDefault());
        try {
            dateString = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateString;
    }

    /**
     * Inverse of databaseFormatStringFromDate. It returns null when the text does not match the
     * database date pattern. parse(String) ignores any text after a matching prefix.
     */
    public static Date dateFromDatabaseFormatString(String dateString) {
        SimpleDateFormat simpleDateFormat;
        Date date = null;
        simpleDateFormat = new SimpleDateFormat(Constants.DATABASE_DATE_FORMAT, Locale.getDefault());
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Truncates to the start of the minute; the hour and minute are kept.
     */
    public static Date zeroSeconds(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Truncates to 00:00:00.000 of the same day in the default time zone, which is the same result
     * as removeTime.
     */
    public static Date setTimeToMidnight(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    //the functions computes the seconds in between 2 dates regardless of what is greater
    public static int secondsInBetweenDate(Date date1, Date date2) {

        int seconds;

        Calendar startTime = Calendar.getInstance();
        startTime.setTime(date1);

        Calendar endTime = Calendar.getInstance();
        endTime.setTime(date2);

        // Get the represented date in milliseconds
        long millis1 = startTime.getTimeInMillis();
        long millis2 = endTime.getTimeInMillis();

        // Calculate difference in milliseconds
        long diff = Math.abs(millis2 - millis1);
        // Calculate difference in seconds
        long diffSeconds = (diff / 1000);
        // Division truncates, so 1,999 ms gives 1. The narrowing cast wraps for gaps longer than
        // about 68 years.
        seconds = (int) diffSeconds;

        return seconds;
    }

    //the functions computes the minutes from date2 to date1, regardless of what is greater if isAbs is set
    public static int minutesInBetweenDate(Date date1, Date date2, boolean isAbs) {

        int minutes;

        Calendar startTime = Calendar.getInstance();
        startTime.setTime(date1);

        Calendar endTime = Calendar.getInstance();
        endTime.setTime(date2);

        // Get the represented date in milliseconds
        long millis1 = startTime.getTimeInMillis();
        long millis2 = endTime.getTimeInMillis();

        // Positive when date1 is later than date2. Without isAbs, an earlier date1 gives a
        // negative count.
        long diffMillis = millis1 - millis2;

        if (isAbs)
            diffMillis = Math.abs(diffMillis);

        // Calculate difference in minutes
        long diffMinutes = diffMillis / (60 * 1000);
        // Long division truncates toward zero: 150,000 ms gives 2 and -150,000 ms gives -2, never
        // -3.
        minutes = (int) diffMinutes;

        return minutes;
    }

    //the functions computes the days from date2 to date1, regardless of what is greater if isAbs is set
    public static int daysInBetweenDate(Date date1, Date date2, boolean isAbs) {

        int days;

        Calendar startTime = Calendar.getInstance();
        startTime.setTime(date1);

        Calendar endTime = Calendar.getInstance();
        endTime.setTime(date2);

        // Get the represented date in milliseconds
        long millis1 = startTime.getTimeInMillis();
        long millis2 = endTime.getTimeInMillis();

        long diffMillis = millis1 - millis2;

        if (isAbs)
            diffMillis = Math.abs(diffMillis);

        // Calculate difference in days
        long diffDays = TimeUnit.MILLISECONDS.toDays(diffMillis);
        // Counts whole 24-hour spans, not calendar days. 23:00 one day to 01:00 the next gives 0,
        // and midnight to midnight across a spring daylight-saving change spans 23 hours and gives
        // 0.
        days = (int) diffDays;

        return days;
    }

    /**
     * Moves by calendar days, so the wall-clock time is kept even across a daylight-saving change.
     * A negative days value moves back.
     */
    public static Date addDaysToDate(Date date, int days) {
        Calendar startTime = Calendar.getInstance();
        startTime.setTime(date);
        //depending on the days, the hours order might switch, this is handled thru calendar api
        startTime.add(Calendar.DAY_OF_MONTH, days);
        return startTime.getTime();
    }

    /**
     * Adds exact milliseconds, so unlike addDaysToDate, a span across a daylight-saving change
     * shifts the wall-clock time by the hour gained or lost. Negative minutes move back.
     */
    public static Date addMinutesToDate(Date date, long minutes) {
        Calendar startTime = Calendar.getInstance();
        startTime.setTime(date);
        long millis1 = startTime.getTimeInMillis();
        long millis2 = millis1 + (minutes * 60 * 1000L);
        return new Date(millis2);
    }

    /**
     * Returns the first date on or after date that falls on weekday nextDay (0 for Sunday to 6 for
     * Saturday), keeping the time of day.
     */
    public static Date nextDate(Date date, int nextDay, boolean shouldAllowSameDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int currentDay = getDayNumberFromCalendarWeekDay(calendar.get(Calendar.DAY_OF_WEEK));

        // On a weekday match, date itself is returned if shouldAllowSameDate is set; otherwise the
        // result is the same weekday a week later. For differing days, (nextDay + 6 - currentDay)
        // % 7 + 1 gives 1 to 6. Friday (5) to Monday (1) is (1 + 6 - 5) % 7 + 1 = 3 days ahead;
        // Monday (1) to Friday (5) is 10 % 7 + 1 = 4.
        if (nextDay == currentDay && shouldAllowSameDate)
            return date;
            //if this date is sunday and next date should be the next sunday, not the current
        else if (nextDay == currentDay)
            return addDaysToDate(date, 7 - 0);
            //monday 1 sunday 0
        else
            return addDaysToDate(date, (nextDay + 6 - currentDay) % 7 + 1);
    }

    /**
     * Mirror of nextDate: returns the latest date on or before date that falls on weekday
     * previousDay, in the same 0 to 6 numbering.
     */
    public static Date previousDate(Date date, int previousDay, boolean shouldAllowSameDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int currentDay = getDayNumberFromCalendarWeekDay(calendar.get(Calendar.DAY_OF_WEEK));

        if (previousDay == currentDay && shouldAllowSameDate)
            return date;
            //if this date is sunday and previous date should be the previous sunday, not the current
        else if (previousDay == currentDay)
            return addDaysToDate(date, -7);
            //monday 1 sunday 0
        else {
            // The + 7 keeps the left side of % non-negative for days 0 to 6, so the step back is 1
            // to 6 days. Monday (1) back to Friday (5) is (1 - 5 + 7) % 7 = 3 days.
            return addDaysToDate(date, -((currentDay - 0 - previousDay + 7) % 7));
        }
    }

    /**
     * Moves forward to the start of the next hour, then back by offset hours. 10:20:45 with offset
     * 1 gives 10:00:00, and 10:00 with offset 0 gives 11:00. Seconds are zeroed, but milliseconds
     * keep their old value.
     */
    public static Date roundToNearestHour(Date date, int offset) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MINUTE, 60 - cal.get(Calendar.MINUTE));
        cal.add(Calendar.HOUR_OF_DAY, -offset);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTime();
    }

    /**
     * Adds minutesGap minus the current minute modulo minutesGap, so the time always moves forward
     * by at least one minute. With gap 15, 10:07 becomes 10:15 and 10:15 becomes 10:30. A gap of 0
     * throws ArithmeticException from the modulo.
     */
    public static Date roundUpNearestMinute(Date date, int minutesGap) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MINUTE, minutesGap - cal.get(Calendar.MINUTE) % minutesGap);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Clamps day to the length of date's month: 31 in April gives 30, and 30 in February of a leap
     * year gives 29. Values at or below the maximum, including 0 and negatives, pass through
     * unchanged.
     */
    public static int fetchValidDayInDate(int day, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int maxDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (maxDaysInMonth < day)
            return maxDaysInMonth;
        else
            return day;
    }

    /**
     * Splits a minute count into [hours, minutes]. Floor for non-negative counts and ceil for
     * negative ones both truncate toward zero, and % keeps the sign of minutes. So 135 gives [2,
     * 15] and -90 gives [-1, -30].
     */
    public static int[] fetchHoursAndMinutesFromMinutes(int minutes) {
        int hours, mins;

        hours = (int) (minutes >= 0 ? Math.floor(minutes / 60.0) : Math.ceil(minutes / 60.0));
        mins = minutes % 60;

        int[] hoursAndMins = new int[2];
        hoursAndMins[0] = hours;
        hoursAndMins[1] = mins;
        return hoursAndMins;
    }

    public static Date removeTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Maps Calendar's Sunday-first constants, which start at 1, to 0 for Sunday through 6 for
     * Saturday; any other value maps to 0.
     */
    public static int getDayNumberFromCalendarWeekDay(int calendarWeekDay) {
        int dayNumber = 0;
        switch (calendarWeekDay) {
            case Calendar.SUNDAY:
                dayNumber = 0;
                break;
            case Calendar.MONDAY:
                dayNumber = 1;
                break;
            case Calendar.TUESDAY:
                dayNumber = 2;
                break;
            case Calendar.WEDNESDAY:
                dayNumber = 3;
                break;
            case Calendar.THURSDAY:
                dayNumber = 4;
                break;
            case Calendar.FRIDAY:
                dayNumber = 5;
                break;
            case Calendar.SATURDAY:
                dayNumber = 6;
                break;
            default:
                break;
        }
        return dayNumber;
    }

    /**
     * Monday-first index, Monday 0 through Sunday 6. DAY_OF_WEEK is always 1 to 7, so the default
     * branch exists only so that index is definitely assigned.
     */
    public static int fetchWeekDayIndexConsideringMonday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int index;
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                index = 0;
                break;
            case Calendar.TUESDAY:
                index = 1;
                break;
            case Calendar.WEDNESDAY:
                index = 2;
                break;
            case Calendar.THURSDAY:
                index = 3;
                break;
            case Calendar.FRIDAY:
                index = 4;
                break;
            case Calendar.SATURDAY:
                index = 5;
                break;
            case Calendar.SUNDAY:
                index = 6;
                break;
            default:
                index = 0;
                break;
        }
        return index;
    }

    /**
     * Describes date relative to the present, picking a unit by thresholds: seconds under 60,
     * minutes under 60, hours under 24, days under 7, calendar weeks under 28 days, and after that
     * calendar months or years. A difference of zero counts as future.
     */
    public static String toStringWithRelativeTime(Date date, Activity activity) {
        long timeDiff = date.getTime() - new Date().getTime();
        boolean isFuture;
        if (timeDiff >= 0) {
            isFuture = true;
        } else {
            isFuture = false;
        }

        //the current date
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTime(new Date());

        Calendar diffTime = Calendar.getInstance();
        diffTime.setTime(date);

        double seconds, minutes, hours, days, months, weeks, years;

        timeDiff = Math.abs(timeDiff);

        seconds = timeDiff / 1000.0;
        // Each unit is rounded from the previous, already rounded unit. So 89 seconds reads as one
        // minute and 90 seconds as 2 minutes, while 3,570 seconds rounds to 60 minutes and reads
        // as one hour.
        minutes = Math.round(seconds / 60);
        hours = Math.round(minutes / 60);
        days = Math.round(hours / 24);

        if (seconds < 60.0) {
            if (seconds < 10) {
                return activity.getString(isFuture ? R.string.nowFuture : R.string.nowPast);
            } else {
                // The counts are doubles (seconds are not even rounded), so the format strings
                // need a floating-point conversion; %d would throw
                // IllegalFormatConversionException.
                return String.format(isFuture ? activity.getString(R.string.secondsFuture) : activity.getString(R.string.secondsPast), seconds);
            }
        } else if (minutes < 60.0) {
            if (minutes == 1) {
                return activity.getString(isFuture ? R.string.oneMinuteFuture : R.string.oneMinutePast);
            } else {
                return String.format(isFuture ? activity.getString(R.string.minutesFuture) : activity.getString(R.string.minutesPast), minutes);
            }
        } else if (hours < 24.0) {
            if (hours == 1) {
                return activity.getString(isFuture ? R.string.oneHourFuture : R.string.oneHourPast);
            } else {
                return String.format(isFuture ? activity.getString(R.string.hoursFuture) : activity.getString(R.string.hoursPast), hours);
            }
        } else if (days < 7.0) {
            if (days == 1) {
                return activity.getString(isFuture ? R.string.oneDayFuture : R.string.oneDayPast);
            } else {
                return String.format(isFuture ? activity.getString(R.string.daysFuture) : activity.getString(R.string.daysPast), days);
            }
        } else if (days < 28.0) {
            // From 7 to 27 days the count is the number of calendar weeks between the two dates,
            // not elapsed weeks. It is taken from the first day of each week, so it also holds
            // across the turn of the year, where week numbers restart.
            nowTime.set(Calendar.DAY_OF_WEEK, nowTime.getFirstDayOfWeek());
            diffTime.set(Calendar.DAY_OF_WEEK, diffTime.getFirstDayOfWeek());
            if (isFuture) {
                // Math.round absorbs the hour gained or lost when a daylight-saving change falls
                // between the two week starts.
                weeks = Math.round((diffTime.getTimeInMillis() - nowTime.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(7));
                if (weeks == 1) {
                    return activity.getString(R.string.oneWeekFuture);
                } else {
                    return String.format(activity.getString(R.string.weeksFuture), weeks);
                }
            } else {
                weeks = Math.round((nowTime.getTimeInMillis() - diffTime.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(7));
                if (weeks == 1) {
                    return activity.getString(R.string.oneWeekPast);
                } else {
                    return String.format(activity.getString(R.string.weeksPast), weeks);
                }
            }
        } else {
            // From 28 days on, the count is by calendar month within the same year, otherwise by
            // calendar year: December 20 to January 25 of the next year reads as one year. 28 to 30
            // days within one month read as one month.
            if (nowTime.get(Calendar.YEAR) == diffTime.get(Calendar.YEAR)) {
                if (isFuture) {
                    months = diffTime.get(Calendar.MONTH) - nowTime.get(Calendar.MONTH);
                    if (months <= 1) {
                        return activity.getString(R.string.oneMonthFuture);
                    } else {
                        return String.format(activity.getString(R.string.monthsFuture), months);
                    }
                } else {
                    months = nowTime.get(Calendar.MONTH) - diffTime.get(Calendar.MONTH);
                    if (months <= 1) {
                        return activity.getString(R.string.oneMonthPast);
                    } else {
                        return String.format(activity.getString(R.string.monthsPast), months);
                    }
                }
            } else {
                if (isFuture) {
                    years = diffTime.get(Calendar.YEAR) - nowTime.get(Calendar.YEAR);
                    if (years == 1) {
                        return activity.getString(R.string.oneYearFuture);
                    } else {
                        return String.format(activity.getString(R.string.yearsFuture), years);
                    }
                } else {
                    years = nowTime.get(Calendar.YEAR) - diffTime.get(Calendar.YEAR);
                    if (years == 1) {
                        return activity.getString(R.string.oneYearPast);
                    } else {
                        return String.format(activity.getString(R.string.yearsPast), years);
                    }
                }
            }
        }
    }

    /**
     * Seconds from now until the next minute boundary, plus 2. Truncation drops the fraction of a
     * second, so a wait of this length ends 1 to 2 seconds after the boundary. Results run from 2,
     * just before a boundary, to 62, exactly on one.
     */
    public static int fetchSecondsBeforeNextMinute() {
        Date currentDate = new Date();
        Date zeroSeconds = zeroSeconds(currentDate);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(zeroSeconds);
        calendar.add(Calendar.SECOND, 60);

        return secondsInBetweenDate(calendar.getTime(), currentDate) + 2;
    }
}
