package util;

/**
 * Trace section markers; every method here is a no-op.
 */
public final class Trace {
  /**
   * Every method is empty, so nothing is recorded and begin/end calls are never checked for
   * pairing.
   */
  public static void beginSection(String sectionName) {

  }

  public static void beginSectionFormat(String sectionName, Object arg1) {

  }

  public static void beginSectionFormat(String sectionName, Object arg1, Object arg2) {

  }

  public static void beginSectionFormat(String sectionName, Object arg1, Object arg2, Object arg3) {

  }

  public static void endSection() {

  }
}
