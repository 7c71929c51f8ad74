package com.lanrevia.utalksport.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrevia.utalksport.service.PageType;

class SquareRefreshListener
	implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    final SquareFragment fragment;
    
    SquareRefreshListener(SquareFragment squarefragment)
    {
        fragment = squarefragment;
    }
        
    /**
     * Sets the last-updated label first, then reloads with the fragment's progress bar. The pull-up
     * callback is empty, so only this callback reloads.
     */
    @Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
    	fragment.updateLastUpdated(refreshView);
		fragment.new SquareTask(PageType.RSQUARE_DEFAULT,fragment.progressBar).execute("");
    }
    
    @Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
    }
}
