package app.lifecycle;

import androidx.annotation.NonNull;

import target.TrackedTarget;
import util.HashUtil;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Targets are held weakly: one no longer referenced elsewhere drops out of the set once collected,
 * even without untrack.
 */
public final class LifecycleTracker implements LifecycleComponent {
  public final Set<TrackedTarget<?>> trackedObservers =
      Collections.newSetFromMap(new WeakHashMap<TrackedTarget<?>, Boolean>());

  /** Clears all tracked targets. */
  public void clear() {
    trackedObservers.clear();
  }

  @NonNull
  public List<TrackedTarget<?>> getAll() {
    return HashUtil.getSnapshot(trackedObservers);
  }

  @Override
  public void onDestroy() {
    // Iterates over a snapshot so a callback can track or untrack targets without disturbing this
    // loop.
    for (TrackedTarget<?> target : HashUtil.getSnapshot(trackedObservers)) {
      target.onDestroy();
    }
  }

  @Override
  public void onStart() {
    for (TrackedTarget<?> target : HashUtil.getSnapshot(trackedObservers)) {
      target.onStart();
    }
  }

  @Override
  public void onStop() {
    for (TrackedTarget<?> target : HashUtil.getSnapshot(trackedObservers)) {
      target.onStop();
    }
  }

  /** Starts tracking the given target. */
  public void track(@NonNull TrackedTarget<?> target) {
    trackedObservers.add(target);
  }

  /** Stops tracking the given target. */
  public void untrack(@NonNull TrackedTarget<?> target) {
    trackedObservers.remove(target);
  }
}
