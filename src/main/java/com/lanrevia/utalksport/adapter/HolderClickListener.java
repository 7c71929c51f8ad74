/*
 * Handles taps for every holder by switching on the tapped view's id. Top-bar buttons navigate
 * through ActivityStack using the view's tag, play icons send play, pause or resume commands to
 * the media service through the owning holder, and team logos open the team screen.
 */
package com.lanrevia.utalksport.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.activity.ColumnActivity;
import com.lanrevia.utalksport.activity.ColumnInsidePagesActivity;
import com.lanrevia.utalksport.activity.EmptyMediaActivity;
import com.lanrevia.utalksport.activity.MainActivity;
import com.lanrevia.utalksport.activity.PropagandaActivity;
import com.lanrevia.utalksport.activity.ScheduleActivity;
import com.lanrevia.utalksport.activity.TeamActivity;
import com.lanrevia.utalksport.json.ActivityStack;
import com.lanrevia.utalksport.json.AppConstants;
import com.lanrevia.utalksport.json.ToastUtil;
import com.lanrevia.utalksport.model.RadioData;
import com.lanrevia.utalksport.service.PlaybackController;

class HolderClickListener implements View.OnClickListener {
	final BaseHolder holder ;

	HolderClickListener(BaseHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.top_bar_left:
			Object tag = v.getTag();
			// The left button's tag holds a drawable resource id set by the holder that built the
			// bar, and it selects the back action; a missing tag becomes 0 and only logs.
			switch (tag != null ? ((Integer) tag).intValue() : 0) {
			case R.drawable.column_top_left_style:
				// 回到广播界面
				ActivityStack.openActivityFromBottom(PropagandaActivity.class);
				break;

			case R.drawable.activity_top_return_bydown_style:
				// 直播间 return 回到 返回栏目
				ActivityStack.finishSlideOutBottom();
				break;
			case R.drawable.activity_top_return_byrignt_style:
				// 回到广播对应界面
				ActivityStack.finishSlideOutRight();
				break;
			default:
				Log.e("ViewHolder",
						"--ViewHolder--mOnClickListener---什么id?---");
				break;
			}
			break;
		case R.id.top_bar_right:
			
			// A null tag, as when animatePlaying() found no current song or player, opens the
			// empty-media screen.
			if(v.getTag()==null){
				ActivityStack.openActivity(EmptyMediaActivity.class);
				break;
			}
			
			RadioData model = AppConstants.modelCache.get(v.getTag());
    		String type = model.getType();
    		if ("0".equals(type)) {// 0:直播（赛程比赛）
    			ActivityStack.openActivityWithModel(ScheduleActivity.class, model);
			} else if ("1".equals(type)) {// 1:栏目
				ActivityStack.openActivityWithModel(ColumnInsidePagesActivity.class, model);
			}
    		Activity currentActivity = ActivityStack.currentActivity();
    		// Unless the screen now on top is the main or column screen, it is finished after the
    		// new screen is opened.
    		if(!(currentActivity instanceof MainActivity)&&!(currentActivity instanceof ColumnActivity)){
    			currentActivity.finish();
    		}
			break;

		case R.id.media_play_pause:
		case R.id.column_data_icon:
		case R.id.schedule_data_icon:
			ImageView iconView = (ImageView) v;
			// A buffering icon ignores taps and only shows a toast.
			if (holder.isSameDrawable(iconView,R.drawable.media_play_buffer)) {
				ToastUtil.show(holder.context, "正在缓冲啊！");
				break;
			}
			// The tag holds the model id set in bind(); an id missing from the cache does nothing.
			RadioData iconModel = AppConstants.modelCache.get(v.getTag());
			if (iconModel == null) {
				break;
			}

			// These are the same checks that make updateButton() show the disabled icon, so a
			// disabled icon sends nothing.
			if (holder.hasNoAudio(iconModel) || holder.parseFlag(iconModel) == -1) {
				break;
			}
			// PLAY_BY_ID is sent when no player exists or the item is not the current song; otherwise
			// PAUSE if it is playing, RESUME if paused.
			if (!holder.isCurrentSong(iconModel)
					|| PlaybackController.mediaPlayer == null) {

				holder.startPlayService(iconModel, PlaybackController.PLAY_BY_ID);
			} else {
				if (iconModel.isPlay()) {
					holder.startPlayService(iconModel, PlaybackController.PAUSE);
				} else {
					holder.startPlayService(iconModel, PlaybackController.RESUME);
				}
			}
			break;

		case R.id.schedule_main_team1_logo:
		case R.id.schedule_main_team2_logo:
			ToastUtil.show(holder.context, "跳转球队界面");
			ActivityStack.openActivityWithModel(TeamActivity.class, null);
			break;
			
		default:
			break;
		}
	}

}
