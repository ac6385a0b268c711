package com.dornelin;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int bottom_nav_color = 0x7f060022;

    public static int brown_dark = 0x7f060029;

    public static int brown_light = 0x7f06002a;

    public static int brown_primary = 0x7f06002b;

    public static int brown_secondary = 0x7f06002c;

    public static int purple_200 = 0x7f0602f3;

    public static int purple_500 = 0x7f0602f4;

    public static int purple_700 = 0x7f0602f5;

    public static int teal_200 = 0x7f060302;

    public static int teal_700 = 0x7f060303;

    public static int white = 0x7f060308;

    public static int black = 0x7f060021;
  }

  public static final class dimen {
    private dimen() {}

    public static int activity_horizontal_margin = 0x7f070051;

    public static int activity_vertical_margin = 0x7f070052;
  }

  public static final class drawable {
    private drawable() {}

    public static int back = 0x7f08007c;

    public static int back_white = 0x7f08007d;

    public static int baseline_error_24 = 0x7f08007e;

    public static int cart = 0x7f080087;

    public static int close = 0x7f080088;

    public static int home = 0x7f0800f2;

    public static int home_selected = 0x7f0800f3;

    public static int ic_angel = 0x7f0800f4;

    public static int ic_hands = 0x7f0800fe;

    public static int ic_home = 0x7f0800ff;

    public static int ic_launcher_background = 0x7f080101;

    public static int ic_launcher_foreground = 0x7f080102;

    public static int ic_main_logo = 0x7f080106;

    public static int ic_map_pin = 0x7f080107;

    public static int ic_search = 0x7f08010c;

    public static int ic_settings = 0x7f08010e;

    public static int main_background = 0x7f08011b;

    public static int main_gradient_background = 0x7f08011c;

    public static int main_logo = 0x7f08011d;

    public static int map = 0x7f08011e;

    public static int map_pin = 0x7f08011f;

    public static int map_pin_angel_ico = 0x7f080120;

    public static int map_selected = 0x7f080121;

    public static int mommys_card = 0x7f08012c;

    public static int partners = 0x7f080160;

    public static int partners_selected = 0x7f080161;

    public static int search = 0x7f080162;

    public static int settings = 0x7f080163;

    public static int settings_selected = 0x7f080164;

    public static int splash_background = 0x7f080165;

    public static int splash_logo = 0x7f080166;

    public static int toolbar_border_bottom = 0x7f080168;

    public static int add_adv = 0x7f080078;

    public static int angel = 0x7f080079;
  }

  public static final class font {
    private font() {}

    public static int sfprodisplay_medium = 0x7f090001;

    public static int sfprodisplay_semibold = 0x7f090002;
  }

  public static final class id {
    private id() {}

    public static int nav_home = 0x7f0a0174;

    public static int nav_map = 0x7f0a0175;

    public static int nav_partners = 0x7f0a0176;

    public static int nav_placeholder = 0x7f0a0177;

    public static int nav_settings = 0x7f0a0178;
  }

  public static final class layout {
    private layout() {}

    public static int activity_splash = 0x7f0d001c;
  }

  public static final class menu {
    private menu() {}

    public static int bottom_navigation_menu = 0x7f0f0000;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f100000;

    public static int ic_launcher_round = 0x7f100001;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f12001c;

    public static int home = 0x7f120082;

    public static int map = 0x7f120097;

    public static int partners = 0x7f1200ee;

    public static int search = 0x7f1200f6;

    public static int settings = 0x7f1200fc;

    public static int title_dashboard = 0x7f120106;

    public static int title_home = 0x7f120107;

    public static int title_notifications = 0x7f120108;
  }

  public static final class style {
    private style() {}

    public static int Theme_DorneLin = 0x7f130299;

    public static int Theme_DorneLin_NoActionBar = 0x7f13029a;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f150000;

    public static int data_extraction_rules = 0x7f150001;
  }
}
