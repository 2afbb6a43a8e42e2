/*
 * Drives MainActivity under Robolectric, checking its WebView setup, bottom bar, loading dialog,
 * JavaScript dialogs, file chooser and back-button exit. Each test gets a fresh activity from
 * start() and reaches the WebView's clients through their shadows. It calls callbacks such as
 * onPageStarted directly rather than loading real pages. Page addresses come from string resources
 * through url(), so the assertions follow whatever those resources hold.
 */
package com.galnelio.piece_android

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity
    private lateinit var webView: WebView
    private lateinit var bar: BottomNavigationView

    @Before
    fun start() {
        // setup() takes the activity through create, start and resume, so the home page has
        // already been requested before any test body runs.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        webView = activity.findViewById<WebView>(R.id.webView)!!
        bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!
    }

    private fun url(id: Int) = activity.getString(id)
    /**
     * The shadow records only loadUrl calls, so a tab change that is held back leaves this value
     * unchanged, as leavingAWritePageAsksFirst relies on.
     */
    private fun lastLoadedUrl() = shadowOf(webView).lastLoadedUrl
    private fun webViewClient() = shadowOf(webView).webViewClient
    private fun chromeClient() = shadowOf(webView).webChromeClient
    /**
     * Passes a null favicon, and no page actually loads; only the activity's reaction to the
     * callback is observed.
     */
    private fun startPage(url: String) = webViewClient().onPageStarted(webView, url, null)
    /**
     * An empty list means no tab is highlighted, and a single id means exactly that tab is.
     */
    private fun checkedItems() = (0 until bar.menu.size()).map { bar.menu.getItem(it) }.filter { it.isChecked }.map { it.itemId }
    private fun latestAlert() = ShadowAlertDialog.getLatestAlertDialog()
    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
    /**
     * Idling the main looper after the press lets work posted by the button's handler run before
     * the caller asserts.
     */
    private fun click(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startsOnTheHomePageWithItsBars() {
        assertEquals(url(R.string.url_default_home), lastLoadedUrl())
        assertEquals(Color.WHITE, activity.window.statusBarColor)
        assertTrue(activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
        assertEquals(View.VISIBLE, bar.visibility)
        assertNull(bar.itemIconTintList)
        assertTrue(webView.settings.javaScriptEnabled)
        assertEquals(WebSettings.LOAD_NO_CACHE, webView.settings.cacheMode)
    }

    @Test
    fun pageStartsCheckTheirSectionOrHideTheBar() {
        val sections = mapOf(
            R.string.url_default_program to R.id.program, R.string.url_default_item to R.id.item,
            R.string.url_default_community to R.id.community, R.string.url_default_content to R.id.content,
            R.string.url_default_welfare to R.id.welfare
        )
        for ((page, tab) in sections) {
            // A login page start comes between sections, and a login page hides the bar, so each
            // section start must show the bar again as well as check its tab.
            startPage(url(R.string.url_keyword_login))
            startPage(url(page))
            assertEquals(View.VISIBLE, bar.visibility)
            assertEquals(listOf(tab), checkedItems())
        }
        // Addresses outside the resource strings are matched too; here an address containing both
        // item and program checks only program.
        startPage("http://localhost/item/program/")
        assertEquals(listOf(R.id.program), checkedItems())
        startPage("http://localhost/bbs/board.php?bo_table=free")
        assertEquals(listOf(R.id.community), checkedItems())

        for (page in listOf(R.string.url_keyword_login, R.string.url_keyword_register, R.string.url_keyword_register_form)) {
            // Starting home first makes the bar visible, so the GONE seen after the keyword page
            // comes from that page alone.
            startPage(url(R.string.url_default_home))
            startPage(url(page))
            assertEquals(View.GONE, bar.visibility)
        }
        // The login keyword followed by a query keeps the bar visible with no tab checked, so the
        // keyword alone does not hide the bar.
        startPage(url(R.string.url_keyword_login) + "?url=home")
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(emptyList<Int>(), checkedItems())
    }

    @Test
    fun loadingDialogShowsWhileAPageLoads() {
        startPage(url(R.string.url_default_home))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog && dialog.isShowing)
        // The same dialog instance is hidden on finish and shown again on the next page start.
        webViewClient().onPageFinished(webView, url(R.string.url_default_home))
        assertFalse(dialog.isShowing)

        startPage(url(R.string.url_default_item))
        assertTrue(dialog.isShowing)
        // A failed request that is not for the main frame still dismisses the dialog, and a null
        // error is enough because only the call matters.
        val failedImage = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("http://localhost/missing.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        webViewClient().onReceivedError(webView, failedImage, null)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun eachTabLoadsItsPage() {
        // Starting the home page leaves a page that is not a write page, so tab selections below
        // load without a confirmation dialog.
        startPage(url(R.string.url_default_home))
        val tabs = mapOf(
            R.id.item to R.string.url_default_item, R.id.community to R.string.url_default_community,
            R.id.content to R.string.url_default_content, R.id.welfare to R.string.url_default_welfare,
            R.id.program to R.string.url_default_program
        )
        for ((tab, page) in tabs) {
            bar.selectedItemId = tab
            assertEquals(url(page), lastLoadedUrl())
        }
    }

    @Test
    fun leavingAWritePageAsksFirst() {
        // On a write page a tab change asks first, and until the positive button is pressed the
        // last loaded URL stays the home page from setup.
        startPage("http://localhost/bbs/write.php?bo_table=free")
        bar.selectedItemId = R.id.item
        val dialog = latestAlert()
        assertEquals("작성한 내용이 모두 삭제됩니다. 정말 이동하시겠습니까?", message(dialog))
        assertEquals(url(R.string.url_default_home), lastLoadedUrl())
        click(dialog, AlertDialog.BUTTON_NEGATIVE)
        assertEquals(url(R.string.url_default_home), lastLoadedUrl())

        // A second selection raises a new dialog, and confirming it finally loads the item page.
        bar.selectedItemId = R.id.item
        click(latestAlert(), AlertDialog.BUTTON_POSITIVE)
        assertEquals(url(R.string.url_default_item), lastLoadedUrl())
    }

    @Test
    fun javaScriptDialogsSettleThePagesResult() {
        // Each JsResult lambda adds itself to confirmed when confirm is called, and cancellation
        // is read from the shadow's wasCancelled.
        val confirmed = mutableListOf<JsResult>()
        val alert = JsResult { confirmed += it }
        // onJsAlert confirms before any button is pressed, so confirmed already holds alert with
        // no click.
        assertTrue(chromeClient().onJsAlert(webView, "", "saved", alert))
        assertEquals("saved", message(latestAlert()))
        assertEquals(listOf(alert), confirmed)

        val ok = JsResult { confirmed += it }
        assertTrue(chromeClient().onJsConfirm(webView, "", "delete?", ok))
        assertEquals("delete?", message(latestAlert()))
        click(latestAlert(), AlertDialog.BUTTON_POSITIVE)
        assertEquals(listOf(alert, ok), confirmed)

        val cancel = JsResult { confirmed += it }
        // The negative button and the back key both cancel, so confirmed stays at alert and ok.
        chromeClient().onJsConfirm(webView, "", "delete?", cancel)
        click(latestAlert(), AlertDialog.BUTTON_NEGATIVE)
        assertTrue(shadowOf(cancel).wasCancelled())
        assertEquals(listOf(alert, ok), confirmed)

        val back = JsResult { confirmed += it }
        chromeClient().onJsConfirm(webView, "", "delete?", back)
        latestAlert().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(back).wasCancelled())
    }

    @Test
    fun chosenFileReachesThePageAndCancelAnswersNull() {
        // createIntent returns this fixed intent so the launched request can be matched to it.
        val chooser = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = chooser
        }
        val answers = mutableListOf<Array<Uri>?>()
        val callback = ValueCallback<Array<Uri>> { answers += it }
        val picked = Uri.parse("content://media/photo/1")

        // onShowFileChooser hands the callback to the activity and then launches the chooser.
        // receiveResult feeds the activity's result handler, which answers that callback:
        // RESULT_OK with data picked gives an array of one Uri.
        assertTrue(chromeClient().onShowFileChooser(webView, callback, params))
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(chooser, request.intent)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertArrayEquals(arrayOf(picked), answers.single())

        chromeClient().onShowFileChooser(webView, callback, params)
        val next = shadowOf(activity).nextStartedActivityForResult
        // RESULT_CANCELED with null data makes ShadowFileChooserParams.parseResult return null, so
        // the second answer is null.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_CANCELED, null)
        assertNull(answers[1])
    }

    private fun pressBack() {
        // A down and an up event together make one full press of the back key.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    /** Instrumenting the app puts its System.currentTimeMillis on Robolectric's clock. */
    @Test
    @Config(instrumentedPackages = ["com.galnelio.piece_android"])
    fun backGoesBackAPageThenAsksTwiceToExit() {
        // With history available, back calls goBack once and the activity keeps running.
        shadowOf(webView).setCanGoBack(true)
        pressBack()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(activity.isFinishing)

        shadowOf(webView).setCanGoBack(false)
        // Ten seconds clear any earlier press, so this press starts the exit sequence by showing
        // the toast.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        pressBack()
        assertEquals("뒤로 버튼을 한번 더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // A press 2500 ms after the toast only shows it again, while the press 1500 ms later
        // finishes the activity. So the window for the second press lies between those two gaps.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500))
        // Clearing the toast record means the next assertion proves a new toast was shown.
        ShadowToast.reset()
        pressBack()
        assertEquals("뒤로 버튼을 한번 더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500))
        pressBack()
        assertTrue(activity.isFinishing)
    }
}
