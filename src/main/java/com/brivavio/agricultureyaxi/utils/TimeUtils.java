/*
 * Time helpers based on the device's default time zone and calendar: the minute gap between two
 * clock times, plus the current date and weekday as text.
 */
package com.brivavio.agricultureyaxi.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * 比较时间相差的分钟
     */
    public static int getGapMinutes(String startTime, String endTime) {
        long gap = 0;
        long startDate = 0;
        long endDate = 0;
        // If a string fails to parse, including null, the exception is caught and that value stays
        // 0, so the gap is measured against 0 instead of being reported as an error.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            startDate = formatter.parse(startTime).getTime();
            endDate = formatter.parse(endTime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Truncates toward zero. "08:00:00" to "09:30:30" gives 90. An end before the start runs
        // over midnight, so "22:00:00" to "06:00:00" gives 480.
        gap = (endDate - startDate) / (60 * 1000);
        // Only a negative gap wraps around, so equal times give 0 rather than a full day.
        if (gap < 0) {
            gap += 24 * 60;
        }
        return (int) gap;
    }

    /**
     * yyyy-MM-dd
     */
    public static String getCurrentDate(){
        // Formats with the default time zone, so the result is the local calendar date.
        SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");
        String currentDate=formatter.format(new Date(System.currentTimeMillis()));
        return currentDate;
    }

    /**
     * 当前日期是星期几
     */
    public static String getCurrentWeekDay() {
        String weekDay="";
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the cases map each value to
        // its Chinese weekday name.
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        switch (day) {
            case 1:
                weekDay = "星期日";
                break;
            case 2:
                weekDay = "星期一";
                break;
            case 3:
                weekDay = "星期二";
                break;
            case 4:
                weekDay = "星期三";
                break;
            case 5:
                weekDay = "星期四";
                break;
            case 6:
                weekDay = "星期五";
                break;
            case 7:
                weekDay = "星期六";
                break;
        }
        return weekDay;
    }


}
