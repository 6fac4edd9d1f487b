package com.telvavo.jyc;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int a1=0x7f020000;
        public static final int a10=0x7f020001;
        public static final int a11=0x7f020002;
        public static final int a12=0x7f020003;
        public static final int a13=0x7f020004;
        public static final int a14=0x7f020005;
        public static final int a15=0x7f020006;
        public static final int a16=0x7f020007;
        public static final int a17=0x7f020008;
        public static final int a18=0x7f020009;
        public static final int a19=0x7f02000a;
        public static final int a2=0x7f02000b;
        public static final int a20=0x7f02000c;
        public static final int a21=0x7f02000d;
        public static final int a22=0x7f02000e;
        public static final int a23=0x7f02000f;
        public static final int a24=0x7f020010;
        public static final int a25=0x7f020011;
        public static final int a26=0x7f020012;
        public static final int a3=0x7f020013;
        public static final int a4=0x7f020014;
        public static final int a5=0x7f020015;
        public static final int a6=0x7f020016;
        public static final int a7=0x7f020017;
        public static final int a8=0x7f020018;
        public static final int a9=0x7f020019;
        public static final int b1=0x7f02001a;
        public static final int b10=0x7f02001b;
        public static final int b11=0x7f02001c;
        public static final int b12=0x7f02001d;
        public static final int b13=0x7f02001e;
        public static final int b14=0x7f02001f;
        public static final int b15=0x7f020020;
        public static final int b16=0x7f020021;
        public static final int b17=0x7f020022;
        public static final int b18=0x7f020023;
        public static final int b19=0x7f020024;
        public static final int b2=0x7f020025;
        public static final int b20=0x7f020026;
        public static final int b21=0x7f020027;
        public static final int b22=0x7f020028;
        public static final int b23=0x7f020029;
        public static final int b24=0x7f02002a;
        public static final int b25=0x7f02002b;
        public static final int b26=0x7f02002c;
        public static final int b3=0x7f02002d;
        public static final int b4=0x7f02002e;
        public static final int b5=0x7f02002f;
        public static final int b6=0x7f020030;
        public static final int b7=0x7f020031;
        public static final int b8=0x7f020032;
        public static final int b9=0x7f020033;
        public static final int bj=0x7f020034;
        public static final int dc_001=0x7f020035;
        public static final int dc_002=0x7f020036;
        public static final int down1=0x7f020037;
        public static final int down2=0x7f020038;
        public static final int ic_launcher=0x7f020039;
        public static final int jyc=0x7f02003a;
        public static final int shu=0x7f02003b;
        public static final int up1=0x7f02003c;
        public static final int up2=0x7f02003d;
        public static final int yun=0x7f02003e;
    }
    public static final class id {
        public static final int answer=0x7f06001d;
        public static final int answerA=0x7f06001e;
        public static final int answerB=0x7f060020;
        public static final int answerC=0x7f060022;
        public static final int btn01=0x7f060001;
        public static final int btn02=0x7f060002;
        public static final int btn03=0x7f060003;
        public static final int btn04=0x7f060004;
        public static final int btn05=0x7f060005;
        public static final int btn06=0x7f060006;
        public static final int btn07=0x7f060007;
        public static final int btn08=0x7f060008;
        public static final int btn10=0x7f060009;
        public static final int btn11=0x7f06000a;
        public static final int btn12=0x7f06000b;
        public static final int btn13=0x7f06000c;
        public static final int btn14=0x7f06000d;
        public static final int btn15=0x7f06000e;
        public static final int btn16=0x7f06000f;
        public static final int btn17=0x7f060010;
        public static final int btn18=0x7f060011;
        public static final int btn19=0x7f060012;
        public static final int btn20=0x7f060013;
        public static final int btn23=0x7f060014;
        public static final int btn24=0x7f060015;
        public static final int btn25=0x7f060016;
        public static final int btn26=0x7f060017;
        public static final int btn_down=0x7f060019;
        public static final int btn_up=0x7f060018;
        public static final int dcA=0x7f06001f;
        public static final int dcB=0x7f060021;
        public static final int dcC=0x7f060023;
        public static final int horizontalScrollView=0x7f060000;
        public static final int img=0x7f06001a;
        public static final int img1=0x7f06001b;
        public static final int title=0x7f06001c;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int all_right=0x7f040000;
        public static final int data_a=0x7f040001;
        public static final int data_b=0x7f040002;
        public static final int data_c=0x7f040003;
        public static final int data_d=0x7f040004;
        public static final int data_e=0x7f040005;
        public static final int data_f=0x7f040006;
        public static final int data_g=0x7f040007;
        public static final int data_h=0x7f040008;
        public static final int data_j=0x7f040009;
        public static final int data_k=0x7f04000a;
        public static final int data_l=0x7f04000b;
        public static final int data_m=0x7f04000c;
        public static final int data_n=0x7f04000d;
        public static final int data_o=0x7f04000e;
        public static final int data_p=0x7f04000f;
        public static final int data_q=0x7f040010;
        public static final int data_r=0x7f040011;
        public static final int data_s=0x7f040012;
        public static final int data_t=0x7f040013;
        public static final int data_w=0x7f040014;
        public static final int data_x=0x7f040015;
        public static final int data_y=0x7f040016;
        public static final int data_z=0x7f040017;
        public static final int low_of_60=0x7f040018;
        public static final int low_of_80=0x7f040019;
        public static final int overr=0x7f04001a;
        public static final int right=0x7f04001b;
        public static final int right_again=0x7f04001c;
        public static final int trrible=0x7f04001d;
        public static final int wrong=0x7f04001e;
        public static final int wrong_again=0x7f04001f;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
