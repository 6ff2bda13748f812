/*
 * Tests whether an Integer is below 10000; null or non-Integer arguments throw.
 */
package app.ble;

import java.util.function.Predicate;

public final class LessThanTenThousandPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ((Integer) obj).intValue() < 10000;
    }
}
