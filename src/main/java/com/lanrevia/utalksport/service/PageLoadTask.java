/*
 * Loads one page of JSON over HTTP off the main thread and feeds it to the JsonUtil parser chosen
 * by pageType. onPreExecute shows the progress bar, doInBackground fetches the first URL and
 * records an IOException in networkError, and onPostExecute passes the text to handleResult on the
 * main thread. handleResult shows a toast on the root activity after a network failure, and parses
 * only when the response's state_code is "0".
 */
package com.lanrevia.utalksport.service;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.lanrevia.utalksport.json.ActivityStack;
import com.lanrevia.utalksport.json.HttpUtils;
import com.lanrevia.utalksport.json.JsonUtil;
import com.lanrevia.utalksport.json.ToastUtil;

import java.io.IOException;

import org.json.JSONException;

/**
 * 数据加载任务服务
 *
 */
public class PageLoadTask  extends AsyncTask{
    /** 页面类型. */
        protected PageType pageType;
        private ProgressBar progressBar;
        /** 是否联网异常. */
        private boolean networkError = false;
        @Override
        protected Object doInBackground(Object... strs) {
            // Every argument must be a String: copying into String[] throws ArrayStoreException
            // for any other type.
            return fetchPage(java.util.Arrays.copyOf(strs, strs.length, String[].class));
        }

        @Override
        protected void onPostExecute(Object str) {
            handleResult((String) str);
        }
        public PageLoadTask(PageType pageType,ProgressBar progressBar) {
            this.pageType = pageType;
            this.progressBar = progressBar;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setProgressVisible(progressBar, true);
        }

        /**
         * @param urls
         * @return
         */
        protected String fetchPage(String... urls) {
            String str = null;
            try {
                // Only the first URL is fetched, so at least one argument is required; on
                // IOException str stays null.
                str = HttpUtils.fetchText(urls[0]);
            } catch (IOException e) {
                e.printStackTrace();
                networkError = true;
                Log.d("BaseAsyncTask", "doInBackground--网络不给力-");
            }
            return str;
        }

        /**
         * 处理异步http请求返回得到的数据.
         *
         * @param str
         */
        protected void handleResult(String str) {
            super.onPostExecute(str);
            if (str == null && networkError) {
                networkError = false;
                ToastUtil.show(ActivityStack.rootActivity(), "网络不给力，请检查网络是否打开!!");
            } else {
                // If state_code cannot be read, stateCode stays "" and nothing is parsed.
                String stateCode = "";
                try {
                    stateCode = JsonUtil.getJsonValue(str, "state_code");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("BaseAsyncTask", "onPostExecute--json获取失败--");
                }
                // Example: a response with state_code "0" hides the bar and is parsed; "1" or any
                // other code leaves the data unparsed.
                if ("0".equals(stateCode)) {
                    setProgressVisible(progressBar, false);

                    if (pageType != null) {
                        try {
                            // COLUMN_DEFAULT and COLUMN_LAST_ID parse programme lists with false,
                            // COLUMN_TOP_ID with true; SCOREBOARD_DEFAULT and CHAT_ROOM_DEFAULT
                            // reach default and are not parsed here.
                            switch (pageType) {
                                case SCHEDULE_DEFAULT:
                                    JsonUtil.parseRounds(str);
                                    break;
                                case COLUMN_DEFAULT:
                                case COLUMN_LAST_ID:
                                    JsonUtil.parseProgrammeList(str, false);
                                    break;
                                case COLUMN_TOP_ID:
                                    JsonUtil.parseProgrammeList(str, true);
                                    break;
                                case RANKING_DEFAULT:
                                    JsonUtil.parseRankingLists(str);
                                    break;
                                case RSQUARE_DEFAULT:
                                    JsonUtil.resetSquareLists(str);
                                    break;
                                case LOGIN_DEFAULT:
                                    JsonUtil.parseUserInfo(str);
                                    break;
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("BaseAsyncTask", "doInBackground--json转换异常-解释数据有问题？-");
                        }

                    }
                }

            }
        }

    /**
     * Does nothing for a null bar; passing false always hides it with GONE, and passing true shows
     * a bar that is GONE.
     */
    protected void setProgressVisible(ProgressBar progressBar, boolean visible) {
           if (progressBar==null){
               return;
           } else {
               if (visible && progressBar.getVisibility()==View.GONE){
                   progressBar.setVisibility(View.VISIBLE);
               } else{
                   progressBar.setVisibility(View.GONE);
               }
           }
    }
}
