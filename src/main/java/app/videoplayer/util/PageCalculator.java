package app.videoplayer.util;

/** Paging arithmetic for the local message lists. */
public class PageCalculator {
    /** How many pages of pageSize hold total rows: 0 gives 0, 25 by 10 gives 3. */
    public static int pageCount(int total, int pageSize) {
        return (total + pageSize - 1) / pageSize;
    }
}
