// Stands in for the webank SDK's ID card number check: a mainland resident ID number is 18
// characters, 17 digits and a check character over them (ISO 7064 MOD 11-2). It answers the
// number itself when it is valid, otherwise a message.
package com.webank.facelight.tools;

public class IdentifyCardValidate {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK = "10X98765432";

    public String validate_effective(String id) {
        if (id == null || !id.matches("\\d{17}[0-9X]")) return "invalid ID number format";
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * WEIGHTS[i];
        return CHECK.charAt(sum % 11) == id.charAt(17) ? id : "invalid ID number check digit";
    }
}
