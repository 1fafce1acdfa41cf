/*
 * Splits a days value into whole days plus extra hours. Whole days are counted off one at a time,
 * and any fractional remainder is rounded up to quarter days that each add 6 hours. The int
 * constructor first converts slider positions with the fragment's conversion methods.
 */
package com.ralmedor.elchemy.paywall.traits;

/**
* Research time container.
*/
class ResearchTime {
    private int totalDays;
    private double totalHours;

    /** Associated fragment */
    final ResearchDialogFragment fragment;

    ResearchTime(ResearchDialogFragment fragment, double daysProgress, double hoursProgress) {
        this.fragment = fragment;
        totalDays = 0;
        totalHours = hoursProgress;

        // Count whole days
        while (daysProgress >= 1.0) {
            totalDays++;
            daysProgress--;
        }
        // For example, 0.3 days takes two passes (0.3, then 0.05), so it adds 12 hours, not 7.2.
        while (daysProgress > 0) {
            // Each remaining quarter day (or part of one) adds 6 hours
            totalHours += 6;
            daysProgress -= 0.25;
        }
    }

    ResearchTime(ResearchDialogFragment fragment, int daysProgress, int hoursProgress) {
        this(fragment, fragment.daysForProgress(daysProgress), fragment.hoursForProgress(hoursProgress));
    }

    public int getTotalDays() {
        return totalDays;
    }

    public double getTotalHours() {
        return totalHours;
    }
}
