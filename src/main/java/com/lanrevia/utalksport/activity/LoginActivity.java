/*
 * Logs a user in from a two-field form and then loads that user's profile. onCreate sets layoutId,
 * runs the superclass setup, and then setupLayout wires the submit button to the inherited click
 * listener and registers the name and password fields. onSubmit passes the collected values to
 * LoginTask, which posts them off the main thread. On a "0" state code it stores the returned
 * token in AppConstants and in the "first_pref" preferences. UserInfoTask then requests the
 * profile with that token and closes the screen once AppConstants.currentUser is set.
 */
package com.lanrevia.utalksport.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.json.HttpUtils;
import com.lanrevia.utalksport.json.JsonUtil;
import com.lanrevia.utalksport.json.ToastUtil;
import com.lanrevia.utalksport.service.PageLoadTask;
import com.lanrevia.utalksport.service.PageType;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 进入登录界面
 */
public class LoginActivity extends AccountFormActivity{
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the value is already in place when the inherited setup
		// runs.
		layoutId=R.layout.activity_individuals_login;
		super.onCreate(savedInstanceState);
		setupLayout();
	}

	private void setupLayout()
	{
		findViewById(R.id.login_submit).setOnClickListener(clickListener);
		
		// The null check stops the list from being rebuilt when it already exists, which keeps the
		// name field first and the password field second.
		if(inputFields==null)
		{
			inputFields=new ArrayList<EditText>();
			inputFields.add((EditText)findViewById(R.id.login_name));
			inputFields.add((EditText)findViewById(R.id.login_password));
		}
	}

	/**
	 * 当按钮提交时执行异步请求，并拿到返回字串执行相应操作。
	 */
	@Override
	protected void onSubmit() {
		HashMap<String, String> map=collectFormValues();
		// The request is sent only when the map holds exactly two entries; with any other count
		// the submit does nothing.
		if(map.size()==2) new LoginTask().execute(new HashMap[]{map});
	}
	
	class LoginTask extends AsyncTask<Object, Object, Object>{
		@Override
		protected Object doInBackground(Object... params) {
			HashMap<String, String>[] maps=(HashMap<String, String>[])params;
			return postLogin(maps);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			onLoginResult((String)result);
		}
		
		protected String postLogin(HashMap<String ,String> ... maps){
			// Stays null when the post throws, and onLoginResult takes a null result as a network
			// failure.
			String result=null;
			try {
				 
				result=HttpUtils.postForm("https://www.newsapp.example/index.php?m=member&c=index&a=app_login", maps[0], "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("LoginAsyncTask", "doInBackground--网络请求失败-无网络连接-");
			}
			return result;
		}
		
		/**
		 * 执行登录相关操作，并根据登录结果下载用户信息。
		 * 
		 * @param result 登录返回值
		 */
		protected void onLoginResult(String result){
			super.onPostExecute(result);
			String code="";
			if(result!=null){
				try {
					code=JsonUtil.getJsonValue(result, "state_code");
					// "0" is the only success code; any other value, including the empty default
					// left by a missing result, shows the failure toast.
					if("0".equals(code)){
						AppConstants.token=JsonUtil.getJsonValue(result, "token");
						ToastUtil.show(getBaseContext(), "获取token成功！");
						
						//把token存放到SharedPreferences中，下次启动会自动使用登录状态。
						
						if(!"".equals(AppConstants.token)){
						    SharedPreferences settings = getSharedPreferences("first_pref", MODE_PRIVATE);
						    SharedPreferences.Editor editor = settings.edit();
						    editor.putString("token", AppConstants.token);
						    // commit writes the preference synchronously, so the token is on disk
						    // before the profile request starts.
						    editor.commit();
						    new UserInfoTask(PageType.LOGIN_DEFAULT, null).execute(new String[]{""});
						}
					}else{
						ToastUtil.show(getBaseContext(), "登陆不成功！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.d("LoginAsyncTask", "doInBackground--json获取失败--");
				}
			}else{
				ToastUtil.show(getBaseContext(), "网络不给力，请检查网络是否打开!!");
			}
		}
		
	}
	
	/**
	 * 获取用户信息，成功后关闭登录界面。
	 *
	 */
	public class UserInfoTask extends PageLoadTask {

		public UserInfoTask(PageType pageType, ProgressBar progressBar) {
			super(pageType, progressBar);
		}
		
		@Override
		protected String fetchPage(String... params) {
			// The incoming params are replaced, so the caller's empty string is ignored and the
			// URL carries the token saved by LoginTask.
			params=new String[]{"https://www.newsapp.example/index.php?m=member&c=index&a=app_userinfo&token="+AppConstants.token};
			return super.fetchPage(params);

		}

		/**
		 * 处理得到的json数据
		 */
		@Override
		protected void handleResult(String result) {
			super.handleResult(result);
			// finish runs only when the inherited result handling has left a current user in
			// AppConstants; otherwise the login screen stays open.
			if(AppConstants.currentUser!=null)finish();
		}		
	}
}
