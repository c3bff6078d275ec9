package com.peldania.lib_widget;

public final class R {

    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int cbd_calendar_row = 0x7f0400e8;
        public static int img_maskColor = 0x7f040304;
        public static int immersive_type = 0x7f040305;
        public static int left_bottom_radius = 0x7f0403e5;
        public static int left_icon = 0x7f0403e6;
        public static int left_icon_visible = 0x7f0403e7;
        public static int left_sub_icon = 0x7f0403e9;
        public static int left_sub_icon_visible = 0x7f0403ea;
        public static int left_text = 0x7f0403eb;
        public static int left_textColor = 0x7f0403ec;
        public static int left_textSize = 0x7f0403ed;
        public static int left_text_visible = 0x7f0403ee;
        public static int left_top_radius = 0x7f0403ef;
        public static int main_text = 0x7f040422;
        public static int main_textColor = 0x7f040423;
        public static int main_textSize = 0x7f040424;
        public static int main_text_visible = 0x7f040425;
        public static int radius = 0x7f040567;
        public static int right_bottom_radius = 0x7f040586;
        public static int right_icon = 0x7f040587;
        public static int right_icon_visible = 0x7f040588;
        public static int right_sub_icon = 0x7f040589;
        public static int right_sub_icon_visible = 0x7f04058a;
        public static int right_text = 0x7f04058b;
        public static int right_textColor = 0x7f04058c;
        public static int right_textSize = 0x7f04058d;
        public static int right_text_visible = 0x7f04058e;
        public static int right_top_radius = 0x7f04058f;
        public static int widgetBackImg = 0x7f040797;
        public static int widgetBackVisible = 0x7f040798;
        public static int widgetBackground = 0x7f040799;
        public static int widgetHintText = 0x7f04079a;
        public static int widgetPwdInputBg = 0x7f04079c;
        public static int widgetPwdPaddingHorizontal = 0x7f04079d;
        public static int widgetRight = 0x7f04079e;
        public static int widgetTitle = 0x7f04079f;
        public static int widgetTitleColor = 0x7f0407a0;
    }

    public static final class color {
        private color() {
        }

        public static int peldania_widget_color_head_text = 0x7f0602fd;
        public static int peldania_widget_color_subhead_text = 0x7f0602fe;
        public static int peldania_widget_selector_comm_dialog_action_blue_color = 0x7f0602ff;
        public static int peldania_widget_selector_comm_dialog_action_color = 0x7f060300;
        public static int peldania_widget_selector_comm_dialog_action_distructive_color = 0x7f060301;
        public static int peldania_widget_selector_comm_dialog_action_green_color = 0x7f060302;
    }
    public static final class drawable {
        private drawable() {
        }

        public static int peldania_widget_bg_card_12 = 0x7f0804bc;
        public static int peldania_widget_bg_card_12_bottom = 0x7f0804bd;
        public static int peldania_widget_bg_card_15 = 0x7f0804be;
        public static int peldania_widget_bg_comm_dialog = 0x7f0804bf;
        public static int peldania_widget_guide_popup_instruct = 0x7f0804c2;
        public static int peldania_widget_icon_back = 0x7f0804c3;
        public static int peldania_widget_icon_close = 0x7f0804c4;
        public static int peldania_widget_icon_forward_grey = 0x7f0804c5;
        public static int peldania_widget_icon_menu = 0x7f0804c6;
        public static int peldania_widget_input_bg = 0x7f0804c7;
        public static int peldania_widget_input_bg_focused = 0x7f0804c8;
        public static int peldania_widget_input_bg_unfocused = 0x7f0804c9;
        public static int peldania_widget_input_gray_bg = 0x7f0804ca;
        public static int peldania_widget_input_gray_bg_focused = 0x7f0804cb;
        public static int peldania_widget_input_gray_bg_unfocused = 0x7f0804cc;
        public static int peldania_widget_pwd_icon = 0x7f0804cd;
        public static int peldania_widget_pwd_icon_hide = 0x7f0804ce;
        public static int peldania_widget_pwd_icon_show = 0x7f0804cf;
        public static int peldania_widget_select_definit_bottom_item_bg = 0x7f0804d0;
        public static int peldania_widget_select_definit_middle_item_bg = 0x7f0804d1;
        public static int peldania_widget_select_definit_top_item_bg = 0x7f0804d2;
        public static int peldania_widget_selector_bg_item = 0x7f0804d3;
        public static int peldania_widget_selector_checkbox = 0x7f0804d4;
        public static int peldania_widget_selector_def_button = 0x7f0804d5;
        public static int peldania_widget_shape_bg_bottom_dialog = 0x7f0804d6;
        public static int peldania_widget_shape_bg_comm_dialog = 0x7f0804d7;
        public static int peldania_widget_shape_bg_comm_dialog_edit_text = 0x7f0804d8;
        public static int peldania_widget_shape_bg_item_normal = 0x7f0804d9;
        public static int peldania_widget_shape_bg_item_pressed = 0x7f0804da;
        public static int peldania_widget_shape_def_button_disable = 0x7f0804db;
        public static int peldania_widget_shape_def_button_normal = 0x7f0804dc;
        public static int peldania_widget_shape_def_button_press = 0x7f0804dd;
        public static int peldania_widget_shape_guide_popup_bg = 0x7f0804de;
        public static int widget_pwd_icon_hide = 0x7f081245;
        public static int widget_pwd_icon_show = 0x7f081246;
}

    public static final class id {
        private id() {
        }

        public static int animation_view = 0x7f0900d7;
        public static int btn_cancel = 0x7f09018d;
        public static int btn_sure = 0x7f0901d9;
        public static int et_input = 0x7f090517;
        public static int et_password_input = 0x7f090523;
        public static int fl_content = 0x7f09058e;
        public static int fl_custom = 0x7f09058f;
        public static int peldania_widget_id_adapter_root_position_tag = 0x7f09062a;
        public static int ib_clear = 0x7f090657;
        public static int iv_back = 0x7f0908b0;
        public static int iv_instruct = 0x7f090965;
        public static int iv_password_clear = 0x7f0909b9;
        public static int layout_btns = 0x7f090ac9;
        public static int left_icon = 0x7f090b21;
        public static int left_sub_icon = 0x7f090b24;
        public static int left_text = 0x7f090b25;
        public static int ll_content = 0x7f090b87;
        public static int ll_guide = 0x7f090bc0;
        public static int ll_input = 0x7f090bc6;
        public static int ll_password = 0x7f090c0f;
        public static int llt_input = 0x7f090c85;
        public static int main_title = 0x7f090cc5;
        public static int navigationBar = 0x7f090d39;
        public static int recycler_view = 0x7f090f08;
        public static int right_icon = 0x7f090f24;
        public static int right_sub_icon = 0x7f090f27;
        public static int right_text = 0x7f090f28;
        public static int rl_dialog = 0x7f090f55;
        public static int rv_actions = 0x7f090ff1;
        public static int split_view = 0x7f09113a;
        public static int statusBar = 0x7f091153;
        public static int tv_content = 0x7f091336;
        public static int tv_i_know = 0x7f0913e2;
        public static int tv_line = 0x7f091417;
        public static int tv_notice = 0x7f091463;
        public static int tv_right = 0x7f0914e4;
        public static int tv_text = 0x7f091568;
        public static int tv_title = 0x7f091575;
        public static int vi_password_show = 0x7f0916e5;
        public static int view_line = 0x7f091737;
        public static int view_root = 0x7f091760;
        public static int widget_title = 0x7f0917b3;
    }

    public static final class layout {
        private layout() {
        }

        public static int peldania_widget_dialog_comm = 0x7f0c025c;
        public static int peldania_widget_dialog_common = 0x7f0c025d;
        public static int peldania_widget_item_action_list = 0x7f0c025e;
        public static int peldania_widget_item_comm_list = 0x7f0c025f;
        public static int peldania_widget_layout_app_title = 0x7f0c0260;
        public static int peldania_widget_layout_guide_popup = 0x7f0c0261;
        public static int peldania_widget_layout_popup_comm = 0x7f0c0262;
        public static int peldania_widget_password_input = 0x7f0c0263;
        public static int peldania_widget_pull_2_refresh_header = 0x7f0c0264;
        public static int peldania_widget_view_title = 0x7f0c0265;
    }

    public static final class raw {
        private raw() {
        }

        public static int peldania_widget_loading = 0x7f11000d;
        public static int peldania_widget_loading_white = 0x7f11000e;
    }

    public static final class style {
        private style() {
        }

        public static int CommButton = 0x7f130130;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] AppTitle = {0x7f0403e6,
                0x7f0403e7, 0x7f0403e9, 0x7f0403ea, 0x7f0403eb,
                0x7f0403ec, 0x7f0403ed, 0x7f0403ee, 0x7f040422,
                0x7f040423, 0x7f040424, 0x7f040425, 0x7f040587,
                0x7f040588, 0x7f040589, 0x7f04058a, 0x7f04058b,
                0x7f04058c, 0x7f04058d, 0x7f04058e};
        public static int AppTitle_left_icon = 0;
        public static int AppTitle_left_icon_visible = 1;
        public static int AppTitle_left_sub_icon = 2;
        public static int AppTitle_left_sub_icon_visible = 3;
        public static int AppTitle_left_text = 4;
        public static int AppTitle_left_textColor = 5;
        public static int AppTitle_left_textSize = 6;
        public static int AppTitle_left_text_visible = 7;
        public static int AppTitle_main_text = 8;
        public static int AppTitle_main_textColor = 9;
        public static int AppTitle_main_textSize = 10;
        public static int AppTitle_main_text_visible = 11;
        public static int AppTitle_right_icon = 12;
        public static int AppTitle_right_icon_visible = 13;
        public static int AppTitle_right_sub_icon = 14;
        public static int AppTitle_right_sub_icon_visible = 15;
        public static int AppTitle_right_text = 16;
        public static int AppTitle_right_textColor = 17;
        public static int AppTitle_right_textSize = 18;
        public static int AppTitle_right_text_visible = 19;
        public static int[] CalendarDateView = {0x7f0400e8};
        public static int CalendarDateView_cbd_calendar_row = 0;
        public static int[] GwRoundImageView = {0x7f040304,
                0x7f0403e5, 0x7f0403ef, 0x7f040567,
                0x7f040586, 0x7f04058f};
        public static int GwRoundImageView_img_maskColor = 0;
        public static int GwRoundImageView_left_bottom_radius = 1;
        public static int GwRoundImageView_left_top_radius = 2;
        public static int GwRoundImageView_radius = 3;
        public static int GwRoundImageView_right_bottom_radius = 4;
        public static int GwRoundImageView_right_top_radius = 5;
        public static int[] ImmersiveView = {0x7f040305};
        public static int ImmersiveView_immersive_type = 0;
        public static int[] PasswordInputLayout = {
                0x7f04079a, 0x7f04079c, 0x7f04079d};
        public static int PasswordInputLayout_widgetHintText = 0;
        public static int PasswordInputLayout_widgetPwdInputBg = 1;
        public static int PasswordInputLayout_widgetPwdPaddingHorizontal = 2;
        public static int[] WidgetCommonTitleView = {0x7f040797,
                0x7f040798, 0x7f040799, 0x7f04079e,
                0x7f04079f, 0x7f0407a0};
        public static int WidgetCommonTitleView_widgetBackImg = 0;
        public static int WidgetCommonTitleView_widgetBackVisible = 1;
        public static int WidgetCommonTitleView_widgetBackground = 2;
        public static int WidgetCommonTitleView_widgetRight = 3;
        public static int WidgetCommonTitleView_widgetTitle = 4;
        public static int WidgetCommonTitleView_widgetTitleColor = 5;

}
}
