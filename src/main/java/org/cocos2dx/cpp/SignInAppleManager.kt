/*
 * Runs an OAuth authorization-code sign-in inside a WebView dialog and reports the outcome through
 * AppActivity.OnSignIn. InitActivity must run before ShowSignIn, because the dialog and WebView
 * are built on _activity. ShowSignIn builds the authorize URL and shows the page with a loading
 * spinner on top. AppleWebViewClient catches navigations to the redirect URI and copies their
 * query parameters into the singleton's shared fields. requestForAccessToken then exchanges the
 * code on a background coroutine, takes the user id from the id_token and calls
 * openDetailsActivity on the main thread.
 */
package org.cocos2dx.cpp

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AlertDialog
import android.graphics.Rect
import android.net.Uri
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import java.io.OutputStreamWriter
import java.net.URL
import java.util.UUID
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.json.JSONTokener

class SignInAppleManager {

    companion object{
        /**
         * LazyThreadSafetyMode.NONE adds no locking, so the first access must come from one
         * thread; every later access gets the same object.
         */
        val instance: SignInAppleManager by lazy(mode = LazyThreadSafetyMode.NONE) {
            SignInAppleManager()
        }
    }

    final  val CLIENT_ID = "YOUR_APPLE_CLIENT_ID"
    /**
     * Any navigation whose URL starts with this prefix is caught by AppleWebViewClient and never
     * loaded.
     */
    final  val REDIRECT_URI = "http://signin.example/acallback"
    /**
     * Already percent-encoded, because it is pasted raw into the authorize URL.
     */
    final  val SCOPE = "name%20email"
    final  val AUTHURL = "https://appleid.apple.com/auth/authorize"
    final  val TOKENURL = "https://appleid.apple.com/auth/token"


    /**
     * Spinner laid over the WebView; onPageFinished hides it.
     */
    var _loading : ProgressBar? = null
    var _activity: AppActivity? = null
    /**
     * Set by ShowSignIn; the client's dismiss calls need ShowSignIn to have run first.
     */
    lateinit var appledialog : AlertDialog
    lateinit var appleAuthURLFull : String
    /**
     * Filled by handleUrl from the redirect query; an absent parameter gives an empty string.
     */
    lateinit var appleAuthCode : String
    lateinit var appleClientSecret : String


    fun InitActivity(_act: AppActivity) {
        _activity = _act
    }

    fun ShowSignIn() {
        // A fresh random UUID is sent as the state parameter on each call.
        val state = UUID.randomUUID().toString()
        // Values are joined without encoding, so every constant used here must already be
        // URL-safe.
        appleAuthURLFull = AUTHURL + "?response_type=code&v=1.1.6&response_mode=form_post" + "&client_id=" + CLIENT_ID + "&scope=" + SCOPE + "&state=" + state + "&redirect_uri=" + REDIRECT_URI

        val dialogBuilder = AlertDialog.Builder(_activity)

        val webView = WebView(_activity)
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.webViewClient = AppleWebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(appleAuthURLFull)
        dialogBuilder.setView(webView)
        // Back and outside taps do nothing, so the negative button is the only way out; it reports
        // failure with an empty id and email.
        dialogBuilder.setCancelable(false)
        dialogBuilder.setNegativeButton(android.R.string.no) { dialog, which ->
            AppActivity.OnSignIn("" ,"" ,"Sign In Failed" )
            dialog.dismiss()
        }
        // show() returns the dialog, which is kept so the client can dismiss it after the
        // redirect.
        appledialog = dialogBuilder.show()

        val screensize = Rect()
        _activity?.window?.decorView?.getWindowVisibleDisplayFrame(screensize)
        // The WebView has layout params only once show() has attached it, so resizing comes after
        // show. A visible frame 2000 px tall gives a height of 1400.
        var lp = webView?.layoutParams
        lp?.height = (screensize.height() * 0.70f).toInt()

        webView?.layoutParams = lp
        _loading = ProgressBar(webView.context, null, android.R.attr.progressBarStyleLarge)
        _loading!!.isIndeterminate = true
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val rl = RelativeLayout(webView.context)
        rl.setGravity(Gravity.CENTER)
        rl.addView(_loading)

        // WebView is a ViewGroup, so it can hold the centered spinner layout as an overlay.
        webView.addView(rl, params)
    }

    inner class AppleWebViewClient : WebViewClient() {

        @SuppressLint("LongLogTag")
        private fun handleUrl(url: String) {
            val uri = Uri.parse(url)
            val success = uri.getQueryParameter("success")
            if (success == "true") {
                appleAuthCode = uri.getQueryParameter("code") ?: ""
                appleClientSecret = uri.getQueryParameter("client_secret") ?: ""
                // Tests the whole URL string for "email", not just a parameter name. When the text
                // is absent, the profile fields keep their earlier values.
                if (url.contains("email")) {
                    appleFirstName = uri.getQueryParameter("first_name") ?: ""
                    appleMiddleName = uri.getQueryParameter("middle_name") ?: ""
                    appleLastName = uri.getQueryParameter("last_name") ?: ""
                    appleEmail = uri.getQueryParameter("email") ?: ""
                }

                // Returns at once; the result arrives later through OnSignIn.
                requestForAccessToken(appleAuthCode, appleClientSecret)
            } else if (success == "false") {
                AppActivity.OnSignIn("" ,"" ,"Sign In Failed" )
            }
        }


        @SuppressLint("ClickableViewAccessibility")
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            val screensize = Rect()
            _activity?.window?.decorView?.getWindowVisibleDisplayFrame(screensize)
            var lp = view?.layoutParams
            lp?.height = (screensize.height() * 0.70f).toInt()
            view?.layoutParams = lp

            _loading?.visibility = View.GONE

            appledialog?.window!!.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            appledialog?.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }

        @TargetApi(21)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

            var str = request!!.url.toString()
            if (str.startsWith(REDIRECT_URI)) {
                str = request!!.url.toString()
                handleUrl(str)
                str = request!!.url.toString()
                if (str.contains("success=")) {
                    appledialog.dismiss()
                }
                return true
            }
            return false
        }

        /**
         * Overload for older APIs with the same rule as the one above.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith(REDIRECT_URI)) {
                handleUrl(url)
                if (url.contains("success=")) {
                    appledialog.dismiss()
                }
                return true
            }
            return false
        }
    }

    /**
     * Sign-in results shared by the client and the token request. They start empty and are not
     * cleared between sign-ins.
     */
    var appleAccessToken:String= ""
    var appleId:String= ""
    var appleFirstName:String= ""
    var appleMiddleName:String= ""
    var appleLastName:String= ""
    var appleEmail:String= ""

    private fun openDetailsActivity() {
        // The name is first plus " " plus last when last is not empty, so "Ann","Lee" gives "Ann
        // Lee" and "Ann","" gives "Ann".
        var userName : String = ""
        userName = appleFirstName
        if(appleLastName.length != 0) {
            userName+= " " +appleLastName
        }
        AppActivity.OnSignIn(appleId ,appleEmail ,userName)
    }

    private fun requestForAccessToken(code: String, clientSecret: String) {
        val grantType = "authorization_code"
        // Form body built by string templates with no encoding of the values.
        val authRequest = "grant_type=$grantType&code=$code&redirect_uri=$REDIRECT_URI&client_id=$CLIENT_ID&client_secret=$clientSecret"
        // Any exception in the block, from the network, a bad cast or a missing JSON key, goes to
        // this handler and is reported as a failure.
        GlobalScope.launch(CoroutineExceptionHandler { _, _ -> AppActivity.OnSignIn("" ,"" ,"Sign In Failed" ) }) {
            val url = URL(TOKENURL)
            val httpsURLConnection = withContext(Dispatchers.IO) { url.openConnection() as HttpsURLConnection }
            httpsURLConnection.requestMethod = "POST"
            httpsURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            httpsURLConnection.doInput = true
            httpsURLConnection.doOutput = true
            withContext(Dispatchers.IO) {
                val outputStreamWriter = OutputStreamWriter(httpsURLConnection.outputStream)
                outputStreamWriter.write(authRequest)
                outputStreamWriter.flush()
                outputStreamWriter.close()
            }
            // getErrorStream gives a stream only when the server answered with an error but still
            // sent data. Any stream means failure.
            val response = httpsURLConnection.errorStream

            if(response != null){
                AppActivity.OnSignIn("" ,"" ,"Sign In Failed" )
            }
            else {
                val responseStream = httpsURLConnection.inputStream
                val responseStreamReader = responseStream.bufferedReader().use {
                    it.readText()
                }
                // The cast fails if the body is not a JSON object. getString and getInt throw on
                // missing keys, so all four keys are required.
                val jsnobject = JSONTokener(responseStreamReader).nextValue() as JSONObject
                appleAccessToken = jsnobject.getString("access_token")
                val expire = jsnobject.getInt("expires_in")
                val refresh_token = jsnobject.getString("refresh_token")
                val idToken = jsnobject.getString("id_token")
                // Splits on dots and decodes the middle segment as base64url JSON; its "sub" value
                // becomes appleId.
                val userIdr = idToken.split(".")
                val userId = String(Base64.decode(userIdr[1], Base64.URL_SAFE))
                appleId = JSONObject(userId).getString("sub")
                // Moves to the main thread so the sign-in callback runs there.
                withContext(Dispatchers.Main) {
                    // Display UI codes here.
                    openDetailsActivity()
                }

            }
            httpsURLConnection.disconnect()
        }
    }
}
