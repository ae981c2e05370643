package com.lanrifen.component;

import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.LoginScreens.lastToast;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Process;

import com.lanrifen.mvp.ui.GuideActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/**
 * What the Application sets up when the app starts: the push service (its stand-in) at once, and
 * the logger, crash handler and crash reporting in InitializeService's job.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupServicesJobTest {
    /**
     * Captured when the test object is built and restored in tearDown, so the crash handler the
     * job installs does not stay for later tests.
     */
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        closeAll();
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void pushStartsAndTheCrashHandlerTakesUncaughtErrors() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the Application (created as at an app start) has started the push service...
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").stream().anyMatch(l -> l.msg.startsWith("init")));
        // ...and handed the rest of its set-up to the job scheduler as InitializeService's work
        JobInfo job = shadowOf(app.getSystemService(JobScheduler.class)).getPendingJob(1);
        // The job is looked up by id 1.
        assertNotNull(job);
        assertEquals(InitializeService.class.getName(), job.getService().getClassName());

        // the system runs the job; the platform's own handler (which ends the process) is there first
        List<Throwable> platform = new ArrayList<>();
        // Installed before the job runs, so the crash handler takes this recorder as the previous
        // handler it passes errors to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> platform.add(e));
        InitializeService service = Robolectric.buildService(InitializeService.class).create().get();
        // Calling onHandleWork directly runs the job's work on the test thread.
        service.onHandleWork(new Intent("initApplication"));

        // an uncaught error (the crash reporter, set up last, sees it first and hands it on): the
        // crash handler passes it to the platform's handler, tells the user, closes every screen
        // and ends the process
        GuideActivity screen = open(GuideActivity.class, null);
        RuntimeException crash = new IllegalStateException("boom");
        // The handler is called directly; a real throw would end the test instead.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, platform.get(0));
        assertEquals("抱歉,程序发生异常即将退出", lastToast());
        assertTrue(screen.isFinishing());
        // Robolectric only records the kill, so the test JVM keeps running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
