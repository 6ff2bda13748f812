package androidx.activity;

/**
 * R8-outlined StringBuilder starts.
 */
public final class d_2 {

    private d_2() {
    }

    public static StringBuilder d(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder e(String a, int i, String b) {
        return new StringBuilder(a).append(i).append(b);
    }
}
