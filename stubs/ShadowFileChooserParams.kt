// Stand-in for a part of the host: FileChooserParams.parseResult belongs to the WebView engine, which
// Robolectric lacks (there it throws UnsupportedOperationException). This shadow, registered in
// robolectric.properties, reads the chooser's answer itself: on RESULT_OK, the chosen files' Uris
// (the intent's data, or each item of its clip data); otherwise, or with nothing chosen, null.
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(WebChromeClient.FileChooserParams::class)
class ShadowFileChooserParams {
    companion object {
        @JvmStatic
        @Implementation
        fun parseResult(resultCode: Int, data: Intent?): Array<Uri>? {
            if (resultCode != Activity.RESULT_OK || data == null) return null
            val clip = data.clipData
            val uris = if (clip != null) (0 until clip.itemCount).mapNotNull { clip.getItemAt(it).uri }
            else listOfNotNull(data.data)
            return if (uris.isEmpty()) null else uris.toTypedArray()
        }
    }
}
