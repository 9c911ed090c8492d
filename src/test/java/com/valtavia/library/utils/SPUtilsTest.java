/*
 * Checks the SPUtils key-value store in one pass: missing keys give the defaults, stored boolean,
 * int and string values come back through both the typed getters and the generic get, and clear
 * brings every default back.
 */
package com.valtavia.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valtavia.library.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class SPUtilsTest {

    @Test
    public void keepsEachTypeAndItsDefaultsUntilCleared() {
        // Before any put, a missing string key reads as an empty string.
        assertEquals("", SPUtils.getString("uid"));
        assertEquals(1, SPUtils.getInt("role", 1));
        assertEquals(false, SPUtils.get("isLogin", false));

        SPUtils.put("isLogin", true);
        SPUtils.put("role", 3);
        SPUtils.put("uid", "42");

        assertEquals(true, SPUtils.get("isLogin", false));
        assertTrue(SPUtils.getBoolean("isLogin", false));
        assertEquals(3, SPUtils.getInt("role", 1));
        // The generic get with an Integer default returns the stored 3, not the default.
        assertEquals(3, SPUtils.get("role", 1));
        assertEquals("42", SPUtils.getString("uid"));

        // After clear every key reads as missing again, so each getter falls back to its default.
        SPUtils.clear();
        assertEquals("", SPUtils.getString("uid"));
        assertEquals(1, SPUtils.getInt("role", 1));
        assertFalse(SPUtils.getBoolean("isLogin", false));
    }
}
