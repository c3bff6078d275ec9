/*
 * Holds integer resource constants, grouped in nested classes by kind: attribute ids, view ids,
 * one layout id, and a styleable definition for ShadowLayout. Each styleable index field gives a
 * position in the ShadowLayout array, so a value read at index N belongs to the attribute id at
 * element N. Every field is public static but not final, so the values are not compile-time
 * constants. They can be reassigned at runtime and cannot serve as switch case labels.
 */
package com.landalia.lib_utils;

public final class R_2 {

    private R_2() {
    }

    /**
     * Attribute ids; each one also sits at the matching slot of the ShadowLayout styleable array.
     * For example, clickable 2130968857 is element 0 and hl_text_true 2130969322 is element 33.
     */
    public static final class attr {

        private attr () {
        }
        public static int clickable = 2130968857;
        public static int hl_angle = 2130969290;
        public static int hl_bindTextView = 2130969291;
        public static int hl_centerColor = 2130969292;
        public static int hl_cornerRadius = 2130969293;
        public static int hl_cornerRadius_leftBottom = 2130969294;
        public static int hl_cornerRadius_leftTop = 2130969295;
        public static int hl_cornerRadius_rightBottom = 2130969296;
        public static int hl_cornerRadius_rightTop = 2130969297;
        public static int hl_endColor = 2130969298;
        public static int hl_layoutBackground = 2130969299;
        public static int hl_layoutBackground_clickFalse = 2130969300;
        public static int hl_layoutBackground_true = 2130969301;
        public static int hl_shadowColor = 2130969302;
        public static int hl_shadowHidden = 2130969303;
        public static int hl_shadowHiddenBottom = 2130969304;
        public static int hl_shadowHiddenLeft = 2130969305;
        public static int hl_shadowHiddenRight = 2130969306;
        public static int hl_shadowHiddenTop = 2130969307;
        public static int hl_shadowLimit = 2130969308;
        public static int hl_shadowOffsetX = 2130969309;
        public static int hl_shadowOffsetY = 2130969310;
        public static int hl_shadowSymmetry = 2130969311;
        public static int hl_shapeMode = 2130969312;
        public static int hl_startColor = 2130969313;
        public static int hl_strokeColor = 2130969314;
        public static int hl_strokeColor_true = 2130969315;
        public static int hl_strokeWith = 2130969316;
        public static int hl_stroke_dashGap = 2130969317;
        public static int hl_stroke_dashWidth = 2130969318;
        public static int hl_text = 2130969319;
        public static int hl_textColor = 2130969320;
        public static int hl_textColor_true = 2130969321;
        public static int hl_text_true = 2130969322;
    }

    /**
     * View id constants; none of them appears in the styleable array below.
     */
    public static final class id {

        private id () {
        }

        public static int ripple = 2131300140;
        public static int pressed = 2131299904;
        public static int selected = 2131300509;
        public static int dashLine = 2131297310;

        public static int action_container = 2131296361;
    }

    /**
     * A single layout resource id, kept in its own holder like the other resource kinds.
     */
    public static final class layout {

        private   layout() {
        }

        public static int layout_toast = 2131493790;
    }

    /**
     * Index fields plus the attribute array they index. As in the other holders, the private
     * constructor keeps the class from being instantiated, so only its static fields are used.
     */
    public static final class styleable {


        private styleable() {
        }

        /**
         * Has no initializer, so it takes the int default 0, the first slot of the array, where
         * the clickable id sits.
         */
        public static int ShadowLayout_clickable;
        public static int ShadowLayout_hl_angle = 1;
        public static int ShadowLayout_hl_bindTextView = 2;
        public static int ShadowLayout_hl_centerColor = 3;
        public static int ShadowLayout_hl_cornerRadius = 4;
        public static int ShadowLayout_hl_cornerRadius_leftBottom = 5;
        public static int ShadowLayout_hl_cornerRadius_leftTop = 6;
        public static int ShadowLayout_hl_cornerRadius_rightBottom = 7;
        public static int ShadowLayout_hl_cornerRadius_rightTop = 8;
        public static int ShadowLayout_hl_endColor = 9;
        public static int ShadowLayout_hl_layoutBackground = 10;
        public static int ShadowLayout_hl_layoutBackground_clickFalse = 11;
        public static int ShadowLayout_hl_layoutBackground_true = 12;
        public static int ShadowLayout_hl_shadowColor = 13;
        public static int ShadowLayout_hl_shadowHidden = 14;
        public static int ShadowLayout_hl_shadowHiddenBottom = 15;
        public static int ShadowLayout_hl_shadowHiddenLeft = 16;
        public static int ShadowLayout_hl_shadowHiddenRight = 17;
        public static int ShadowLayout_hl_shadowHiddenTop = 18;
        public static int ShadowLayout_hl_shadowLimit = 19;
        public static int ShadowLayout_hl_shadowOffsetX = 20;
        public static int ShadowLayout_hl_shadowOffsetY = 21;
        public static int ShadowLayout_hl_shadowSymmetry = 22;
        public static int ShadowLayout_hl_shapeMode = 23;
        public static int ShadowLayout_hl_startColor = 24;
        public static int ShadowLayout_hl_strokeColor = 25;
        public static int ShadowLayout_hl_strokeColor_true = 26;
        public static int ShadowLayout_hl_strokeWith = 27;
        public static int ShadowLayout_hl_stroke_dashGap = 28;
        public static int ShadowLayout_hl_stroke_dashWidth = 29;
        public static int ShadowLayout_hl_text = 30;
        public static int ShadowLayout_hl_textColor = 31;
        public static int ShadowLayout_hl_textColor_true = 32;
        public static int ShadowLayout_hl_text_true = 33;
        /**
         * Indices 34 to 39 name attributes that have no constant in the attr class above; their
         * ids fill the last six array slots.
         */
        public static int ShadowLayout_shadowColor = 34;
        public static int ShadowLayout_shadowDx = 35;
        public static int ShadowLayout_shadowDy = 36;
        public static int ShadowLayout_shadowRadius = 37;
        public static int ShadowLayout_shadowShape = 38;
        public static int ShadowLayout_shadowSide = 39;
        /**
         * Forty entries, indices 0 to 39, in the same order as the index fields, so reordering
         * either side breaks the pairing. Elements 1 to 33 run consecutively from 2130969290 to
         * 2130969322, and elements 34 to 39 run from 2130970069 to 2130970074.
         */
        public static int[] ShadowLayout = new int[]{2130968857, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130970069, 2130970070, 2130970071, 2130970072, 2130970073, 2130970074};
    }
}
