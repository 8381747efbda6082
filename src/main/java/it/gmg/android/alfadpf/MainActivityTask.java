package it.gmg.android.alfadpf;

public final class MainActivityTask implements Runnable {
    public final MainActivity activity;
    public final int index;

    public MainActivityTask(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity;
        switch (this.index) {
            case 0:
                activity = this.activity;
                k2.f builder = new k2.f(activity);
                builder.h(R.string.message);
                builder.a(R.string.purchase_error_restart_retry);
                builder.f(R.string.ok);
                builder.g();
                activity.initDrawer();
                return;
            case 1:
                this.activity.checkPurchases();
                return;
            case 2:
                activity = this.activity;
                k2.f builder2 = new k2.f(activity);
                builder2.h(R.string.purchases_removing);
                builder2.a(R.string.device_config_published);
                builder2.f(R.string.ok);
                builder2.g();
                activity.initDrawer();
                return;
            case 3:
                activity = this.activity;
                k2.f builder3 = new k2.f(activity);
                builder3.h(R.string.purchases_removing);
                builder3.a(R.string.device_config_published);
                builder3.f(R.string.ok);
                builder3.g();
                activity.initDrawer();
                return;
            default:
                activity = this.activity;
                k2.f builder4 = new k2.f(activity);
                builder4.h(R.string.purchases_removing);
                builder4.a(R.string.device_config_published);
                builder4.f(R.string.ok);
                builder4.g();
                activity.initDrawer();
                return;
        }
    }
}
