/*
 * Feeds an expandable list of message threads. Each group row is a message with its sender, date
 * and avatar, and its children are the replies in that message's reply list. Each view is inflated
 * once, with its holder stored in the view's tag, so a recycled view is only rebound.
 * UserMessageHolder extends the reply holder with the header fields, so group rows first go
 * through the same text and voice binding as replies.
 */
package com.lanrevia.utalksport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.model.MatchGroup;
import com.lanrevia.utalksport.widget.CircularImageView;
import com.lanrevia.utalksport.widget.WidthTextView;

import java.util.ArrayList;

/**
 * Groups and children are both MatchGroup; a group's children come from its getReplies list.
 */
public class MessageExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private ArrayList<MatchGroup> groups;

	public MessageExpandableAdapter(Context context, ArrayList<MatchGroup> groups) {
		super();
		this.context = context;
		this.groups = groups;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View groupItem = convertView;
		if (groupItem == null) {
			UserMessageHolder viewHolder = new UserMessageHolder();
			groupItem = viewHolder.inflate(R.layout.message_list_group);
			// getGroupItem is used rather than groups.get, so an empty list gives a null message
			// instead of an exception.
			viewHolder.bind(getGroupItem(groupPosition));
			groupItem.setTag(viewHolder);
		} else {
			((UserMessageHolder) groupItem.getTag()).bind(getGroupItem(groupPosition));
		}
		return groupItem;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View childItem = convertView;
		if (childItem == null) {
			MessageHolder viewHolder = new MessageHolder();
			childItem = viewHolder.inflate(R.layout.message_list_child);
			viewHolder.bind(getChildItem(groupPosition, childPosition));
			childItem.setTag(viewHolder);
		} else {
			((MessageHolder) childItem.getTag()).bind(getChildItem(groupPosition, childPosition));
		}
		return childItem;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Replies cannot be selected or clicked as items.
		return false;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions that shift when the lists change, and child ids repeat across
		// groups, so the ids are declared unstable.
		return false;
	}

	@Override
	public int getGroupCount() {
		// A null group list counts as zero groups.
		return groups == null ? 0 : groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Needs a valid group position; a group with a null reply list has no children.
		ArrayList<MatchGroup> childs = groups.get(groupPosition).getReplies();
		return childs == null ? 0 : childs.size();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	public MatchGroup getChildItem(int groupPosition, int childPosition) {
		// Assumes the group has a non-null reply list; getChildrenCount returns 0 for a null list,
		// so the list view does not ask for children of such a group.
		return groups.get(groupPosition).getReplies().get(childPosition);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupItem(groupPosition);
	}

	public MatchGroup getGroupItem(int groupPosition) {
		// An empty or null group list yields null, and both holders' bind methods then leave the
		// view as it was.
		return (groups == null || groups.size() == 0) ? null : groups.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	class MessageHolder {
		public WidthTextView secondsText;
		public ImageView recordIcon;
		public TextView text;
		/**
		 * The row holding the seconds label and the record icon; it is hidden as a whole when the
		 * message has no voice length.
		 */
		public View recordView;

		public View inflate(int layoutID) {
			View item = View.inflate(context, layoutID, null);
			secondsText = (WidthTextView) item.findViewById(R.id.message_record_seconds);
			recordIcon = (ImageView) item.findViewById(R.id.message_record_icon);
			text = (TextView) item.findViewById(R.id.message_text);
			recordView = item.findViewById(R.id.message_record);
			return item;
		}

		public void bind(MatchGroup msg) {
			if (msg != null) {
				if (msg.getText() != null) {
					// The text is the user name, "回复", the name replied to, a colon and tab, then the
					// text.
					text.setText(msg.getUserName() + "回复" + msg.getReplyTo() + ":\t" + msg.getText());
					text.setVisibility(View.VISIBLE);
				} else {
					text.setVisibility(View.GONE);
				}
				// The record row appears only with a voice length, shown as seconds with two
				// apostrophes, e.g. 12''; the icon tag keeps the voice address.
				if (msg.getVoiceSeconds() != null) {
					secondsText.setText(msg.getVoiceSeconds() + "''");
					recordIcon.setTag(msg.getVoiceUrl());
					recordView.setVisibility(View.VISIBLE);
				} else {
					recordView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Adds the header fields for group rows: avatar, team logo, user name, date and a divider
	 * line.
	 */
	class UserMessageHolder extends MessageHolder {
		public CircularImageView userIcon;
		public ImageView teamLogo;
		public TextView userName;
		public TextView dateText;
		public View lineView;

		@Override
		public View inflate(int layoutID) {
			View item = super.inflate(layoutID);
			userIcon = (CircularImageView) item.findViewById(R.id.message_user_icon);
			teamLogo = (ImageView) item.findViewById(R.id.message_user_team_logo_url);
			lineView = item.findViewById(R.id.message_line);
			userName = (TextView) item.findViewById(R.id.message_user_name);
			dateText = (TextView) item.findViewById(R.id.message_date);
			return item;
		}

		@Override
		public void bind(MatchGroup msg) {
			// super runs first and sets the text's visibility from the message text; the text is
			// then replaced by the message text alone.
			super.bind(msg);
			if (msg != null) {
				// The divider shows for any group with a reply list, even an empty one.
				if (msg.getReplies() != null) {
					lineView.setVisibility(View.VISIBLE);
				} else {
					lineView.setVisibility(View.GONE);
				}
				userName.setText(msg.getUserName());
				dateText.setText(msg.getTime());
				text.setText(msg.getText());
				// Every group shows the launcher icon as its avatar; no user picture is loaded
				// here.
				userIcon.setImageResource(R.drawable.ic_launcher);
			}

		}
	}
}
