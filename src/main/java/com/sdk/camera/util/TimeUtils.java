/*
 * Turns times into display strings. Durations become HH:MM:SS, and dates use a Chinese
 * year-month-day pattern. That same pattern can be parsed back to give a Chinese weekday name, and
 * a separate timestamp is built for picture file names. All formatting uses the default locale and
 * time zone.
 */
package com.sdk.camera.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    public static String formatTime(long ms) {
        long hour = 0;
        long minute = 0;
        long second = ms / 1000;  //秒
        // Values from 1 to 1000 ms round up to one second, so a very short clip shows 00:00:01,
        // while 0 gives 00:00:00.
        if (ms <= 1000 && ms > 0) second = 1;
        if (second >= 60) {
            minute = second / 60;         //分钟
            second = second % 60;         //秒
        }
        if (minute >= 60) {
            hour = minute / 60;        //小时
            minute = minute % 60;
        }
        // For 3725000 ms: second 3725, then minute 62 with second 5, then hour 1 with minute 2,
        // giving "01:02:05"; hours of 100 or more print in full.
        return (hour >= 10 ? hour : ("0" + hour)) + ":" + (minute >= 10 ? minute : ("0" + minute)) + ":" + (second >= 10 ? second : ("0" + second));
    }


    public static String getDayTime(long time ){
        String DATE_PATTERN = "yyyy年MM月dd日";
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
        return sdf.format(date);
    }



    public static String getWeek(String dateTime){
        String Week = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Calendar c = Calendar.getInstance();
        try {
            // The input must use getDayTime's pattern; if parsing fails, the calendar keeps the
            // current time, so today's weekday is returned.
            c.setTime(format.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        int wek=c.get(Calendar.DAY_OF_WEEK);
        if (wek==1){
            Week += "星期日";
        }
        if (wek==2){
            Week +="星期一";
        }
        if (wek==3){
            Week +="星期二";
        }
        if (wek==4){
            Week +="星期三";
        }
        if (wek==5){
            Week +="星期四";
        }
        if (wek==6){
            Week +="星期五";
        }
        if (wek==7){
            Week +="星期六";
        }
        return  Week;
    }



    public static String getPictureTime() {
        // Dots and an underscore keep colons and slashes out of file names; resolution is one
        // second, so two shots in the same second get the same string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss");
        return sdf.format(new Date());
    }
}
