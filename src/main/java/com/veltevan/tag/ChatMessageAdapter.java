package com.veltevan.tag;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The messages of Fragment_Chat: own messages ("sender") in the green bubble with a delivered mark
 * once acknowledged, the partner's in the blue one. Each bubble carries its MSGID in a hidden
 * TextView. selectedStates is what the fragment's click handlers set before selectMessage reads
 * isSelected; the rows counted by toggleSelection/getSelectedCount are kept apart.
 */
public class ChatMessageAdapter extends BaseAdapter {
	Context context;
	ArrayList messages;
	Map<Integer, Boolean> selectedStates = new HashMap<Integer, Boolean>();
	private SparseBooleanArray selectedItems = new SparseBooleanArray();

	public ChatMessageAdapter(Context context, ArrayList messages) {
		this.context = context;
		this.messages = messages;
	}

	public Boolean isSelected(int position) {
		Boolean state = selectedStates.get(position);
		return state != null && state;
	}

	public void toggleSelection(int position) {
		if (selectedItems.get(position)) {
			selectedItems.delete(position);
		} else {
			selectedItems.put(position, true);
		}
		notifyDataSetChanged();
	}

	public int getSelectedCount() {
		return selectedItems.size();
	}

	public void clearSelection() {
		selectedItems = new SparseBooleanArray();
		selectedStates.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.chat_message_row, parent, false);
		}
		ChatMessage message = (ChatMessage) messages.get(position);
		boolean own = "sender".equals(message.getSenderOrNot());
		convertView.findViewById(R.id.chat_row_green).setVisibility(own ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.chat_row_blue).setVisibility(own ? View.GONE : View.VISIBLE);
		if (own) {
			((TextView) convertView.findViewById(R.id.tv_green_msg)).setText(message.getMsg());
			((TextView) convertView.findViewById(R.id.tv_green_time)).setText(message.getDate() + " " + message.getTimestamp()
					+ ("1".equals(message.getAckedOrNot()) ? " " + context.getString(R.string.chat_delivered) : ""));
		} else {
			((TextView) convertView.findViewById(R.id.tv_blue_msg)).setText(message.getMsg());
			((TextView) convertView.findViewById(R.id.tv_blue_time)).setText(message.getDate() + " " + message.getTimestamp());
		}
		((TextView) convertView.findViewById(R.id.tv_green_msgID)).setText(message.getMsgId());
		((TextView) convertView.findViewById(R.id.tv_blue_msgID)).setText(message.getMsgId());
		if (selectedItems.get(position)) {
			convertView.setBackgroundResource(R.drawable.list_selector);
		} else {
			convertView.setBackgroundResource(android.R.color.transparent);
		}
		return convertView;
	}
}
