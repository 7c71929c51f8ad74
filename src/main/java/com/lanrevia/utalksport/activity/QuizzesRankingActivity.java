/*
 * Shows the quiz ranking list with a title row above it. onCreate creates the empty rankingItems
 * list, binds it to a QuizRankingAdapter and starts a RankingTask with the inherited progress bar.
 * handleResult appends rows to that same list and calls notifyDataSetChanged so the bound adapter
 * redraws.
 */
package com.lanrevia.utalksport.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.adapter.QuizRankingAdapter;
import com.lanrevia.utalksport.model.FourFieldRecord;
import com.lanrevia.utalksport.service.PageLoadTask;
import com.lanrevia.utalksport.service.PageType;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞猜排行榜列表页面。
 */
public class QuizzesRankingActivity extends ListBaseActivity {
    private QuizRankingAdapter rankingAdapter;
    private List<FourFieldRecord> rankingItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	this.setContentView(R.layout.activity_quizzes_ranking);
	super.onCreate(savedInstanceState);
	initTitle();
	rankingItems = new ArrayList<FourFieldRecord>();
	rankingAdapter = new QuizRankingAdapter(this.getBaseContext(),
		rankingItems);
	// The adapter and the header view are attached only when the inherited list view exists.
	if (this.listView != null) {
	    this.listView.setAdapter(rankingAdapter);
	    this.listView.addHeaderView(View.inflate(this.getBaseContext(),
		    R.layout.quizzes_ranking_tittle, null));
	}
	// Started after the adapter is bound, so the rows added in handleResult reach a list that is
	// already showing.
	new RankingTask(null, progressBar).execute(new String[] { "" });

    }

    /**
     * 初始化顶部状态栏。
     */
    private void initTitle() {
	topBar.titleView.setText("竞猜排行");
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
    }

    /**
     * 在回调中填充排行数据并刷新列表。
     */
    class RankingTask extends PageLoadTask {
	public RankingTask(PageType pageType, ProgressBar progressBar) {
	    super(pageType, progressBar);
	}

	@Override
	protected String fetchPage(String... params) {
	    return super.fetchPage(params);
	}

	@Override
	protected void handleResult(String result) {
	    // Adds twenty rows, i running from 1 to 20. The third value uses integer division, so row
	    // 3 gets 100/3 = 33 and row 20 gets 5, and the fourth value is 3*i, for example 9 for row
	    // 3.
	    for (int i = 1; i < 21; i++) {
		rankingItems.add(new FourFieldRecord(String.valueOf(i), "用户"
			+ i, String.valueOf(100 / i), String.valueOf(3 * i)));
	    }
	    rankingAdapter.notifyDataSetChanged();
	}

    }
}
