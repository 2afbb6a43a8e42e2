/*
 * Hosts the site in a WebView, with a bottom navigation bar kept in step with it. Each page start
 * reports its URL and type from CustomWebViewClient, which updates currentUrl and the bar's
 * visibility and checked item; tapping the bar loads that item's default URL, and on a page whose
 * URL contains write.php it asks for confirmation first. File-chooser results return through
 * resultLauncher to the callback stored by the chrome client. Back first walks the WebView
 * history, and only then does a second press within two seconds close the activity.
 */
package com.galnelio.piece_android

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.galnelio.piece_android.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * Holds the pending file-chooser callback between the chrome client's request and the picker's
     * result.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Assigned only by the WebView client callback, so it stays unset until the first page start
     * with a non-null URL.
     */
    private lateinit var currentUrl: String
    /**
     * Starting at 0 guarantees the first back press shows the toast instead of finishing.
     */
    private var backKeyPressedTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        initStatusBar()
        initBottomNavigationView()
        initWebView()
    }

    private fun initStatusBar() {
        window.statusBarColor = ContextCompat.getColor(
            GlobalApplication.instance.context,
            R.color.white
        )
        // Dark status bar icons so they stay visible on the white bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    private fun initBottomNavigationView() {
        // Clearing the tint list lets each menu icon show its own colours instead of a single
        // tint.
        binding.bottomNavigationView.itemIconTintList = null
        binding.bottomNavigationView.setOnItemSelectedListener { menuItem ->
            if (currentUrl.contains("write.php")) {
                // The dialog answers asynchronously, so the selection result is read before the user
                // chooses, and a confirmed answer checks the tapped item itself
                var action = false
                CustomDialog().showConfirmCancelMessage(
                    this,
                    "작성한 내용이 모두 삭제됩니다. 정말 이동하시겠습니까?"
                ) { confirmed ->
                    action = if (confirmed) moveUrl(menuItem) else false
                    if (action) menuItem.isChecked = true
                }
                return@setOnItemSelectedListener action
            } else {
                // moveUrl returns true, which tells the bar to check the tapped item.
                return@setOnItemSelectedListener moveUrl(menuItem)
            }
        }
    }

    /**
     * Always returns true; any item ID not listed, such as a home entry, loads the default home
     * URL.
     */
    private fun moveUrl(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.program -> {
                binding.webView.loadUrl(getString(R.string.url_default_program))
            }

            R.id.item -> {
                binding.webView.loadUrl(getString(R.string.url_default_item))
            }

            R.id.community -> {
                binding.webView.loadUrl(getString(R.string.url_default_community))
            }

            R.id.content -> {
                binding.webView.loadUrl(getString(R.string.url_default_content))
            }

            R.id.welfare -> {
                binding.webView.loadUrl(getString(R.string.url_default_welfare))
            }

            else -> {
                binding.webView.loadUrl(getString(R.string.url_default_home))
            }
        }
        return true
    }

    private fun initWebView() {
        // Registered during onCreate, since activity result launchers must be registered before
        // the activity is started.
        val resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    mFilePathCallback?.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(
                            result.resultCode,
                            result.data
                        )
                    )
                } else {
                    // A cancelled or failed pick still answers with null, so the page's file input
                    // receives a reply to its request.
                    mFilePathCallback?.onReceiveValue(null)
                }
            }

        binding.webView.apply {
            // Runs for every page start with a non-null URL, including history navigation, so the
            // bar follows the page rather than the last tap.
            webViewClient = CustomWebViewClient(context) { url: String, type: Int ->
                currentUrl = url
                when (type) {
                    GlobalApplication.TYPE_PROGRAM,
                    GlobalApplication.TYPE_ITEM,
                    GlobalApplication.TYPE_COMMUNITY,
                    GlobalApplication.TYPE_CONTENT,
                    GlobalApplication.TYPE_WELFARE -> {
                        showBottomNavigation(true)
                        activeNavigationStatus(type)
                    }

                    // Login and register pages hide the bar entirely and leave its checked state
                    // untouched.
                    GlobalApplication.TYPE_HIDE_NAVIGATION -> {
                        showBottomNavigation(false)
                    }

                    else -> {
                        // Pages of no known section show the bar with no item checked.
                        showBottomNavigation(true)
                        uncheckAllItems()
                    }
                }
            }
            // The lambda stores whichever callback it is given, and the launcher above answers it
            // when the picker returns.
            webChromeClient = CustomWebChromeClient(context, resultLauncher) { filePathCallback ->
                mFilePathCallback = filePathCallback
            }
            settings.apply {
                javaScriptEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                domStorageEnabled = true
                allowFileAccess = true
                loadsImagesAutomatically = true
                cacheMode = WebSettings.LOAD_NO_CACHE
                setSupportMultipleWindows(true)
                javaScriptCanOpenWindowsAutomatically = true
            }
            loadUrl(getString(R.string.url_default_home))
        }
    }

    private fun activeNavigationStatus(navigationType: Int) {
        // Only called with the five section types, so TYPE_WELFARE is the one that reaches else.
        val itemId = when (navigationType) {
            GlobalApplication.TYPE_PROGRAM -> R.id.program
            GlobalApplication.TYPE_ITEM -> R.id.item
            GlobalApplication.TYPE_COMMUNITY -> R.id.community
            GlobalApplication.TYPE_CONTENT -> R.id.content
            else -> R.id.welfare
        }
        binding.bottomNavigationView.menu.findItem(itemId).isChecked = true
    }

    private fun showBottomNavigation(show: Boolean) {
        binding.bottomNavigationView.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun uncheckAllItems() {
        binding.bottomNavigationView.apply {
            // In exclusive mode the bar keeps one item checked; turning exclusivity off for the
            // items' default group allows clearing all, and it is then restored.
            menu.setGroupCheckable(Menu.NONE, true, false)
            // Clears every item while exclusivity is off; with it on, the bar would keep one item
            // checked.
            for (i in 0 until menu.size()) menu.getItem(i).isChecked = false
            menu.setGroupCheckable(Menu.NONE, true, true)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        binding.webView.apply {
            // Back walks the WebView history first; only when there is no history does the key
            // reach the default handling and onBackPressed.
            if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
                goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        // Example: a press at t stores t and shows the toast; a press at t+1500 is not past
        // t+2000, so the activity finishes, but one at t+2500 shows the toast again and restarts
        // the window.
        if (System.currentTimeMillis() > backKeyPressedTime + 2000) {
            backKeyPressedTime = System.currentTimeMillis()
            Toast.makeText(this,
                "뒤로 버튼을 한번 더 누르시면 종료됩니다.", Toast.LENGTH_SHORT).show()
            return
        }

        finish()
    }
}
