/*
 * Shows a static page explaining how to become a broadcaster. After the superclass has set up
 * topBar, initViews gives the left button a return style, hides the function button, sets the
 * title and renders an HTML string with a coloured span into text_url.
 */
package com.lanrevia.utalksport.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.lanrevia.utalksport.R;

/**
 * 顯示如何成為主播的詳情。
 * 
 */
public class PropagandaActivity extends BaseActivity {
	private TextView urlTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_propaganda);
		super.onCreate(savedInstanceState);
		initViews();
	}
	
	private void initViews(){
		topBar.leftButton.setBackgroundResource(R.drawable.activity_top_return_bydown_style);
		// The tag records the same drawable id as the background, so code that reads the tag can
		// tell which style the button carries.
		topBar.leftButton.setTag(R.drawable.activity_top_return_bydown_style);
		topBar.functionButton.setVisibility(View.GONE);
		
		topBar.titleView.setText("如何成为主播");
		urlTextView=(TextView) findViewById(R.id.text_url);
		
		urlTextView.setText(Html.fromHtml("主播把做好的一期demo（内容和英超有关，题材不限）发到<font color='#3498D6'>demo@newsapp.example</font>，经过审核之后，即可在“听英超”中展示。"));

	}
}
