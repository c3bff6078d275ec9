/*
 * Holds the resource ids of the backup and data extraction rule files.
 */
package com.galsalia.arogal;

public final class R$xml {
  public static int backup_rules=0x7f150000;

  public static int data_extraction_rules=0x7f150002;

  private R$xml() {}
}
