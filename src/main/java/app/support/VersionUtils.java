/*
 * Compares two dotted version strings part by part as numbers. A missing part counts as 0.
 */
package app.support;

/**
 * 点分版本号比较：installed 比 offered 旧时返回负数，相同为0，更新为正数。
 */
public final class VersionUtils {

    public static int compareVersion(String installed, String offered) {
        // A null version becomes an empty array, so every part of it counts as 0.
        String[] a = installed == null ? new String[0] : installed.trim().split("\\.");
        String[] b = offered == null ? new String[0] : offered.trim().split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            // Returns at the first differing part, so "1.10" against "1.9" is 1, while "1.2"
            // against "1.2.0" is 0.
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int toInt(String part) {
        // Non-digits are dropped, so "3-beta" reads as 3 and a part with no digits as 0.
        String digits = part.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            // Digit runs too long for an int count as Integer.MAX_VALUE.
            return Integer.MAX_VALUE;
        }
    }
}
