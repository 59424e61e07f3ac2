package app.util2;

import java.util.regex.Pattern;

/**
 * Checks mainland mobile numbers: 11 digits starting with 1, no spaces.
 */
public class PhoneValidator {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private PhoneValidator() {
    }

    public static boolean isValid(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
