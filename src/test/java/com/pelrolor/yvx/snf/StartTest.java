/*
 * With a stored profile and no records, the launcher path reaches home showing the start-measure
 * button and no history section.
 */
package com.pelrolor.yvx.snf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.core.shared.common.util.PreferenceUtil;

public class StartTest extends AppTestBase {

    @Test
    public void launcherReachesEmptyHome() {
        PreferenceUtil.setHasUserInfo(true);
        SplashActivity splash = launch();
        idle(2000);
        MainActivity main = next(splash);
        assertTrue(shown(main, R.id.ivStartDetect));
        assertFalse(shown(main, R.id.lnHistory));
    }
}
