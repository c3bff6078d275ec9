/*
 * Pairs each custom view's attribute array with index constants. ConfigTypeView and LineChartView
 * list attribute resource ids, and each ConfigTypeView_x or LineChartView_x field gives the
 * position of attribute x in its array, as used when reading a TypedArray.
 */
package com.prinodex.impl_main;

public final class R$styleable {
  public static int ConfigTypeView_configTypeContent = 0;
  public static int ConfigTypeView_configTypeImg     = 1;
  public static int ConfigTypeView_configTypeName    = 2;
  public static int ConfigTypeView_serviceBg         = 3;
  public static int ConfigTypeView_serviceImg        = 4;
  public static int ConfigTypeView_serviceName       = 5;
  /**
   * The six ids here line up with indexes 0 to 5 above, so reordering either side makes index
   * lookups read the wrong attribute.
   */
  public static int[] ConfigTypeView       = new int[]{
      2130968939, 2130968940, 2130968941, 2130970065, 2130970066, 2130970067
  };
  public static int LineChartView_bottomMargin     = 0;
  public static int LineChartView_columnCount      = 1;
  public static int LineChartView_leftMargin       = 2;
  public static int LineChartView_rightMargin      = 3;
  public static int LineChartView_rightTextShow    = 4;
  public static int LineChartView_rows             = 5;
  public static int LineChartView_topMargin        = 6;
  public static int LineChartView_xAxisType        = 7;
  public static int[] LineChartView        = new int[]{
      2130968747,
      2130968923,
      2130969572,
      2130969985,
      2130969987,
      2130970012,
      2130970418,
      2130970552
  };

  private R$styleable() {
  }
}
