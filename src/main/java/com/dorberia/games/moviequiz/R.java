package com.dorberia.games.moviequiz;

public final class R {
    public static final class anim {
        public static final int anim_rotate=0x7f040000;
        public static final int anim_scale_image=0x7f040001;
        public static final int button_scale=0x7f040002;
        public static final int continue_anim=0x7f040003;
        public static final int fade_start=0x7f040004;
        public static final int game_image_rotate=0x7f040005;
        public static final int game_image_scale=0x7f040006;
        public static final int game_slideleft=0x7f040007;
        public static final int game_slideleft_out=0x7f040008;
        public static final int help_img_scale=0x7f040009;
        public static final int help_play_center=0x7f04000a;
        public static final int logo_slide=0x7f04000b;
        public static final int logo_zoom_out=0x7f04000c;
        public static final int panel_rotate=0x7f04000d;
        public static final int popup_fadein=0x7f04000e;
        public static final int popup_fadeout=0x7f04000f;
        public static final int round_layout=0x7f040010;
        public static final int round_load=0x7f040011;
        public static final int start_play=0x7f040012;
    }
    public static final class attr {
        public static final int buttonBarButtonStyle=0x7f010001;
        public static final int buttonBarStyle=0x7f010000;
    }
    public static final class color {
        public static final int black_overlay=0x7f070000;
        public static final int round_pressed=0x7f070001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090000;
        public static final int activity_vertical_margin=0x7f090001;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int bg1=0x7f020001;
        public static final int btnabout=0x7f020002;
        public static final int btnback=0x7f020003;
        public static final int btnback_big=0x7f020004;
        public static final int btnback_big_pressed=0x7f020005;
        public static final int btnback_pressed=0x7f020006;
        public static final int btncontact=0x7f020007;
        public static final int btnhelp=0x7f020008;
        public static final int btnreset=0x7f020009;
        public static final int btnsettings=0x7f02000a;
        public static final int btnsettings_big=0x7f02000b;
        public static final int btnsettings_big_pressed=0x7f02000c;
        public static final int btnsettings_pressed=0x7f02000d;
        public static final int btnsoundoff=0x7f02000e;
        public static final int btnsoundon=0x7f02000f;
        public static final int button_startplay=0x7f020010;
        public static final int button_startsettings=0x7f020011;
        public static final int buttonback=0x7f020012;
        public static final int buttonback_big=0x7f020013;
        public static final int buttonhint=0x7f020014;
        public static final int buttonhint_big=0x7f020015;
        public static final int buttonsettings=0x7f020016;
        public static final int buttonsettings_big=0x7f020017;
        public static final int buttonsolve=0x7f020018;
        public static final int buttonsolve_big=0x7f020019;
        public static final int correct=0x7f02001a;
        public static final int correct_2=0x7f02001b;
        public static final int empty=0x7f02001c;
        public static final int facebook=0x7f02001d;
        public static final int film_border=0x7f02001e;
        public static final int film_border2=0x7f02001f;
        public static final int film_correct=0x7f020020;
        public static final int gameguide=0x7f020021;
        public static final int gameguide01=0x7f020022;
        public static final int gameguide02=0x7f020023;
        public static final int gameguide03=0x7f020024;
        public static final int gameguide04=0x7f020025;
        public static final int gameguide05=0x7f020026;
        public static final int gameguide06=0x7f020027;
        public static final int gameguide07=0x7f020028;
        public static final int google=0x7f020029;
        public static final int grid_bg=0x7f02002a;
        public static final int header=0x7f02002b;
        public static final int header_logo=0x7f02002c;
        public static final int header_main=0x7f02002d;
        public static final int header_rounds=0x7f02002e;
        public static final int header_settings=0x7f02002f;
        public static final int helppop2=0x7f020030;
        public static final int hint=0x7f020031;
        public static final int hint_big=0x7f020032;
        public static final int hint_big_pressed=0x7f020033;
        public static final int hint_pressed=0x7f020034;
        public static final int ic_launcher=0x7f020035;
        public static final int launcher_icon=0x7f020036;
        public static final int lg=0x7f020037;
        public static final int logo=0x7f020038;
        public static final int mail=0x7f020039;
        public static final int mic=0x7f02003a;
        public static final int mic2=0x7f02003b;
        public static final int panel_bg=0x7f02003c;
        public static final int play=0x7f02003d;
        public static final int popup_bg=0x7f02003e;
        public static final int popuptest01=0x7f02003f;
        public static final int prog_bg=0x7f020040;
        public static final int prog_done=0x7f020041;
        public static final int prog_remain=0x7f020042;
        public static final int reset_bg=0x7f020043;
        public static final int resetno=0x7f020044;
        public static final int resetyes=0x7f020045;
        public static final int roun01=0x7f020046;
        public static final int round_bottom=0x7f020047;
        public static final int settings2=0x7f020048;
        public static final int solve=0x7f020049;
        public static final int solve_big=0x7f02004a;
        public static final int solve_big_pressed=0x7f02004b;
        public static final int solve_pressed=0x7f02004c;
        public static final int start_play=0x7f02004d;
        public static final int start_play_pressed=0x7f02004e;
        public static final int start_settings=0x7f02004f;
        public static final int start_settings_pressed=0x7f020050;
        public static final int state_locked=0x7f020051;
        public static final int state_unlocked=0x7f020052;
        public static final int success_message=0x7f020053;
        public static final int tik=0x7f020054;
        public static final int tik2=0x7f020055;
        public static final int toastbg=0x7f020056;
        public static final int voice1=0x7f020057;
        public static final int voice2=0x7f020058;
    }
    public static final class id {
        public static final int RelativeLayout1=0x7f0c003e;
        public static final int action_settings=0x7f0c0044;
        public static final int adView=0x7f0c0004;
        public static final int btnAbout=0x7f0c003c;
        public static final int btnCheck=0x7f0c0020;
        public static final int btnContact=0x7f0c003a;
        public static final int btnNextHelpImage=0x7f0c0028;
        public static final int btnSound=0x7f0c0038;
        public static final int btnspeak=0x7f0c0024;
        public static final int buttonRateLater=0x7f0c0035;
        public static final int buttonRateNever=0x7f0c0036;
        public static final int buttonRateit=0x7f0c0034;
        public static final int custom_toast_layout=0x7f0c0042;
        public static final int editText1=0x7f0c001f;
        public static final int gridQuiz=0x7f0c0017;
        public static final int gridview=0x7f0c000d;
        public static final int helppanel=0x7f0c0007;
        public static final int imageBack=0x7f0c003f;
        public static final int imageButton1=0x7f0c0011;
        public static final int imageButton2=0x7f0c0012;
        public static final int imageFb=0x7f0c0026;
        public static final int imageHint=0x7f0c001b;
        public static final int imageMail=0x7f0c0025;
        public static final int imageRound=0x7f0c0018;
        public static final int imageSettings=0x7f0c0041;
        public static final int imageSolve=0x7f0c001a;
        public static final int imageView1=0x7f0c0005;
        public static final int imageView2=0x7f0c002e;
        public static final int imageView3=0x7f0c0030;
        public static final int imageView4=0x7f0c0039;
        public static final int imageView5=0x7f0c003b;
        public static final int imagelogo=0x7f0c0040;
        public static final int imgAgent=0x7f0c000a;
        public static final int imgGuide=0x7f0c0006;
        public static final int imgHelp=0x7f0c0027;
        public static final int imgQuiz1=0x7f0c000f;
        public static final int imgQuiz2=0x7f0c001c;
        public static final int imgResetNo=0x7f0c0033;
        public static final int imgResetYes=0x7f0c0032;
        public static final int imgRule=0x7f0c0031;
        public static final int imgSuccessMessage=0x7f0c0023;
        public static final int imghelp=0x7f0c003d;
        public static final int lblHint=0x7f0c001d;
        public static final int level_item_header=0x7f0c002a;
        public static final int level_item_image=0x7f0c0029;
        public static final int mainpanel=0x7f0c000e;
        public static final int panelAnswered=0x7f0c0021;
        public static final int panelNormal=0x7f0c001e;
        public static final int popupContainer=0x7f0c002c;
        public static final int progresscontainer=0x7f0c002b;
        public static final int quizcontainer=0x7f0c0014;
        public static final int quizimage=0x7f0c0015;
        public static final int relativeLayout1=0x7f0c0037;
        public static final int relstartpanel=0x7f0c0010;
        public static final int rootcontainer=0x7f0c0000;
        public static final int textQuote=0x7f0c002f;
        public static final int textSolveCount=0x7f0c0019;
        public static final int textToShow=0x7f0c0043;
        public static final int textView1=0x7f0c000b;
        public static final int textheader=0x7f0c002d;
        public static final int txtCorrect=0x7f0c0022;
        public static final int txtRound=0x7f0c0016;
        public static final int txtanswerscount=0x7f0c000c;
        public static final int txtnext=0x7f0c0008;
        public static final int txtskip=0x7f0c0009;
        public static final int txtversion=0x7f0c0013;
        public static final int viewFlipper1=0x7f0c0001;
        public static final int viewGame=0x7f0c0003;
        public static final int viewRound=0x7f0c0002;
    }
    public static final class layout {
        public static final int activity_game_host=0x7f030000;
        public static final int activity_help=0x7f030001;
        public static final int activity_levels=0x7f030002;
        public static final int activity_start=0x7f030003;
        public static final int grid_quiz_item=0x7f030004;
        public static final int hosted_level=0x7f030005;
        public static final int hosted_quiz=0x7f030006;
        public static final int hosted_quiz_speech=0x7f030007;
        public static final int mmq_contacts=0x7f030008;
        public static final int mmq_game=0x7f030009;
        public static final int mmq_help_popup=0x7f03000a;
        public static final int mmq_level_item=0x7f03000b;
        public static final int mmq_popup=0x7f03000c;
        public static final int mmq_popup_about=0x7f03000d;
        public static final int mmq_popup_reset=0x7f03000e;
        public static final int mmq_popup_unlock=0x7f03000f;
        public static final int mmq_rate=0x7f030010;
        public static final int mmq_settings=0x7f030011;
        public static final int mmq_title_bar=0x7f030012;
        public static final int mmq_toast=0x7f030013;
    }
    public static final class menu {
        public static final int game=0x7f0b0000;
        public static final int game_host=0x7f0b0001;
        public static final int help=0x7f0b0002;
        public static final int level=0x7f0b0003;
        public static final int levels=0x7f0b0004;
        public static final int settings=0x7f0b0005;
        public static final int start=0x7f0b0006;
    }
    public static final class raw {
        public static final int button=0x7f060000;
        public static final int correct=0x7f060001;
        public static final int movie=0x7f060002;
        public static final int popup=0x7f060003;
        public static final int woosh=0x7f060004;
        public static final int wrong=0x7f060005;
    }
    public static final class string {
        public static final int action_about=0x7f0a000b;
        public static final int action_contact=0x7f0a000c;
        public static final int action_reset=0x7f0a000a;
        public static final int action_settings=0x7f0a0001;
        public static final int app_name=0x7f0a0000;
        public static final int dummy_button=0x7f0a0004;
        public static final int dummy_content=0x7f0a0005;
        public static final int game_continue=0x7f0a000e;
        public static final int hello_world=0x7f0a0002;
        public static final int round=0x7f0a0009;
        public static final int title_activity_game=0x7f0a0006;
        public static final int title_activity_game_host=0x7f0a000d;
        public static final int title_activity_help=0x7f0a000f;
        public static final int title_activity_level=0x7f0a0007;
        public static final int title_activity_levels=0x7f0a0003;
        public static final int title_activity_settings=0x7f0a0008;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080009;
        public static final int AppTheme=0x7f08000a;
        public static final int ButtonBar=0x7f08000c;
        public static final int ButtonBarButton=0x7f08000d;
        public static final int CustomTheme=0x7f080001;
        public static final int CustomWindowTitleBackground=0x7f080000;
        public static final int FullscreenActionBarStyle=0x7f08000e;
        public static final int FullscreenTheme=0x7f08000b;
        public static final int GameButton=0x7f080005;
        public static final int GameHeaderText=0x7f080004;
        public static final int HeaderText=0x7f080002;
        public static final int PauseDialogAnimation=0x7f080008;
        public static final int RoundText=0x7f080003;
        public static final int SettingButton=0x7f080006;
        public static final int mmqDialogTheme=0x7f080007;
    }
    public static final class styleable {
        public static final int[] ButtonBarContainerTheme={
            0x7f010000, 0x7f010001
        };
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle=1;
        public static final int ButtonBarContainerTheme_buttonBarStyle=0;
    }
    public static final class xml {
        public static final int data=0x7f050000;
    }
}
