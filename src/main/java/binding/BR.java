/*
 * Variable ids for data binding: 0 is _all, then value, vm.
 */
package binding;

public class BR {
  public static final int _all = 0;

  public static final int value = 1;

  public static final int vm = 2;
}
