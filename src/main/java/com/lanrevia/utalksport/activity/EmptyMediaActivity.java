package com.lanrevia.utalksport.activity;

import android.os.Bundle;
import android.view.View;

import com.lanrevia.utalksport.R;

public class EmptyMediaActivity extends BaseActivity {

    /**
     * The layout is set before super.onCreate. The title is fixed, and the function button is hidden.
     */
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_empty_media);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        topBar.functionButton.setVisibility(View.GONE);
        topBar.titleView.setText("正在播放");
    }

}
