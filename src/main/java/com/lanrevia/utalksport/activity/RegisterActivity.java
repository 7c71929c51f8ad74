/*
 * Registration screen built on AccountFormActivity: it collects four input fields and, on submit,
 * posts the validated form from a background task to the server's register endpoint, then shows a
 * toast chosen by the returned state_code. The network call runs in doInBackground and the toast
 * in onPostExecute, so only the UI thread touches the screen.
 */
package com.lanrevia.utalksport.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.json.HttpUtils;
import com.lanrevia.utalksport.json.JsonUtil;
import com.lanrevia.utalksport.json.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class RegisterActivity extends AccountFormActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate runs, so the value is already in place for the superclass's
		// own onCreate.
		this.layoutId = R.layout.activity_individuals_register;
		super.onCreate(savedInstanceState);
		setupLayout();
	}
	
	private void setupLayout() {
		findViewById(R.id.register_submit).setOnClickListener(clickListener);
		// The field list is only built once; its order is name, first password, second password,
		// email.
		if(this.inputFields == null) {
			this.inputFields = new ArrayList<EditText>();
			this.inputFields.add((EditText) findViewById(R.id.register_name));
			this.inputFields.add((EditText) findViewById(R.id.register_password1));
			this.inputFields.add((EditText) findViewById(R.id.register_password2));
			this.inputFields.add((EditText) findViewById(R.id.register_email));
		}
	}
	
	@Override
	protected void onSubmit() {
		HashMap<String, String> registerForm = this.validateFormValues();
		// The request is sent only when validation yields exactly three entries; any other size
		// leaves the screen without sending anything.
		if(registerForm.size() == 3)
			(new RegisterTask()).execute(new HashMap[] { registerForm });
	}

	class RegisterTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			return requestRegister((HashMap<String, String>[])params);
		};

		@Override
		protected void onPostExecute(Object result) {
			showRegisterResult((String)result);
		}

		/**
		 * 提交注册表单
		 */
		@SuppressWarnings("unchecked")
		protected String requestRegister(HashMap<String, String>... forms) {
			String url = "https://www.appserver.example/index.php?m=member&c=index&a=app_register";
			String response = null;
			try {
				// 向web服务器请求
				response = HttpUtils.postForm(url, forms[0], "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("RegisterAsyncTask", "doInBackground--网络请求失败-无网络连接-");
			}
			// Stays null when postForm throws, and showRegisterResult then shows no toast at all.
			return response;
		}

		protected void showRegisterResult(String response) {
			super.onPostExecute(response);
			// 判断是否请求成功,如果网络没有问题,请求不会返回null
			if (response != null) {
				String stateCode = "";// 请求返回状态码
				try {
					// 解析json获得状态码
					stateCode = JsonUtil.getJsonValue(response, "state_code");
				} catch (JSONException e) {
					e.printStackTrace();
					Log.d("RegisterAsyncTask", "doInBackground--json获取失败--");
				}
				// 执行是否成功
				if ("0".equals(stateCode)) {
					ToastUtil.show(getBaseContext(), "注册成功！");
				} else {
					ToastUtil.show(getBaseContext(), "该用户名已经被注册！");
				}
			}
		}
	}
}
