package app.config.util;

import java.nio.charset.Charset;

/**
 * The index letter of a name for the A-Z lists: a Latin first letter in upper case, the pinyin
 * initial of a common Chinese character (GB2312 level one, ordered by pinyin), otherwise '#'.
 */
public class HeadLetterUtils {
    // First GB2312 code of each initial letter's block, and the letters; I, U and V start no block.
    private static final int[] STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();

    public static char getHeadLetter(String name) {
        if (name == null || name.trim().isEmpty()) return '#';
        char c = name.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) return Character.toUpperCase(c);
        byte[] gb = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (gb.length == 2) {
            int code = ((gb[0] & 0xFF) << 8) | (gb[1] & 0xFF);
            for (int i = 0; i < LETTERS.length; i++) {
                if (code >= STARTS[i] && code < STARTS[i + 1]) return LETTERS[i];
            }
        }
        return '#';
    }
}
