/*
 * Base for holders that build and fill list rows and screen headers: a subclass finds or inflates
 * its views in createView() and fills them in bind(). The play-button helpers pick an icon,
 * animation or service command from the static playback state in PlaybackController, and each
 * holder's own HolderClickListener calls back into them. The image loader and typeface are static
 * and shared by all holders.
 */
package com.lanrevia.utalksport.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.json.ImageLoader;
import com.lanrevia.utalksport.model.RadioData;
import com.lanrevia.utalksport.service.MediaPlayService;
import com.lanrevia.utalksport.service.PlaybackController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint({ "DefaultLocale", "SimpleDateFormat" })
public abstract class BaseHolder {

	private static ImageLoader imageLoader = new ImageLoader();
	private static Typeface typeface;

	// Loaded per holder; updateButton() runs it on the icon of the current song while
	// PlaybackController.loading is true.
	protected Animation bufferAnimation;
	protected Context context;

	public BaseHolder(Context context) {
		this.context = context;
		if (bufferAnimation == null) {
			bufferAnimation = AnimationUtils.loadAnimation(this.context,
					R.anim.media_play_buffer_small);
		}

	}

	protected View.OnClickListener clickListener = new HolderClickListener(this);

	public static ImageLoader getImageLoader() {
		if (imageLoader == null) {
			imageLoader = new ImageLoader();
		}
		return imageLoader;
	}

	// The command travels as the Intent flags, not as an extra, and the model is identified only
	// by its id under the "ModelId" key.
	protected void startPlayService(RadioData model, int command) {
		context.startService(new Intent(context, MediaPlayService.class)
				.setFlags(command).putExtra("ModelId", model.getId()));
	}

	// Compares drawable constant states, so two views showing the same resource match even with
	// different Drawable objects; the ImageView must have a drawable.
	protected boolean isSameDrawable(ImageView imageView, int resId) {
		return imageView.getDrawable().getConstantState()
				.equals(context.getResources().getDrawable(resId).getConstantState());
	}

	protected boolean hasNoAudio(RadioData model) {
		return model.getAudio().length() < 1;
	}

	protected void loadImage(ImageView imageView, String url) {
		imageLoader.displayImage(imageView, url, 10240L,
				new ImageLoadCallback(this, imageView));
	}

	// Type "1" always counts as playable (1); any other type takes the parsed audio state, and a
	// null or non-numeric state falls back to -1, which updateButton() and the click listener
	// treat as not playable.
	protected int parseFlag(RadioData model) {
		int flag;
		if ("1".equals(model.getType())) {
			flag = 1;
		} else {
			flag = -1;
			try {
				flag = Integer.valueOf(model.getAudioState());
			} catch (Exception e) {
			}
		}
		return flag;
	}

	// A null game state returns -1 and leaves the model alone; a non-numeric one returns -1 and is
	// rewritten to "-1" so later parses succeed.
	protected int parseGameState(RadioData model) {
		try {
			if (model.getGameState() != null) {
				return Integer.valueOf(model.getGameState());
			}
		} catch (Exception e) {
			model.setGameState("-1");
		}
		return -1;
	}

	// Index 5 skips the "yyyy-" prefix and the cut stops before the last colon, dropping the
	// seconds; input with no colon throws StringIndexOutOfBoundsException.
	protected String formatTimeShort(String time) {
		// MM-dd HH:mm
		return time.substring(5, time.lastIndexOf(":"));
	}

	protected String formatDate(String time) {
		// yyyy-MM-dd HH:mm:ss
		// yyyy年MM月dd日
		Date date;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
		// substring(5) drops the four year digits and the character after them, leaving month and
		// day; a string that fails to parse gives null instead.
		return new SimpleDateFormat("yyyy年MM月dd日").format(date).substring(5);
	}

	protected String formatTime(String time) {
		// 16:11
		return time.substring(time.indexOf(" ") + 1, time.lastIndexOf(":"));
	}

	protected abstract View createView();

	protected abstract void bind(Integer id);

	
	protected void animatePlaying(ImageView imageView){
		// 给 正在播放的条目 添加动画
		if (PlaybackController.currentSong == null
				|| PlaybackController.mediaPlayer == null) {
			 return;
		}
		Drawable drawable = imageView.getDrawable();
		if (drawable == null || !(drawable instanceof AnimationDrawable)) {
			 return;
		}
		AnimationDrawable animation = (AnimationDrawable) drawable;
		// The animation runs only while the player is playing and loading is false. The tag gets
		// the current song id for the top-bar click.
		if (PlaybackController.mediaPlayer.isPlaying() && !PlaybackController.loading) {
			animation.start();
		} else {
			animation.stop();
		}
		imageView.setTag(Integer.valueOf(PlaybackController.currentSong.getId()));
	}
	
	protected void updateButton(ImageView iconView, RadioData model) {
		// The disabled state wins over all others and clears any buffer animation left from a
		// recycled row.
		if (hasNoAudio(model) || parseFlag(model) == -1) {
			iconView.setImageResource(R.drawable.media_play_no_click);
			iconView.clearAnimation();
			return;
		}
		if (isCurrentSong(model) && PlaybackController.loading) {
			iconView.setImageResource(R.drawable.media_play_buffer);
			iconView.startAnimation(bufferAnimation);
		} else {
			if (model.isPlay()) {
				//播放时显示暂停按钮
				iconView.setImageResource(R.drawable.media_play_pause);
				iconView.clearAnimation();
			} else {
				//暂停时显示开始按钮
				iconView.setImageResource(R.drawable.media_play_start);
				iconView.clearAnimation();
			}
		}

	}
	
	protected boolean isCurrentSong(RadioData model) {
		return model != null && PlaybackController.currentSong != null
				&& PlaybackController.currentSong.equals(model);
	}
	
	protected void applyFont(TextView view) {
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), "fonts/manketa.ttf");
		}
		view.setTypeface(typeface);
	}
}
