package app.videoplayer.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/** Money and token amounts as text: change has two decimals, tokens four, with grouping commas. */
public class DecimalUtils {
    private static String fmt(String pattern, double v) {
        DecimalFormat df = new DecimalFormat(pattern);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(v);
    }

    private static String decimals(int scale, boolean fixed) {
        StringBuilder sb = new StringBuilder("#,##0");
        if (scale > 0) sb.append('.');
        for (int i = 0; i < scale; i++) sb.append(fixed ? '0' : '#');
        return sb.toString();
    }

    /** Up to two decimals, trailing zeros dropped: 20.0 gives "20", 1234.5 gives "1,234.5". */
    public static String format(double v) { return fmt(decimals(2, false), v); }
    /** Up to scale decimals, trailing zeros dropped. */
    public static String format(double v, int scale) { return fmt(decimals(scale, false), v); }
    /** Exactly scale decimals with grouping. */
    public static String formatWithScale(double v, int scale) { return fmt(decimals(scale, true), v); }
    public static String formatWithGrouping(double v) { return fmt(decimals(2, true), v); }
    public static String formatAmount(double v) { return fmt(decimals(2, true), v); }
    public static String formatChange(double v) { return fmt(decimals(2, true), v); }
    public static String formatChangeAmount(double v) { return fmt(decimals(2, true), v); }
    public static String formatToken(double v) { return fmt(decimals(4, true), v); }
    public static String formatTokenAmount(double v) { return fmt(decimals(4, true), v); }
    public static String formatFee(double v) { return fmt(decimals(4, true), v); }

    /** Rounds half up to scale decimals. */
    public static double round(double v, int scale) { return round(v, scale, BigDecimal.ROUND_HALF_UP); }

    /** Rounds to scale decimals with a BigDecimal rounding mode number (4 = half up). */
    public static double round(double v, int scale, int roundingMode) {
        return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.valueOf(roundingMode)).doubleValue();
    }
}
