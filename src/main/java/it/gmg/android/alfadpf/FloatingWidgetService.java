/*
 * Shows a small overlay window above other apps and updates its images and text from
 * EcuValueEvent. onCreate inflates a vertical or inline layout as chosen in the default
 * preferences, adds it to the WindowManager at a stored position, and attaches the click and drag
 * listeners. onDestroy unregisters and removes the view. Four parameter ordinals drive the
 * display: one sets a level image and text, one switches an alert state on and off (which
 * overrides that display and may play a sound), one sets a value text, and one picks the icon
 * image. A ServiceRestartEvent stops the service.
 */
package it.gmg.android.alfadpf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import it.gmg.android.alfadpf.UI.TextViewEx1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.EcuValueEvent;
import events.ProVersionEvent;
import events.ServiceRestartEvent;

public class FloatingWidgetService extends Service
{
    public static final int DEFAULT_FLAGS = 0;

    public final SoundPlayer notifier = new SoundPlayer(this);
    public View widgetView;
    public ImageView iconView;
    public TextViewEx1 valueTextView;
    public ImageView indicatorView;
    public TextView valueView;
    /**
     * isAlertShown is true while the last ordinal-4 value was non-zero; during that time ordinal-3
     * updates leave the indicator and the text alone.
     */
    public boolean isProVersion = false, isAlertShown = false;

    public WindowManager windowManager;

    /**
     * Returning null means clients cannot bind to the service; it has to be started.
     */
    @Override public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override public final void onCreate()
    { super.onCreate();
        if (!EventBus.getDefault().isRegistered(this))
        { EventBus.getDefault().register(this); }

        final SharedPreferences floatingStore;
        // On Android N and later the default preferences file is opened by name with MODE_PRIVATE,
        // and older versions use the PreferenceManager helper, so both read the same file.
        floatingStore = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE)
                : PreferenceManager.getDefaultSharedPreferences(this);
        boolean orientationV = floatingStore.getBoolean("pref_floating_widget_orientation_vertical", false);
        if (orientationV)
        { widgetView = LayoutInflater.from(this).inflate(R.layout.widget_vertical, null);
        }
        else
        { widgetView = LayoutInflater.from(this).inflate(R.layout.widget_inline, null);
        }

        androidx.activity.result.d_2.y(13, EventBus.getDefault());

        int LAYOUT_FLAG;

        // From Android O, app overlays must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE is used below
        // that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        { LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY; }
        else
        { LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE; }

        // FLAG_NOT_FOCUSABLE sends key input to the window underneath, so the overlay does not
        // take focus from the app it sits on.
        WindowManager.LayoutParams wmLayout = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, LAYOUT_FLAG, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        wmLayout.gravity = Gravity.START | Gravity.TOP;        //Initially view will be added to top-left corner
        // The offsets count from the top-left corner because of the gravity set above; with
        // nothing stored, the widget starts at 0,0.
        wmLayout.x = floatingStore.getInt("FloatingWidgetX", 0);
        wmLayout.y = floatingStore.getInt("FloatingWidgetY", 0);

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (windowManager != null) windowManager.addView(widgetView, wmLayout);

        // These lookups run on widgetView itself, which exists whether or not it was added to the
        // window.
        iconView = widgetView.findViewById(R.id.iconWidget);
        valueTextView = widgetView.findViewById(R.id.value_widget);
        indicatorView = widgetView.findViewById(R.id.levelIndicator);
        valueView = widgetView.findViewById(R.id.levelValue);

        View closeWidget = widgetView.findViewById(R.id.icon_layout_widget);
        closeWidget.setOnClickListener(new NavigationClickListener(this, 0));

        closeWidget.setOnTouchListener(new WidgetDragListener(this, wmLayout, floatingStore));
    }

    @Override public final void onDestroy()
    {
        try
        { EventBus.getDefault().unregister(this);
        } catch (IllegalStateException ignored) {}

        // Removing the view keeps the overlay window from outliving the service.
        if (widgetView != null) windowManager.removeView(widgetView);
        super.onDestroy();
    }


    /**
     * Stopping the service leads to onDestroy, which removes the overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvCloseFloatingWidget(ServiceRestartEvent event)
    { stopSelf(); }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvIsProVersion(ProVersionEvent event)
    { isProVersion = true; }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcuValueChanged(EcuValueEvent event)
    { String val; double vx;
        switch (event.parameter.ordinal())
        { case 3: if (!isProVersion) event.value.value = "*";
                if (!isAlertShown)
                { val = event.value.value; vx = Double.parseDouble(val);
                    // The thresholds pick the level image: 39.9 gives level 0, 40 to 79.9 gives
                    // level 1, and 80 or more gives level 2.
                    if (vx < 40) indicatorView.setImageResource(R.mipmap.ic_level_0);
                    else if (vx < 80) indicatorView.setImageResource(R.mipmap.ic_level_1);
                    else indicatorView.setImageResource(R.mipmap.ic_level_2);

                    val = StringUtils.joinThree(event.value.value, " ", event.value.unit);
                    valueView.setText(val);
                } break;
            case 4:
                if (!isProVersion) event.value.value = "*";
                vx = Float.parseFloat(event.value.value);
                // Any non-zero value, positive or negative, counts as the alert state. The end
                // sound plays only on the change from alert to no alert, and only if
                // AppUtil.isBeepOnDpfRegen allows it.
                if (vx == 0)
                { if (isAlertShown)
                    { if (AppUtil.isBeepOnDpfRegen(this))
                            notifier.play(R.raw.warning_regen_end);
                    }
                    isAlertShown = false;
                }
                else
                { indicatorView.setImageResource(R.mipmap.ic_warn_32dp);
                    val = StringUtils.joinThree(event.value.value, " ", event.value.unit);
                    valueView.setText(val);
                    // The start sound likewise plays only when the alert begins: for values 0, 5,
                    // 7, 0 it plays at 5, nothing plays at 7, and the end sound plays at the final
                    // 0.
                    if (!isAlertShown)
                    { if (AppUtil.isBeepOnDpfRegen(this))
                            notifier.play(R.raw.warning_regen_start);
                    }
                    isAlertShown = true;
                } break;
            case 36:
                if (!isProVersion) event.value.value = "*";
                // valueTextView is null-checked because findViewById returns null when the chosen
                // layout has no view with that id.
                if (valueTextView != null) valueTextView.setText(event.value.value);
                break;
            case 25:
                if (!isProVersion) event.value.value = "*";
                String gearValue = event.value.value;
                // Upper-casing lets "r" match "R". Any value other than R or 1 to 8, such as "N"
                // or "*", falls through to the default icon.
                if (iconView != null)
                { gearValue = gearValue.toUpperCase();
                    switch (gearValue)
                    { case "R":
                        iconView.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.ic_gear_speedr1_24dp));
                        break;
                        case "1":
                            iconView.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.ic_gear_speed1_24dp));
                            break;
                        case "2":
                            iconView.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.ic_gear_speed2_24dp));
                            break;
                        case "3":
                            iconView.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.ic_gear_speed3_24dp));
                            break;
                        case "4":
                            iconView.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.ic_gear_speed4_24dp));
                            break;
                        case "5":
                            iconView.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.ic_gear_speed5_24dp));
                            break;
                        case "6":
                            iconView.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.ic_gear_speed6_24dp));
                            break;
                        case "7":
                            iconView.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.ic_gear_speed7_24dp));
                            break;
                        case "8":
                            iconView.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.ic_gear_speed8_24dp));
                            break;
                        default:
                            iconView.setImageDrawable(getApplicationContext().getDrawable(R.mipmap.ic_gear_speedu_24dp));
                            break;
                    }
                }

                break;
        }
    }
}
