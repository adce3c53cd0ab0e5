package app.widget.core.util;

/** Shows a phone number with its middle digits hidden: 13812345678 gives 138****5678. */
public class PhoneUtils {
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
