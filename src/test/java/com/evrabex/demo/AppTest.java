/*
 * Checks that the launcher intent opens MainActivity under MyApplication, that every btn_cpp_
 * button exists and that startup ends with the 初始化成功 toast, and that R's ids match aapt's R.txt.
 */
package com.evrabex.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.mitalio.loexu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void demoScreenStartsFromTheLauncherAndInitialises() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		assertEquals(MyApplication.class, RuntimeEnvironment.getApplication().getClass());

		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// Every R.id field starting with btn_cpp_ must resolve to a view in the started layout.
		for (Field f : R.id.class.getFields()) {
			if (f.getName().startsWith("btn_cpp_")) {
				assertNotNull(f.getName(), (Button) activity.findViewById(f.getInt(null)));
			}
		}
		// Idling the main looper lets the posted init result show its toast.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aaptKeepsTheCheckedInIds() throws Exception {
		int checked = 0;
		for (String line : Files.readAllLines(Paths.get("target/aapt/R.txt"))) {
			// Each R.txt line reads 'int TYPE NAME VALUE', so p[1] names the nested R class, p[2]
			// the field and p[3] the value that Integer.decode parses.
			String[] p = line.split(" ");
			Class<?> type = Class.forName(R.class.getName() + "$" + p[1]);
			try {
				assertEquals(line, Integer.decode(p[3]).intValue(), type.getField(p[2]).getInt(null));
				checked++;
			} catch (NoSuchFieldException notInR) {
				// an id that only the res folder names (textview, button)
			}
		}
		// Exactly 15 ids must match; names missing from R are skipped and not counted.
		assertEquals(15, checked);
	}
}
