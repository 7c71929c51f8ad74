/*
 * Shows the about screen and opens either of its two link buttons in AboutWebViewActivity. The
 * layout is set before super.onCreate, and then the shared top bar from BaseActivity gets a fixed
 * title and a return style. Each click works out a web address and passes it on as the "webPath"
 * extra.
 */
package com.lanrevia.utalksport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrevia.utalksport.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

	private TextView webButton;
	private TextView weiboButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_about);
		super.onCreate(savedInstanceState);
		topBar.titleView.setText("关于");
		topBar.leftButton
				.setBackgroundResource(R.drawable.activity_top_return_byrignt_style);
		webButton = (TextView) findViewById(R.id.about_web_btn);
		webButton.setOnClickListener(AboutActivity.this);
		weiboButton = (TextView) findViewById(R.id.about_weibo_btn);
		weiboButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The default branch leaves webPath as it was initialised here.
		String webPath = "";
		switch (v.getId()) {
		case R.id.about_weibo_btn:
			webPath = "http://m.weibo.cn/u/1234567890?st=638a&rl=4&luicode=10000011&lfid=100103type%3D3%26q%3D";
			break;
		case R.id.about_web_btn:
			// The web button opens whatever text the button displays, so changing that label also
			// changes the page that is loaded.
			webPath = webButton.getText().toString();
			break;
		default:
			break;
		}
		// This reuses the activity's own intent, so any extras it arrived with are passed along
		// with webPath.
		Intent toWebIntent = getIntent().setClass(AboutActivity.this,
				AboutWebViewActivity.class);
		toWebIntent.putExtra("webPath", webPath);
		toWebIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(toWebIntent);
		// The page slides in from the bottom while this screen stays still. AboutWebViewActivity
		// reverses this when it closes.
		overridePendingTransition(R.anim.umeng_socialize_slide_in_from_bottom,
				R.anim.donot_move);
	}

}
