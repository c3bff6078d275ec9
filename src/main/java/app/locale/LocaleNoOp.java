package app.locale;

/**
 * Calling noOp has no effect.
 */
public abstract class LocaleNoOp {
  /** Intentionally does nothing. */
  public static void noOp() { }
}
