/*
 * Holds four style ids as mutable static ints. Each pair is consecutive, with a gap between the
 * two pairs.
 */
package com.peldania.component_family;

public final class R$style {
    public static int FamilyDialogAnimation = 2131951941;

    public static int FamilyDialogAnimation_Theme = 2131951942;

    public static int Theme_HeaderScrollView_AppBarOverlay = 2131952262;

    public static int Theme_HeaderScrollView_PopupOverlay = 2131952263;

    private R$style() {}
}
