/*
 * Adapts scoreboard rows for a list whose data depends on MainActivity's third tab selection.
 * getItems looks up the current selection in dataMap on every call. getView keeps one
 * CommentHolder per row in the view tag and binds the item both when the row is first created and
 * when it is reused.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.activity.MainActivity;
import com.lanrevia.utalksport.model.ScoreboardRow;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentListAdapter extends BaseListAdapter<ScoreboardRow>{

	public CommentListAdapter(Context context, HashMap<Object, ArrayList<ScoreboardRow>> dataMap) {
		super(context, dataMap);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row inflates main_square_list_item and keeps its holder in the tag. A recycled row
		// gets its holder back from that tag.
		if(convertView == null){
			CommentHolder holder = new CommentHolder();
			convertView = holder.createView();
			holder.bind(getItem(position));
			convertView.setTag(holder);
		}else{
			((CommentHolder)convertView.getTag()).bind(getItem(position));
		}
		return convertView;
	}
	
	@Override
	public ArrayList<ScoreboardRow> getItems() {
		// Index 2 picks the third tab's selection. A selection that is not a key in dataMap makes
		// get return null.
		selection = MainActivity.getTabSelections()[2];
		return dataMap.get(selection);
	}

	class CommentHolder{
		
		public TextView commentCount;
		public View itemView;
		
		public View createView(){
			itemView = View.inflate(context, R.layout.main_square_list_item, null);
			commentCount = (TextView) itemView.findViewById(R.id.square_comments);
			return itemView;
		}
		
		public void bind(ScoreboardRow item){
			if(commentCount != null){
				commentCount.setText("1");
			}
		}
		
	}

}
