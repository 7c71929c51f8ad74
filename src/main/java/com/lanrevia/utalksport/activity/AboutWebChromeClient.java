/*
 * Drives the about screen's progress bar from WebView load progress: every update sets the bar to
 * the new value, and a value of 100 hides the bar before the superclass handler runs.
 */
package com.lanrevia.utalksport.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AboutWebChromeClient extends WebChromeClient {
	final AboutWebViewActivity activity;
	
	AboutWebChromeClient(AboutWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		if(newProgress == 100)
			activity.progressBar.setVisibility(View.GONE);
		super.onProgressChanged(view, newProgress);
	}
}
