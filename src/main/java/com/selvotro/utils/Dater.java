/*
 * Formats and parses dates in the site's time zone, reading that zone from AmbientValueObject anew
 * on each call.
 */
package com.selvotro.utils;

import com.selvotro.core.AmbientValueObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Dates in the site's time zone (AmbientValueObject.getTimeZone), written as yyyy-MM-dd HH:mm:ss.
 */
public class Dater {

	/**
	 * A new format on each call, since SimpleDateFormat keeps state while it works.
	 */
	private static SimpleDateFormat getFormat() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone(AmbientValueObject.getTimeZone()));
		return format;
	}

	public static String getLocalStringDateTime() {
		return getFormat().format(getLocalCalendarDateTime().getTime());
	}

	public static Calendar getLocalCalendarDateTime() {
		return Calendar.getInstance(TimeZone.getTimeZone(AmbientValueObject.getTimeZone()));
	}

	/**
	 * Parses a date written by getLocalStringDateTime.
	 */
	public static Calendar getLocalCalendarDateTime(String dateTime) throws ParseException {
		Calendar calendar = getLocalCalendarDateTime();
		// The text is read as a time in the site zone, so 2000-01-01 00:00:00 is midnight there;
		// any other pattern throws ParseException.
		calendar.setTime(getFormat().parse(dateTime));
		return calendar;
	}

	public static long getCalendarTimeInMillis(Calendar calendar) {
		return calendar.getTimeInMillis();
	}
}
