/*
 * Groups static one-call wrappers around Android views, notification channels, canvas and text
 * drawing, and java.nio file operations. Each method forwards its arguments to a single platform
 * call and returns that call's result. The two notification helpers share one channel id, so a
 * channel built by b and registered elsewhere can later be fetched by a.
 */
package androidx.car.app.navigation.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextPaint;

import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.AclEntry;
import java.nio.file.attribute.AclEntryType;
import java.nio.file.attribute.FileAttribute;

public abstract class c_2 {
    public static void A(TextInputLayout textInputLayout) {
        // The value 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        textInputLayout.setImportantForAutofill(1);
    }

    public static boolean C(Path path) {
        // An empty LinkOption array means symbolic links are followed.
        return Files.isDirectory(path, new LinkOption[0]);
    }

    public static boolean D(Path path) {
        return Files.isRegularFile(path, new LinkOption[0]);
    }

    public static NotificationChannel a(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel b(String str) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH.
        return new NotificationChannel("com.google.android.gms.availability", str, 4);
    }

    public static Path j(Path path, FileAttribute<?>[] fileAttributeArr) throws IOException {
        // A null suffix makes createTempFile use ".tmp".
        return Files.createTempFile(path, "FileBackedOutputStream", null, fileAttributeArr);
    }

    public static AclEntry.Builder l(AclEntry.Builder builder) {
        return builder.setType(AclEntryType.ALLOW);
    }

    public static void w(Canvas canvas, RectF rectF) {
        // Later drawing on this canvas skips the given rectangle.
        canvas.clipOutRect(rectF);
    }

    public static void x(TextPaint textPaint, String str) {
        textPaint.setFontVariationSettings(str);
    }
}
