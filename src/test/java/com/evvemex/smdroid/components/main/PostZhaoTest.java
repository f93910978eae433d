package com.evvemex.smdroid.components.main;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evvemex.smdroid.AppCase;
import com.evvemex.smdroid.R;

import org.junit.Test;

public class PostZhaoTest extends AppCase {

    /** No screen that the app reaches gives a user a role, so no one is a merchant (identity 4) here. */
    @Test
    public void theTenderButtonIsOpenToMerchantsOnly() {
        assertNull(started(publishPanel(R.id.zhao_btn)));
        assertTrue(tip().contains("此功能仅对商人开放！"));
    }
}
