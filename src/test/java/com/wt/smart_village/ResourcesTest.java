package com.wt.smart_village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;

import com.wt.smart_village.databinding.ActMainBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource step: layouts inflate through their binding classes and every id stays where the R files pin it. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void bindingInflatesAndIdsArePinned() {
        Application app = RuntimeEnvironment.getApplication();
        ActMainBinding binding = ActMainBinding.inflate(LayoutInflater.from(app));
        int id = app.getResources().getIdentifier("button7", "id", app.getPackageName());
        assertEquals(2131230897, id);
        assertSame(binding.button7, binding.getRoot().findViewById(id));
        // The literal mipmap id the code passes (QrCodeDialog, GuideVideoPlayerHelper) resolves to a drawable.
        assertEquals("pic_placeholder", app.getResources().getResourceEntryName(2131558410));
        assertNotNull(app.getDrawable(2131558410));
        assertEquals(com.valtavia.library.R.layout.base_loading,
                app.getResources().getIdentifier("base_loading", "layout", app.getPackageName()));
    }
}
