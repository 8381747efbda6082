package androidx.activity.result;

import org.greenrobot.eventbus.EventBus;

import events.ServiceStateEvent;

/**
 * Shared helpers the tree calls under this name: string joins, gauge maths and the page post.
 */
public final class d_2 {
    public static String C(String a, String b) {
        return a + b;
    }

    public static String q(String a, String b) {
        return a + b;
    }

    public static StringBuilder u(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    public static StringBuilder w(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String r(String a, String b, String c, int d, String e) {
        return a + b + c + d + e;
    }

    public static StringBuilder t(String s) {
        return new StringBuilder(s);
    }

    public static double i(double angle, double radius, double center) {
        return Math.sin(angle) * radius + center;
    }

    public static float j(float target, float current, float factor, float base) {
        return (target - current) * factor + base;
    }

    /** Tells the service which page is on screen. */
    public static void y(int page, EventBus bus) {
        bus.post(new ServiceStateEvent(page));
    }
}
