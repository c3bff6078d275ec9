/*
 * Holds resource ids of service configuration strings. The fields are not final, so they are not
 * compile-time constants and cannot serve as switch labels.
 */
package com.galsalia.arogal;

public final class R$string {
  public static int default_web_client_id=0x7f1208a0;

  public static int gcm_defaultSenderId=0x7f120a5e;

  public static int google_api_key=0x7f120a87;

  public static int google_app_id=0x7f120a88;

  public static int google_crash_reporting_api_key=0x7f120a89;

  public static int google_storage_bucket=0x7f120a8a;

  public static int project_id=0x7f120e4d;

  private R$string() {}
}
