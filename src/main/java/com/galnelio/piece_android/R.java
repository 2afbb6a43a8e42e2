package com.galnelio.piece_android;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f050021;

    public static final int ic_launcher_background = 0x7f05005e;

    public static final int purple_200 = 0x7f05024f;

    public static final int purple_500 = 0x7f050250;

    public static final int purple_700 = 0x7f050251;

    public static final int status_bar = 0x7f050258;

    public static final int teal_200 = 0x7f05025f;

    public static final int teal_700 = 0x7f050260;

    public static final int white = 0x7f050263;

    private color() {}
  }

  public static final class drawable {
    public static final int ic_community_active = 0x7f070082;

    public static final int ic_community_inactive = 0x7f070083;

    public static final int ic_content_active = 0x7f070084;

    public static final int ic_content_inactive = 0x7f070085;

    public static final int ic_item_active = 0x7f070086;

    public static final int ic_item_inactive = 0x7f070087;

    public static final int ic_launcher_background = 0x7f070089;

    public static final int ic_launcher_foreground = 0x7f07008a;

    public static final int ic_program_active = 0x7f070092;

    public static final int ic_program_inactive = 0x7f070093;

    public static final int ic_splash = 0x7f070094;

    public static final int ic_welfare_active = 0x7f070095;

    public static final int ic_welfare_inactive = 0x7f070096;

    public static final int selector_community = 0x7f0700db;

    public static final int selector_content = 0x7f0700dc;

    public static final int selector_item = 0x7f0700dd;

    public static final int selector_program = 0x7f0700de;

    public static final int selector_welfare = 0x7f0700df;

    public static final int splash = 0x7f0700e0;

    private drawable() {}
  }

  public static final class id {
    public static final int bottomNavigationView = 0x7f08005e;

    public static final int community = 0x7f08007a;

    public static final int container = 0x7f08007e;

    public static final int content = 0x7f08007f;

    public static final int item = 0x7f0800e3;

    public static final int program = 0x7f080151;

    public static final int progressBar2 = 0x7f080152;

    public static final int webView = 0x7f0801d8;

    public static final int welfare = 0x7f0801d9;

    private id() {}
  }

  public static final class layout {
    public static final int activity_main = 0x7f0b001c;

    public static final int dialog_loading = 0x7f0b002d;

    private layout() {}
  }

  public static final class menu {
    public static final int bottom_navigation = 0x7f0d0000;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0e0000;

    public static final int ic_launcher_round = 0x7f0e0001;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name = 0x7f10001c;

    public static final int bottom_navigation_community = 0x7f10001e;

    public static final int bottom_navigation_content = 0x7f10001f;

    public static final int bottom_navigation_item = 0x7f100020;

    public static final int bottom_navigation_program = 0x7f100021;

    public static final int bottom_navigation_welfare = 0x7f100022;

    public static final int url_default_community = 0x7f100093;

    public static final int url_default_content = 0x7f100094;

    public static final int url_default_home = 0x7f100095;

    public static final int url_default_item = 0x7f100096;

    public static final int url_default_program = 0x7f100097;

    public static final int url_default_welfare = 0x7f100098;

    public static final int url_keyword_community = 0x7f100099;

    public static final int url_keyword_community2 = 0x7f10009a;

    public static final int url_keyword_content = 0x7f10009b;

    public static final int url_keyword_item = 0x7f10009c;

    public static final int url_keyword_login = 0x7f10009d;

    public static final int url_keyword_program = 0x7f10009e;

    public static final int url_keyword_register = 0x7f10009f;

    public static final int url_keyword_register_form = 0x7f1000a0;

    public static final int url_keyword_welfare = 0x7f1000a1;

    private string() {}
  }

  public static final class style {
    public static final int SplashTheme = 0x7f110170;

    public static final int Theme_Piece_android = 0x7f110249;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f130000;

    public static final int data_extraction_rules = 0x7f130001;

    private xml() {}
  }
}
