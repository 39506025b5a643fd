package zenmero.re;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int background_a=0x7f020001;
        public static final int balance=0x7f020002;
        public static final int btn_check_on_pressed=0x7f020003;
        public static final int btn_close_normal=0x7f020004;
        public static final int ep_logo=0x7f020005;
        public static final int ep_logo1=0x7f020006;
        public static final int ic_l1auncher=0x7f020007;
        public static final int ic_lau1ncher=0x7f020008;
        public static final int ic_launcher=0x7f020009;
        public static final int ic_launcher1=0x7f02000a;
        public static final int ico=0x7f02000b;
        public static final int id_dd=0x7f02000c;
        public static final int iikkk=0x7f02000d;
        public static final int mesage=0x7f02000e;
        public static final int message=0x7f02000f;
        public static final int report=0x7f020010;
        public static final int rt=0x7f020011;
        public static final int s_back=0x7f020012;
        public static final int s_balance=0x7f020013;
        public static final int s_report=0x7f020014;
        public static final int s_set=0x7f020015;
        public static final int s_setting=0x7f020016;
        public static final int set=0x7f020017;
        public static final int setting=0x7f020018;
        public static final int ss_back=0x7f020019;
        public static final int ss_balance=0x7f02001a;
        public static final int ss_message=0x7f02001b;
        public static final int ss_report=0x7f02001c;
        public static final int ss_set=0x7f02001d;
        public static final int ss_setting=0x7f02001e;
    }
    public static final class id {
        public static final int button1=0x7f050006;
        public static final int button2=0x7f050007;
        public static final int button3=0x7f050001;
        public static final int button4=0x7f050003;
        public static final int editText1=0x7f050005;
        public static final int imageButton1=0x7f05000a;
        public static final int imageButton2=0x7f05000b;
        public static final int imageButton3=0x7f05000c;
        public static final int imageButton4=0x7f05000d;
        public static final int imageButton5=0x7f05000e;
        public static final int imageButton6=0x7f050009;
        public static final int textView1=0x7f050004;
        public static final int textView2=0x7f050000;
        public static final int textView3=0x7f050002;
        public static final int webView1=0x7f050008;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int errorconnect=0x7f030001;
        public static final int ipmain=0x7f030002;
        public static final int main=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
