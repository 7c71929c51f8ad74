/*
 * Shows the quiz rules page on the empty-media layout; after super.onCreate, initViews hides the
 * top bar's function button and sets the title.
 */
package com.lanrevia.utalksport.activity;

import android.os.Bundle;
import android.view.View;

import com.lanrevia.utalksport.R;

/**
 * 竞争规则页面。
 */
public class QuizzesRulesActivity extends BaseActivity {

	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	this.setContentView(R.layout.activity_empty_media);
	super.onCreate(savedInstanceState);
	initViews();
	
    }

    
    /**
     * 初始化顶部状态栏。
     */
    private void initViews(){
	topBar.functionButton.setVisibility(View.GONE);
	topBar.titleView.setText("竞争规则");
    }

}
