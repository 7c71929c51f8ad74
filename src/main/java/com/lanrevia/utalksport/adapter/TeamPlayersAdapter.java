/*
 * Renders the child rows of a grouped TreeAdapter list of Formation records, reusing one simple
 * text layout for every row.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.model.Formation;
import com.lanrevia.utalksport.model.LabelledId;
import com.lanrevia.utalksport.widget.iphonetree.TreeAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each child row shows only the formation's getShortName() text.
 */
public class TeamPlayersAdapter extends TreeAdapter<Formation> {

	public TeamPlayersAdapter(Context context, HashMap<LabelledId, ArrayList<Formation>> groupMap) {
		super(context, groupMap);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
		// Any recycled view is reused as is, since every child row uses the same layout; the text
		// view is looked up again on each call instead of being cached in a holder.
		if(convertView==null){
			convertView = View.inflate(context, R.layout.team_players_item, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.team_player_name);
		Formation child = getChild(groupPosition, childPosition);
		// A null child leaves whatever text a recycled row already showed.
		if(child!=null){
			textView.setText(child.getShortName());
		}
		return convertView;
	}

	class PlayerHolder extends BaseHolder{

		public PlayerHolder(Context context) {
			super(context);
		}

		@Override
		protected View createView() {
			return null;
		}

		@Override
		protected void bind(Integer id) {
		}
		
	}
}
