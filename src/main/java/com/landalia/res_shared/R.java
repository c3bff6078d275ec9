package com.landalia.res_shared;

/**
 * Resource ID holder; declares the constants for the anim, array and attr
 * resource types.
 */
public final class R
{
    private R()
    {
    }

    public static final class anim
    {

        public static int alpha_anim_in = 2130771980;
        public static int alpha_anim_out = 2130771981;

        public static int anim_cycle = 2130771984;

        public static int anim_load_more = 2130772000;
        public static int anim_no = 2130772001;
        public static int blink_one = 2130772003;
        public static int blink_three = 2130772004;
        public static int blink_two = 2130772005;

        public static int coin_down_animation = 2130772020;
        public static int coin_up_animation = 2130772021;

        public static int dialog_in_bootom = 2130772029;
        public static int dialog_out_bootom = 2130772030;

        public static int fragment_left_to_right_enter = 2130772042;
        public static int fragment_left_to_right_exit = 2130772043;
        public static int fragment_right_to_left_enter = 2130772044;
        public static int fragment_right_to_left_exit = 2130772045;
        public static int gd_grow_from_bottom = 2130772046;
        public static int gd_grow_from_bottomleft_to_topright = 2130772047;
        public static int gd_grow_from_bottomright_to_topleft = 2130772048;
        public static int gd_grow_from_top = 2130772049;
        public static int gd_grow_from_topleft_to_bottomright = 2130772050;
        public static int gd_grow_from_topright_to_bottomleft = 2130772051;
        public static int gd_shrink_from_bottom = 2130772052;
        public static int gd_shrink_from_bottomleft_to_topright = 2130772053;
        public static int gd_shrink_from_bottomright_to_topleft = 2130772054;
        public static int gd_shrink_from_top = 2130772055;
        public static int gd_shrink_from_topleft_to_bottomright = 2130772056;
        public static int gd_shrink_from_topright_to_bottomleft = 2130772057;

        public static int ipc_item_down = 2130772065;

        public static int monitor_bottom_out_alpha = 2130772066;

        public static int monitor_buttom_in = 2130772067;
        public static int monitor_buttom_in_without_alpha = 2130772068;
        public static int monitor_buttom_out = 2130772069;
        public static int monitor_buttom_out_without_alpha = 2130772070;
        public static int monitor_right_in = 2130772071;
        public static int monitor_right_out = 2130772072;
        public static int monitor_top_in = 2130772073;
        public static int monitor_top_out = 2130772074;

        public static int p2pinit_loading = 2130772082;
        public static int pop_add_hide = 2130772083;
        public static int pop_add_show = 2130772084;
        public static int pop_enter_anim = 2130772085;
        public static int pop_exit_anim = 2130772086;
        public static int pophidden_anim = 2130772087;
        public static int popshow_anim = 2130772088;

        public static int popwindow_down_anim = 2130772091;
        public static int popwindow_in_half = 2130772092;
        public static int popwindow_out_half = 2130772093;
        public static int popwindow_up_anim = 2130772094;
        public static int progress_arrow = 2130772095;
        public static int progress_blue = 2130772096;
        public static int progress_monitor_control = 2130772097;
        public static int progress_monitor_waite = 2130772098;
        public static int progress_refresh = 2130772099;
        public static int progress_white = 2130772100;

        public static int scale_in = 2130772117;
        public static int scale_out = 2130772118;
        public static int set_rotate_refresh = 2130772119;
        public static int shake1 = 2130772120;
        public static int shake2 = 2130772121;
        public static int slide_in_bottom = 2130772122;
        public static int slide_in_from_bottom = 2130772123;
        public static int slide_in_from_top = 2130772124;
        public static int slide_in_left = 2130772125;
        public static int slide_in_right = 2130772126;
        public static int slide_in_top = 2130772127;
        public static int slide_out_bottom = 2130772128;
        public static int slide_out_left = 2130772129;
        public static int slide_out_right = 2130772130;
        public static int slide_out_to_bottom = 2130772131;
        public static int slide_out_to_top = 2130772132;
        public static int slide_out_top = 2130772133;
        public static int smart_defence_loading = 2130772134;
        public static int sound_wave_out_translate = 2130772135;
        public static int sound_wave_translate = 2130772136;

        public static int vas_right_in = 2130772138;
        public static int voice_add_dialog_in = 2130772139;
        public static int voice_add_dialog_out = 2130772140;
        public static int voice_state = 2130772141;

        public static int prinodex_dialog_bottom_enter = 2130772153;
        public static int prinodex_dialog_bottom_exit = 2130772154;


        private anim()
        {
        }
    }


    public static final class array
    {

        public static int arc_colors_blue = 2130903043;


        public static int iotlanguages = 2130903054;



        private array()
        {
        }
    }


    public static final class attr
    {
        public static int absoluteMaxValue = 2130968578;

        public static int absoluteMinValue = 2130968579;
        public static int arcBaseFillColor = 2130968647;

        public static int autoIncrease = 2130968676;
        public static int barColor = 2130968714;
        public static int baseFillColor = 2130968721;
        public static int bgColor = 2130968734;
        public static int circleCount = 2130968845;

        public static int directionPointColor = 2130969065;

        public static int draw_up_id = 2130969088;

        public static int frameStrokeSize = 2130969251;

        public static int guideColor = 2130969268;
        public static int hasShadow = 2130969273;

        public static int increaseRate = 2130969352;
        public static int isOpened = 2130969406;

        public static int maxHeight = 2130969694;

        public static int offColor = 2130969802;
        public static int offColorDark = 2130969803;
        public static int pressEndColor = 2130969890;

        public static int pressStartColor = 2130969891;

        public static int primaryColor = 2130969894;
        public static int primaryColorDark = 2130969895;
        public static int progressColor = 2130969899;

        public static int radius = 2130969959;

        public static int ratioAspect = 2130969964;

        public static int ringColor = 2130970000;
        public static int roundHeight = 2130970008;
        public static int roundWidth = 2130970010;

        public static int shadowColor = 2130970069;

        public static int shadowDx = 2130970070;
        public static int shadowDy = 2130970071;
        public static int shadowRadius = 2130970072;
        public static int shadowShape = 2130970073;
        public static int shadowSide = 2130970074;
        public static int showCheck = 2130970084;

        public static int singleThumb = 2130970101;
        public static int smallCircleStrokeColor = 2130970104;
        public static int strokeWidth = 2130970209;
        public static int text_mode_id = 2130970342;
        public static int text_name_id = 2130970343;
        public static int type = 2130970446;
        public static int zoom_direct = 2130970558;


        private attr()
        {
        }
    }

}
