/*
 * Static helpers that turn a step count into a duration and calories, and build the default
 * locale's month and weekday names as quoted, underscore-joined strings.
 */
package com.weltevo.stepcounter365.core;

import android.text.TextUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;

/**
 * Shared helpers for step math and date formatting.
 */
public class StepUtils {

    public static String dateOrder = "DMY";

    /**
     * Approximates walking duration, in seconds, based on step count.
     */
    public static int calculateDuration(int steps) {
        // Uses 0.57 seconds per step, rounded. For example, 1000 steps give 570, and 3 steps give
        // 1.71, which rounds to 2.
        return (int) Math.round(steps * 0.57);
    }

    /**
     * (steps × stride / 3) × (weight / 400), as Service_ adds calories. Example: 1000 steps, a
     * stride of 0.74 and 80 kg give 246.7 × 0.2 ≈ 49.3.
     */
    public static float calculateCalories(int steps, float stride, float weightKg) {
        // steps * stride / 3
        float k = steps * stride / 3.0f;
        float weightFactor = weightKg / 400.0f;
        return k * weightFactor;
    }



    public static String shortMonthNames() {
        // Gregorian month arrays end with an empty 13th entry, which the blank filter drops,
        // giving a result such as 'Jan_Feb_…_Dec'.
        String[] shortMonths = new DateFormatSymbols().getShortMonths();
        ArrayList<String> monthNames = new ArrayList<>();
        try {
            for (String month : shortMonths) {
                if (!month.trim().isEmpty()) {
                    monthNames.add(month);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "'" + TextUtils.join("_", monthNames) + "'";
    }

    public static String shortWeekdayNames() {
        // The weekday array is indexed by Calendar constants, so slot 0 is empty and Sunday comes
        // first once blanks are dropped.
        String[] shortWeekdays = new DateFormatSymbols().getShortWeekdays();
        ArrayList<String> weekdayNames = new ArrayList<>();
        ArrayList<String> sortedNames = new ArrayList<>();
        try {
            for (String day : shortWeekdays) {
                if (!day.trim().isEmpty()) {
                    weekdayNames.add(day);
                }
            }
            // Rotate so Monday is first.
            for (int i = 0; i < weekdayNames.size(); i++) {
                if (i > 0) {
                    sortedNames.add(weekdayNames.get(i));
                }
            }
            // Sunday, the first name kept, moves to the end, giving Mon…Sun. If no names were
            // kept, get(0) throws, the exception is caught, and the result is ''.
            sortedNames.add(weekdayNames.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "'" + TextUtils.join("_", sortedNames) + "'";
    }
}
