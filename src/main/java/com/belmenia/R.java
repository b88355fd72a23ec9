package com.belmenia;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f060000;
        public static final int ga_reportUncaughtExceptions=0x7f060001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int background3=0x7f020000;
        public static final int ball=0x7f020001;
        public static final int ball_button=0x7f020002;
        public static final int bg1=0x7f020003;
        public static final int bg2=0x7f020004;
        public static final int bg3=0x7f020005;
        public static final int bg4=0x7f020006;
        public static final int bg5=0x7f020007;
        public static final int bg6=0x7f020008;
        public static final int bomb=0x7f020009;
        public static final int carril=0x7f02000a;
        public static final int chick=0x7f02000b;
        public static final int clown_button=0x7f02000c;
        public static final int duck_button=0x7f02000d;
        public static final int ducks_button=0x7f02000e;
        public static final int fondo=0x7f02000f;
        public static final int hole=0x7f020010;
        public static final int ic_launcher=0x7f020011;
        public static final int icon=0x7f020012;
        public static final int joystick=0x7f020013;
        public static final int joystick_bg=0x7f020014;
        public static final int main_background=0x7f020015;
        public static final int main_bg=0x7f020016;
        public static final int mole=0x7f020017;
        public static final int mole_button=0x7f020018;
        public static final int nature=0x7f020019;
        public static final int nature2=0x7f02001a;
        public static final int obstaculo100=0x7f02001b;
        public static final int obstaculo200=0x7f02001c;
        public static final int obstaculo300=0x7f02001d;
        public static final int pato1=0x7f02001e;
        public static final int pato5=0x7f02001f;
        public static final int pointer=0x7f020020;
        public static final int roller_button=0x7f020021;
        public static final int splash=0x7f020022;
        public static final int subiendo=0x7f020023;
        public static final int target=0x7f020024;
        public static final int vagon=0x7f020025;
    }
    public static final class id {
        public static final int action_settings=0x7f0a000c;
        public static final int ball=0x7f0a0008;
        public static final int ball2=0x7f0a0006;
        public static final int ball3=0x7f0a0007;
        public static final int ducks=0x7f0a0000;
        public static final int ducks2=0x7f0a0001;
        public static final int ducks3=0x7f0a0002;
        public static final int mole=0x7f0a0004;
        public static final int mole2=0x7f0a0003;
        public static final int mole3=0x7f0a0005;
        public static final int roller=0x7f0a0009;
        public static final int roller2=0x7f0a000a;
        public static final int roller3=0x7f0a000b;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int splash=0x7f030001;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class raw {
        public static final int niveles=0x7f040000;
        public static final int sound_bomb=0x7f040001;
        public static final int sound_chick=0x7f040002;
        public static final int sound_mallard=0x7f040003;
        public static final int sound_mole=0x7f040004;
        public static final int sound_rebound=0x7f040005;
        public static final int sound_shoot=0x7f040006;
        public static final int sound_swan=0x7f040007;
        public static final int sound_throw=0x7f040008;
        public static final int success=0x7f040009;
    }
    public static final class string {
        public static final int action_settings=0x7f050002;
        public static final int app_name=0x7f050001;
        public static final int ballButton=0x7f050009;
        public static final int ducksButton=0x7f050008;
        public static final int game_over=0x7f050005;
        public static final int ga_trackingId=0x7f050000;
        public static final int moleButton=0x7f05000a;
        public static final int play=0x7f050003;
        public static final int restart=0x7f050007;
        public static final int rollerButton=0x7f05000b;
        public static final int select_new_game=0x7f05000c;
        public static final int win=0x7f050004;
        public static final int your_score_is=0x7f050006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
