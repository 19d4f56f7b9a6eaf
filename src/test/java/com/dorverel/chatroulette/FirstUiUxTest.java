/*
 * Runs FirstUiUx under Robolectric against a MockWebServer on port 8080. Each test queues the
 * server's answer, launches the launcher activity, waits for the answer to be handled and checks
 * the outcome: the splash WebView loads the returned address, the conten panel appears, or
 * MainUiUx opens when an account is stored. The static helpers launch, waitFor, finishPage and
 * saveAccount are also used by the other test classes.
 */
package com.dorverel.chatroulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.dorverel.chatroulette.ms.Account;
import com.dorverel.chatroulette.ots.App;
import com.dorverel.chatroulette.uiux.FirstUiUx;
import com.dorverel.chatroulette.uiux.MainUiUx;
import com.dorverel.chatroulette.uiux.SettingsUiUx;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class FirstUiUxTest {

    /**
     * Serves both as the body the server returns and as the URL the splash view must then load.
     */
    private static final String PAGE = "http://localhost:8080/page";
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server, started in
     * setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Account caches its parsed JSON in a static field; clearing it keeps an account read in
        // an earlier test from carrying into this one.
        Account.clearInstance();
        // The port matches PAGE; start throws if another process already holds it.
        server.start(8080);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    // Starts the activity that the manifest names as the launcher, as Android does.
    static ActivityController<FirstUiUx> launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.dorverel.chatroulette");
        String name = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        // The launcher is resolved from the merged manifest through the package manager, so this
        // fails if any other activity is declared as the launcher.
        assertEquals(FirstUiUx.class.getName(), name);
        // setup drives the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(FirstUiUx.class, main).setup();
    }

    // The answer arrives on OkHttp's thread; the main looper runs until it has been handled.
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times at 50 ms, about 5 seconds, idling the main looper each time so
        // callbacks posted from the background thread run; the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    // Reports the page as finished, as the host's WebView engine would.
    static void finishPage(WebView splash, String url) {
        // ShadowWebView runs no page, so the URL is pushed into its history by hand and the
        // activity's own WebViewClient is called directly.
        shadowOf(splash).pushEntryToHistory(url);
        shadowOf(splash).getWebViewClient().onPageFinished(splash, url);
    }

    static void saveAccount() {
        // commit writes synchronously, so Account.getInstance can read the value at once; the date
        // is in the text form a default Gson reads for a Date, which MainUiUxTest checks as year
        // 1990.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", 0).edit().putString("account", "{\"name\":\"Ann\",\"date\":\"Jan 1, 1990 12:00:00 AM\"}").commit();
    }

    @Test
    public void launchesUnderAppWithTheDrawerImageLoader() throws Exception {
        // Only start-up state is checked, so the answer's content does not matter and nothing
        // further is awaited.
        server.enqueue(new MockResponse().setResponseCode(404));
        FirstUiUx activity = launch().get();
        assertTrue(activity.getApplication() instanceof App);
        assertTrue(DrawerImageLoader.getInstance().getImageLoader().placeholder(activity, "customUrlItem") instanceof IconicsDrawable);
    }

    @Test
    public void pageAddressIsLoadedShownOnFinishAndRestored() throws Exception {
        // The assertion below expects the request's User-Agent to equal this property.
        System.setProperty("http.agent", "Agent/1.0");
        server.enqueue(new MockResponse().setBody(PAGE));
        ActivityController<FirstUiUx> controller = launch();
        WebView splash = controller.get().findViewById(R.id.splash);
        ShadowWebView web = shadowOf(splash);
        waitFor(() -> PAGE.equals(web.getLastLoadedUrl()));
        assertEquals("Agent/1.0", server.takeRequest().getHeader("User-Agent"));
        // Until the page reports finished, the splash view stays invisible.
        assertEquals(View.INVISIBLE, splash.getVisibility());

        finishPage(splash, PAGE);
        assertEquals(View.VISIBLE, splash.getVisibility());

        // recreate saves and restores state; a request count of 1 afterwards shows the restored
        // activity reused the saved address instead of asking the server again.
        controller.recreate();
        WebView restored = controller.get().findViewById(R.id.splash);
        assertEquals(PAGE, restored.getUrl());
        assertEquals(View.VISIBLE, restored.getVisibility());
        assertEquals(1, server.getRequestCount());
    }

    // A request that answers only whether it is for the main frame.
    static WebResourceRequest request(boolean mainFrame) {
        // Every method of the proxy returns mainFrame, so only boolean methods such as
        // isForMainFrame may be called on it; a method with another return type would throw a
        // ClassCastException.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }

    @Test
    public void noPageShowsTheWelcomePanelAgainWhenRecreatedAndItsButtonOpensSettings() throws Exception {
        // A body that is not a page address makes the activity show the conten panel instead of
        // loading a page.
        server.enqueue(new MockResponse().setBody("no page"));
        ActivityController<FirstUiUx> controller = launch();
        waitFor(() -> controller.get().findViewById(R.id.conten).getVisibility() == View.VISIBLE);

        // Unlike the page case, the recreated activity asks the server again, so a second answer
        // must be queued or the wait would time out.
        server.enqueue(new MockResponse().setBody("no page"));
        controller.recreate();
        FirstUiUx activity = controller.get();
        View conten = activity.findViewById(R.id.conten);
        waitFor(() -> conten.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.splash).getVisibility());

        activity.findViewById(R.id.button).performClick();
        // getNextStartedActivity removes and returns the oldest intent the activity started.
        assertEquals(SettingsUiUx.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedRequestOrMainFrameErrorWithAnAccountOpensMain() throws Exception {
        // A stored account is needed for both failures below to open MainUiUx.
        saveAccount();
        server.enqueue(new MockResponse().setResponseCode(500));
        FirstUiUx failed = launch().get();
        // The activity finishes once it has started MainUiUx, so waiting on isFinishing waits for
        // the 500 to be handled.
        waitFor(failed::isFinishing);
        assertEquals(MainUiUx.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());

        server.enqueue(new MockResponse().setBody(PAGE));
        FirstUiUx errored = launch().get();
        WebView splash = errored.findViewById(R.id.splash);
        waitFor(() -> PAGE.equals(shadowOf(splash).getLastLoadedUrl()));
        // An error on a sub-resource leaves the activity running, while the same error on the main
        // frame opens MainUiUx; the WebResourceError is null in both calls.
        shadowOf(splash).getWebViewClient().onReceivedError(splash, request(false), null);
        assertFalse(errored.isFinishing());
        shadowOf(splash).getWebViewClient().onReceivedError(splash, request(true), null);
        assertEquals(MainUiUx.class.getName(), shadowOf(errored).getNextStartedActivity().getComponent().getClassName());
    }
}
