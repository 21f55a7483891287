// Stand-in for blankj utilcode 1.x RegexUtils (com.blankj.utilcode.util), written from the SDK's calls.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {
    // A mainland China mobile number: 1 followed by 10 digits.
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");

    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && MOBILE_SIMPLE.matcher(input).matches();
    }
}
