/*
 * Forwards Glide's start, stop and destroy events to every tracked Target. Targets live in a set
 * backed by a WeakHashMap, so one no longer referenced elsewhere drops out without untrack, and
 * tracking the same target twice keeps a single entry.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleTracker implements LifecycleListener {
  public final Set<Target<?>> trackedObservers =
      Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

  /** Clears all tracked targets. */
  public void clear() {
    trackedObservers.clear();
  }

  @NonNull
  public List<Target<?>> getAll() {
    // Returns a copy, so later track or untrack calls do not change the list a caller holds.
    return Util.getSnapshot(trackedObservers);
  }

  @Override
  public void onDestroy() {
    // Looping over a snapshot lets a target's callback track or untrack targets without disturbing
    // this iteration.
    for (Target<?> target : Util.getSnapshot(trackedObservers)) {
      target.onDestroy();
    }
  }

  @Override
  public void onStart() {
    for (Target<?> target : Util.getSnapshot(trackedObservers)) {
      target.onStart();
    }
  }

  @Override
  public void onStop() {
    for (Target<?> target : Util.getSnapshot(trackedObservers)) {
      target.onStop();
    }
  }

  /** Starts tracking the given target. */
  public void track(@NonNull Target<?> target) {
    trackedObservers.add(target);
  }

  /** Stops tracking the given target. */
  public void untrack(@NonNull Target<?> target) {
    trackedObservers.remove(target);
  }
}
