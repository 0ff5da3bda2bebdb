/*
 * Robolectric harness that launches activities and dumps what they show. It takes the activity
 * from the -Dactivity property, or else every launcher activity of the app. Each one is run
 * through setup, and the main looper is drained for about two seconds. It then prints the visible
 * texts depth first and saves a PNG of the decor view under target/screens.
 */
package com.talvetor.palmHospital;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in Robolectric (not a test of its own): the activity named by -Dactivity, or each
 * launcher activity in turn; prints the texts on screen and writes target/screens/NAME.png.
 * The server replacement must be running (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        List<String> names = new ArrayList<String>();
        String named = System.getProperty("activity", "");
        if (named.length() > 0) {
            // A bare name such as waittingDiagnose.WaitingInputActivity gets the app package as a
            // prefix; a name starting with com. is used as it is.
            names.add(named.startsWith("com.") ? named : "com.talvetor.palmHospital." + named);
        } else {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launcher, 0)) {
                names.add(info.activityInfo.name);
            }
        }
        new File("target/screens").mkdirs();
        for (String name : names) {
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class))
                    .setup().get();
            // 200 rounds of a 10 ms sleep followed by a looper idle give background work about two
            // seconds to post its results to the main thread before the screen is read.
            for (int i = 0; i < 200; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + name + " (" + activity.getTitle() + ")");
            printTexts(root);
            // A view that has not been laid out can be 0 wide or high, and createBitmap rejects a
            // zero size, so each side is at least 1 pixel.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The file takes the simple class name: com.x.MainActivity is written as
            // MainActivity.png.
            String file = "target/screens/" + name.substring(name.lastIndexOf('.') + 1) + ".png";
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("   screenshot: " + file);
        }
    }

    private void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden or gone
        // children print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
