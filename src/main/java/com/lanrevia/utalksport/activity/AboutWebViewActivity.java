/*
 * Shows the page named by the "webPath" extra in a WebView with wide viewport, built-in zoom and
 * JavaScript turned on. A progress bar is given a range of 0 to 100. AboutWebChromeClient and
 * AboutWebViewClient handle page events, and both receive this activity. Back closes the screen
 * with a slide-down exit, which mirrors the slide-up that AboutActivity uses to open it.
 */
package com.lanrevia.utalksport.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lanrevia.utalksport.R;

public class AboutWebViewActivity extends Activity {

	private WebView webView;
	ProgressBar progressBar;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 添加界面
		setContentView(R.layout.activity_about_webview);
		progressBar = (ProgressBar) this
				.findViewById(R.id.about_webview_progress_bar);
		progressBar.setMax(100);
		// 获取组件
		webView = (WebView) this.findViewById(R.id.about_webview);
		// The page starts at 25% scale. Together with the wide viewport set below, this opens it
		// zoomed out.
		webView.setInitialScale(25);
		// 对webview初始项设置
		WebSettings webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setBuiltInZoomControls(true);
		// 对webView进行一些基本的设置
		webSettings.setJavaScriptEnabled(true);
		AboutWebChromeClient webChromeClient = new AboutWebChromeClient(this);
		webView.setWebChromeClient(webChromeClient);
		AboutWebViewClient webViewClient = new AboutWebViewClient(this, this);
		webView.setWebViewClient(webViewClient);
		// 加载网页
		String webPath = getIntent().getStringExtra("webPath");
		webView.loadUrl(webPath);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always finishes the activity rather than stepping back through the WebView's
		// history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.donot_move,
					R.anim.out_from_bottom);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is hidden and destroyed only after the activity's own teardown has run.
		webView.setVisibility(View.GONE);
		webView.destroy();
	}

}
