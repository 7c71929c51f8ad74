package com.lanrevia.utalksport.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.f;
import com.handmark.pulltorefresh.library.f.f_2;
import com.lanrevia.utalksport.service.PageType;

class SquareRefreshListener
	implements f_2<ListView>
{
    final SquareFragment fragment;
    
    SquareRefreshListener(SquareFragment squarefragment)
    {
        fragment = squarefragment;
    }
        
    /**
     * Sets the last-updated label first, then reloads with the fragment's progress bar. b is
     * empty, so only this callback reloads.
     */
    @Override
	public void a(f<ListView> listviewPullToRefreshBase)
    {
    	fragment.setLastUpdatedLabel(listviewPullToRefreshBase);
		fragment.new SquareTask(PageType.RSQUARE_DEFAULT,fragment.progressBar).execute("");
    }
    
    @Override
	public void b(f<ListView> listviewPullToRefreshBase)
    {
    }
}
