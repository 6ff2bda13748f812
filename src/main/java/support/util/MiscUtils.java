/*
 * Small static helpers: arithmetic, a fixed dispatcher factory list, stage names, and string and
 * hash builders.
 */
package support.util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class MiscUtils {
    public static double multiplyAdd(double a, double b, double c, double d) {
        return a * b + c + d;
    }

    /**
     * Example: v=5, v1=1, i=2, f=3 gives (5-1)*2+3 = 11.
     */
    public static float scaleAndOffset(float v, float v1, float i, float f) {
        return (v - v1) * i + f;
    }

    /**
     * Returns a one-element iterator instead of doing a service lookup; any failure while building
     * the factory is rethrown as ServiceConfigurationError, the error type service loading uses.
     */
    public static Iterator loadDispatcherFactories() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Stages 1 to 6 map to fixed names; any other value returns the four-letter string "null", not
     * a null reference.
     */
    public static String stageName(int stage) {
        if (stage == 1) {
            return "INITIALIZE";
        } else if (stage == 2) {
            return "RESOURCE_CACHE";
        } else if (stage == 3) {
            return "DATA_CACHE";
        } else if (stage == 4) {
            return "SOURCE";
        } else if (stage == 5) {
            return "ENCODE";
        } else {
            return stage == 6 ? "FINISHED" : "null";
        }
    }

    /**
     * i only sets the builder's starting capacity; it is not part of the result.
     */
    public static String concat4(int i, String s, String s1, String s2) {
        return new StringBuilder(i).append(s).append(s1).append(s2).toString();
    }

    public static int hashCombine(String s, int i, int i1) {
        // Int arithmetic wraps on overflow, and a null s throws NullPointerException.
        return (s.hashCode() + i) * i1;
    }
}
