/*
 * Builds the whole example flow inside one JUnit test. It starts the local fusion server on the
 * API URL's port and shows the splash. It launches the game activity with the intent the splash
 * started, then waits until the channel holds a payment. Finally it presses back and checks that
 * the channel was destroyed and the game is finishing.
 */
package x1;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.pgame.sdkall.QYManager;
import com.sun.net.httpserver.HttpServer;

import fusionserver.FusionServer;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Runs the app with Robolectric as its Android host; exits 0 only when each step happened. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        // Each failure's full trace is printed, since the exit code alone does not tell which step
        // broke.
        result.getFailures().forEach(failure -> System.out.println("FAILED: " + failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The step is printed before it is checked, so the last line printed names the step that
     * failed.
     */
    private static void step(String what, boolean happened) {
        System.out.println("== " + what);
        Assert.assertTrue(what, happened);
    }

    @Test
    public void start() throws Exception {
        // Routes android.util.Log output, the SDK's included, to standard output.
        ShadowLog.stream = System.out;
        FusionConfigHelper.getInstance().init(RuntimeEnvironment.getApplication());
        // The port is taken from FS_API_URL, so the config must be read first; a null key makes
        // the server answer unencrypted.
        HttpServer server = FusionServer.start(Uri.parse(FusionConfigHelper.getInstance().getApiUrl()).getPort(), null);
        try {
            SdkSplashActivity splash = Robolectric.buildActivity(SdkSplashActivity.class).setup().get();
            ViewGroup content = splash.findViewById(android.R.id.content);
            ImageView image = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
            step("splash image shown: " + image.getDrawable(), image.getDrawable() != null);
            Intent next = shadowOf(splash).getNextStartedActivity();
            step("splash started " + next.getComponent().getClassName() + " and is finishing", splash.isFinishing());
            MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            QYManager channel = QYManager.getInstace();
            // Polls up to 1000 times at 10 ms, about 10 s. Each round idles the main looper so
            // that callbacks posted to it, such as the pay answer, actually run.
            for (int i = 0; i < 1000 && channel.lastPay == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            step("channel SDK role reports: " + channel.roleReports, !channel.roleReports.isEmpty());
            step("channel SDK pay: " + channel.lastPay, channel.lastPay != null);
            game.onBackPressed();
            step("exit: channel SDK destroyed, game activity finishing", channel.destroyed && game.isFinishing());
        } finally {
            server.stop(0);
        }
    }
}
