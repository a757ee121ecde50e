/*
 * Stand-in for a time-format utility that no registry serves: a media length as text.
 */
package tools.util.common.media.time;

public final class TimeFormat {
    private TimeFormat() {
    }

    /**
     * Formats a length in milliseconds with the fields HH, mm and ss of the pattern. With
     * carryHours and no HH in the pattern, the hours are counted into the minutes (75:00).
     */
    public static String formatDuration(int millis, String pattern, boolean carryHours) {
        long seconds = Math.max(millis, 0) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (carryHours && !pattern.contains("HH")) {
            minutes += hours * 60;
        }
        return pattern.replace("HH", String.format("%02d", hours))
                .replace("mm", String.format("%02d", minutes))
                .replace("ss", String.format("%02d", seconds % 60));
    }
}
