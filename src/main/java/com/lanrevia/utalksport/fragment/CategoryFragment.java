/*
 * Loads the category list from the server and shows it in the inherited list view. initList keeps
 * a single categories list, which the adapter and both listeners use. It starts a CategoryLoadTask
 * only while that list is empty. The task adds the query argument to the base request. When the
 * response's state_code is "0", it hides the progress bar, parses the rows into the same list and
 * tells the adapter to redraw. A tap on the progress bar retries through CategoryRetryListener,
 * and a tap on a row opens the category through CategoryItemClickListener.
 */
package com.lanrevia.utalksport.fragment;

import android.os.Bundle;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.adapter.CategoryListAdapter;
import com.lanrevia.utalksport.json.ActivityStack;
import com.lanrevia.utalksport.json.JsonUtil;
import com.lanrevia.utalksport.json.ToastUtil;
import com.lanrevia.utalksport.model.StringTriple;
import com.lanrevia.utalksport.service.PageLoadTask;
import com.lanrevia.utalksport.service.PageType;

public class CategoryFragment extends BaseFragment {

    /**
     * The adapter holds this same list, CategoryRetryListener reads its size and the load task
     * parses into it in place. Assigning a new list here would leave the adapter showing the old
     * one.
     */
    List<StringTriple>             categories;
    CategoryListAdapter adapter;

    /*
     * init view
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initList();
    }

    private void initList() {
        // The null checks keep the list and adapter when onActivityCreated runs again, so
        // categories already loaded are not fetched twice.
        if (categories == null) {
            categories = new ArrayList<StringTriple>();
        }
        if (adapter == null) {
            adapter = new CategoryListAdapter(getActivity(), categories);
        }
        if (listView != null) {
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
        }

        // progressBar is used without a null check, so the inherited field must already be set
        // when this runs.
        progressBar.setOnClickListener(new CategoryRetryListener(this));

        if (categories.size() == 0) {
            // The empty argument makes fetchPage request the base query with nothing appended.
            new CategoryLoadTask(null, progressBar).execute("");
        }
    }

    /**
     * The initializer runs when the fragment is constructed, so the listener already exists when
     * initList attaches it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new CategoryItemClickListener(this);

    @Override
    public void onTabSelected(int checkedId) {
        super.onTabSelected(checkedId);
        float angles[] = {0, 0};
        switch (checkedId) {
            case R.id.select_button_left:
                angles[0] = -90;
                angles[1] = 90;
                break;
            case R.id.select_button_right:
                angles[0] = 90;
                angles[1] = -90;
                break;
            default:
                break;
        }
    }

    class CategoryLoadTask extends PageLoadTask {

        public CategoryLoadTask(PageType pageType, ProgressBar progressBar) {
            super(pageType, progressBar);
        }

        @Override
        protected String fetchPage(String... params) {
            // The caller's first argument is replaced by the base request with that argument
            // appended. Both callers here pass "".
            params[0] = "http://www.lanrevia.com/index.php?m=content&c=app&a=get_ting_categorys" + params[0];
            return super.fetchPage(params);
        }

        @Override
        protected void handleResult(String result) {
            super.handleResult(result);
            // A null result means the fetch gave nothing back. The user gets a toast and the list
            // is left as it was.
            if (result == null) {
                ToastUtil.show(ActivityStack.rootActivity(), "网络不给力，请检查网络是否打开!!");
                return;
            }
            // The empty default makes the "0" check fail when state_code cannot be read, so
            // malformed JSON is handled like a server failure.
            String state_code = "";
            try {
                state_code = JsonUtil.getJsonValue(result, "state_code");
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("BaseAsyncTask", "onPostExecute--json获取失败--");
            }
            // For any code other than "0", nothing happens: no toast is shown and no rows are
            // added.
            if ("0".equals(state_code)) {
                setProgressVisible(CategoryFragment.this.progressBar, false);

                try {
                    // The parser fills the list that the adapter holds.
                    JsonUtil.parseCategories(result, categories);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // When parsing fails, the method returns before notifyDataSetChanged, so the
                    // adapter is not told about any change.
                    return;
                }
                adapter.notifyDataSetChanged();
            }
        }


    }
}
