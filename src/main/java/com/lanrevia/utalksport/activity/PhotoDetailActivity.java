/*
 * Shows a photo set for the ContentItem passed in the "News_model" extra, paging through the
 * images with a ViewPager and an "n/total" counter. onCreate registers the activity in
 * ActivityStack, and only when the extra is present does it set up sharing and the views and start
 * a PhotoDetailTask keyed by the item id. The task builds the request URL from that id, fills
 * photoUrls from the JSON reply and attaches the ImagePagerAdapter. onPageScrollStateChanged
 * closes the screen through ActivityStack when the user pulls past the first image, and the back
 * key closes it as well.
 */
package com.lanrevia.utalksport.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.adapter.ImagePagerAdapter;
import com.lanrevia.utalksport.json.ActivityStack;
import com.lanrevia.utalksport.json.JsonUtil;
import com.lanrevia.utalksport.listener.SwipeBackTouchListener;
import com.lanrevia.utalksport.model.ContentItem;
import com.lanrevia.utalksport.service.PageLoadTask;
import com.lanrevia.utalksport.service.PageType;
import com.lanrevia.utalksport.service.ShareHelper;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 显示图片组详情，根据传入的新闻实体异步获取并显示每组图片。
 * 
 */
public class PhotoDetailActivity extends Activity implements ViewPager.OnPageChangeListener{
	ContentItem newsModel;
	private ImageView shareButton;
	private ViewPager photoPager;
	private ImagePagerAdapter pagerAdapter;
	private TextView pageNumberView,titleView;
	ShareHelper shareHelper=new ShareHelper();
	/**
	 * Starts true, becomes true on dragging and false on settling, so idle with the flag still
	 * true means the drag ended without the pager moving.
	 */
	private boolean wasDragged=true;
	private ArrayList<String> photoUrls=new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.addActivity(this);
		this.setContentView(R.layout.activity_photo_detail);
		getWindow().getDecorView().setOnTouchListener(new SwipeBackTouchListener());
		// If the extra is missing, no views are initialised and no request is sent, so the
		// listeners below that touch pageNumberView are never attached.
		newsModel=(ContentItem) getIntent().getSerializableExtra("News_model");
		if(newsModel!=null){
			shareHelper.configurePlatforms(this);
			initViews();
			//异步获取图片组数据
			new PhotoDetailTask(null,null).execute(newsModel.getId());
		}
		
	}


	/**
	 * 初始化view
	 */
	private void initViews(){
		pageNumberView=(TextView) findViewById(R.id.vpager_number);
		titleView=(TextView) findViewById(R.id.news_tittle);
		shareButton= (ImageView) findViewById(R.id.share);
		this.photoPager = (ViewPager) findViewById(R.id.viewpager);
		photoPager.setOnPageChangeListener(this);
		shareButton.setOnClickListener(new PhotoDetailClickListener(this));
		shareButton.setOnLongClickListener(new PhotoDetailLongClickListener(this));
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName());
		MobclickAgent.onResume(this);		
		JPushInterface.onResume(this);
	}
	
	
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.removeActivity(this);
	}


	@Override
	public void onPageScrollStateChanged(int arg0) {
		switch (arg0){
			case ViewPager.SCROLL_STATE_IDLE:
				// Idle reached straight from dragging, with the counter on "1/", means the user
				// pulled on the first image without changing page, so the activity closes. "1/8"
				// matches, while "10/12" does not, because the slash must follow the 1.
				if(wasDragged&&pageNumberView.getText().toString().startsWith("1/")){
					ActivityStack.finishSlideOutRight();
				};
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				wasDragged=true;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:
				wasDragged=false;
				break;
	
		}	

	}


	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}


	@Override
	public void onPageSelected(int arg0) {
		// Positions are 0-based, so position 2 with 8 URLs shows "3/8".
		pageNumberView.setText((arg0+1)+"/"+photoUrls.size());		
		
	}
	
	class PhotoDetailTask extends PageLoadTask{

		public PhotoDetailTask(PageType pageType,ProgressBar progressBar) {
			super(pageType,progressBar);
		}
		
		/**
		 * 拼接图片组详情地址后请求
		 */
		@Override
		protected String fetchPage(String... params) {
			
			// The id is replaced in place by the full request URL before the superclass fetch
			// runs.
			params[0]="http://www.newsapp.example/index.php?m=content&c=app&a=photos_details&id="+params[0];
			return super.fetchPage(params);

		}

		/**
		 * 回调中获取json资料
		 */
		@Override
		protected void handleResult(String result) {
			if(result!=null){
				String code="";
				try {
					// If parsing fails, code stays empty and the page setup below is skipped.
					code=JsonUtil.getJsonValue(result, "state_code");
				} catch (JSONException e1) {
					e1.printStackTrace();
					Log.d("BaseAsyncTask", "doInBackground--json获取失败--");
				}
				if("0".equals(code)){
					try {
						// A parse failure is only printed; the adapter is still attached with the
						// list as it stands.
						JsonUtil.parseUrlList(result,photoUrls);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The adapter is created once and reused on any later result.
					if(pagerAdapter==null)pagerAdapter=new ImagePagerAdapter(photoUrls,getBaseContext());
					photoPager.setAdapter(pagerAdapter);
					// The counter restarts at the first page using the list size, for example
					// "1/8".
					pageNumberView.setText("1/"+photoUrls.size());
					titleView.setText(newsModel.getTitle());
				}
			}	
		}

	
	}

	
	/**
	 * 将返回结果交给shareHelper处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Passes the result of a sign-in activity started for sharing on to shareHelper.
		shareHelper.handleSsoResult(requestCode, resultCode, data);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed and closes through ActivityStack instead of the default handling.
			ActivityStack.finishSlideOutMiddle();
		}else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	
}
