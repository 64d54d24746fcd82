/*
 * Robolectric tests run against the app package on SDK 35 and check three things through the
 * shared application context. The first finds the manifest's launcher activity and checks its
 * title and fullscreen flag. The second checks, by reflection, that every generated id in both R
 * classes resolves back to its own type and name. The third checks how LoadingImageView's
 * styleable attributes are read.
 */
package com.vg.prisonescape.stealth.survival.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.WindowManager;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launcherStartsFullscreen() throws Exception {
        // The class name comes from the manifest's launch intent, so the test follows whichever
        // activity is declared as launcher.
        String launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
        // setupActivity takes the activity through create, start and resume, so window flags set
        // in onCreate are applied.
        Activity activity = Robolectric.setupActivity(Class.forName(launcher).asSubclass(Activity.class));
        assertEquals("Prison Escape", activity.getTitle().toString());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        for (Class<?> r : new Class<?>[] {R.class, com.vg.prisonescape.stealth.survival.mission.resources.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                // The styleable fields hold int arrays and attribute indices, not resource ids, so
                // getInt would fail on them or look them up wrongly.
                if (type.getSimpleName().equals("styleable")) continue;
                for (Field field : type.getFields()) {
                    assertEquals(type.getSimpleName(), context.getResources().getResourceTypeName(field.getInt(null)));
                    assertEquals(field.getName(), context.getResources().getResourceEntryName(field.getInt(null)));
                }
            }
        }
    }

    @Test
    public void loadingImageViewReadsItsAttributes() {
        // The attribute set names only two attributes, so circleCrop falls back to the default
        // passed in.
        TypedArray read = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
                .addAttribute(R.attr.imageAspectRatio, "1.5").build(), R.styleable.LoadingImageView);
        assertEquals(2, read.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, 0));
        assertEquals(1.5f, read.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
        // circleCrop was not set, so the default true is returned.
        assertTrue(read.getBoolean(R.styleable.LoadingImageView_circleCrop, true));
        read = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.circleCrop, "true").build(), R.styleable.LoadingImageView);
        assertTrue(read.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
    }
}
