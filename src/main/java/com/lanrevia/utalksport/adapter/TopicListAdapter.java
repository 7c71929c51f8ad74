/*
 * Backs the square's topic list with rows inflated from square_topic_list_item, and supplies a
 * header from square_topic_list_head on request. A recycled row recovers its TopicItemHolder from
 * the view tag. Binding an item does not change the row's contents.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lanrevia.utalksport.R;

public class TopicListAdapter extends ArrayAdapter<Object> {

	public TopicListAdapter(Context context, Object[] objects) {
		// Zero for both resource ids is fine here because getView never relies on ArrayAdapter's
		// default row inflation.
		super(context, 0, 0, objects);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			TopicItemHolder holder = new TopicItemHolder();
			convertView = holder.createView();
			holder.bind(getItem(position));
			convertView.setTag(holder);
		}else{
			((TopicItemHolder)convertView.getTag()).bind(getItem(position));
		}
		return convertView;
	}
	
	/**
	 * Every call returns a newly inflated header, so the caller should attach it only once.
	 */
	public View createHeaderView() {
		return View.inflate(getContext(), R.layout.square_topic_list_head, null);
	}
	
	class TopicItemHolder{
		
		public View itemView;
		
		public View createView(){
			itemView = View.inflate(getContext(), R.layout.square_topic_list_item, null);
			return itemView;
		}
		
		public void bind(Object item){
			
		}
		
	}

}
