package util;

import androidx.annotation.NonNull;

/**
 * Helper class for tracking state in objects to help verify correctness of state transitions.
 */
public abstract class StateVerifier {

    @NonNull
    public static StateVerifier newInstance() {
        return new DefaultStateVerifier();
    }

    // Public API.
    public abstract void throwIfRecycled();

    // Public API.
    public abstract void setReleased(boolean isReleased);

    public static final class DefaultStateVerifier extends StateVerifier {
        /**
         * Volatile so that a release set on one thread is seen by throwIfRecycled on another
         * thread without locking.
         */
        public volatile boolean isReleased;

        @Override
        public void setReleased(boolean isReleased) {
            this.isReleased = isReleased;
        }

        @Override
        public void throwIfRecycled() {
            // Throws on every call after setReleased(true) until setReleased(false) clears the
            // flag.
            if (isReleased) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
