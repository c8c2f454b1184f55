/*
 * Checks the state the application builds as it starts: the static context is this application,
 * api is set, and a push id arrives once the main looper runs.
 */
package com.pelsaren.qczzhsy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

public class QcAppTest extends JobTest {

    @Test
    public void startKeepsTheContextAndGetsWeChatAndAPushId() {
        assertSame(app(), QcApp.getAppContext());
        assertNotNull(QcApp.api);
        // Cleared first, so the final assertion proves the id is filled in by work queued on the
        // main looper rather than left over from start.
        QcApp.pushRid = null;
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(QcApp.pushRid);
    }
}
