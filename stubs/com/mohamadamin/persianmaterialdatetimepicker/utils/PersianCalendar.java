/*
 * Stand-in for the Persian date and time picker library's PersianCalendar, which no registry here
 * serves: a GregorianCalendar that also gives its date in the Persian (solar hijri) calendar.
 */
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.GregorianCalendar;

public class PersianCalendar extends GregorianCalendar {

    /** Days since 1970-01-01 of 1 Farvardin 1349 (21 March 1970). */
    private static final long FARVARDIN_1349 = 79;

    private int persianYear, persianMonth, persianDay;

    /** Today, converted once from the Gregorian date. */
    public PersianCalendar() {
        long day = Math.floorDiv(getTimeInMillis() + get(ZONE_OFFSET) + get(DST_OFFSET), 86400000L);
        int year = 1349;
        long start = FARVARDIN_1349;
        while (day >= start + daysInYear(year)) {
            start += daysInYear(year++);
        }
        while (day < start) {
            start -= daysInYear(--year);
        }
        int dayOfYear = (int) (day - start);
        persianYear = year;
        persianMonth = dayOfYear < 186 ? dayOfYear / 31 : 6 + (dayOfYear - 186) / 30;
        persianDay = (dayOfYear < 186 ? dayOfYear % 31 : (dayOfYear - 186) % 30) + 1;
    }

    /** Leap years by the 33-year arithmetic rule: Esfand then has 30 days. */
    public static boolean isPersianLeapYear(int year) {
        return Math.floorMod(25 * year + 11, 33) < 8;
    }

    private static int daysInYear(int year) {
        return isPersianLeapYear(year) ? 366 : 365;
    }

    public int getPersianYear() {
        return persianYear;
    }

    /** Zero-based: Farvardin is 0. */
    public int getPersianMonth() {
        return persianMonth;
    }

    public int getPersianDay() {
        return persianDay;
    }
}
