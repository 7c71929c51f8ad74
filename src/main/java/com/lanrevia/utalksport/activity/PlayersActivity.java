/*
 * Shows a player's details as a list. The content view is set before super.onCreate, a
 * TeamHeaderHolder supplies the title, and a PlayerInfoAdapter binds the fixed playerAttributes
 * strings into players_item rows at R.id.players_attribute.
 */
package com.lanrevia.utalksport.activity;

import android.os.Bundle;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.adapter.PlayerInfoAdapter;
import com.lanrevia.utalksport.adapter.TeamHeaderHolder;

/**
 * 显示球队队员资料的页面。
 * 
 * 
 */
public class PlayersActivity extends ListBaseActivity {

	private TeamHeaderHolder titleBar;
	
	private PlayerInfoAdapter listAdapter;
	/**
	 * The adapter receives these eight strings in array order.
	 */
	private String[] playerAttributes={"Tessad","曼联","前锋","9","英国","22岁","175cm","66kg"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_players);
		super.onCreate(savedInstanceState);
		titleBar=new TeamHeaderHolder(this);
		titleBar.titleText.setText("萨巴莱塔");
		listAdapter=new PlayerInfoAdapter(getBaseContext(),R.layout.players_item, R.id.players_attribute, playerAttributes);
		this.listView.setAdapter(listAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}	

}
