/*
 * Holds integer resource constants in nested holder classes: two attribute ids, one view tag id,
 * and a styleable array that the index fields point into.
 */
package com.landalia.lib_skin;

public final class R_2 {
    private R_2() {
    }

    public static final class attr {
        private  attr () {
        }
        public static int originalStrokeColor = 2130969813;
        public static int themeTint = 2130970350;
    }

    public static final class id {

        private id (){
        }

        public static int tag_theme_tint = 2131300883;
    }

    public static final class styleable {

        private styleable (){
        }
        public static int SkinViewHelper_originalStrokeColor;
        public static int SkinViewHelper_themeTint = 1;
        /**
         * Element 0 is the originalStrokeColor attribute id and element 1 the themeTint id,
         * matching the index fields above. The unassigned index field takes the int default 0.
         */
        public static int[] SkinViewHelper = new int[]{2130969813, 2130970350};
    }

}
