/*
 * Static helpers in Kotlin standard-library style: attaching a suppressed exception, validating a
 * radix, digit lookup, a broad whitespace test and a one-element set.
 */
package app.util.text;

import java.util.Collections;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

public class TextUtilsKt {
    public static final void addSuppressedException(Throwable e, Throwable exception) {
        Intrinsics.checkNotNullParameter(e, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed throws IllegalArgumentException when an exception suppresses
        // itself, so the same object is skipped.
        if (e != exception) {
            kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(e, exception);
        }
    }

    public static final int checkRadix(int radix) {
        // Only radix 2 to 36 passes; for example, 37 throws "radix 37 was not in valid range
        // 2..36".
        if (!new IntRange(2, 36).contains(radix)) {
            throw new IllegalArgumentException(new StringBuilder("radix ").append(radix).append(" was not in valid range ").append(new IntRange(2, 36)).toString());
        }
        return radix;
    }

    public static final int digitOf(char ch, int radix) {
        // Returns -1 when ch is not a digit in that radix; for example, 'f' with radix 16 gives 15
        // and 'z' gives -1.
        return Character.digit((int) ch, radix);
    }

    public static final boolean isWhitespaceOrSpace(char ch) {
        // isSpaceChar adds Unicode space separators such as the no-break space U+00A0, which
        // isWhitespace rejects.
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    public static final Set singletonSet(Object element) {
        // Collections.singleton returns an immutable set, so callers cannot add to or remove from
        // the result.
        Set set = Collections.singleton(element);
        Intrinsics.checkNotNullExpressionValue(set, "singleton(element)");
        return set;
    }


}
