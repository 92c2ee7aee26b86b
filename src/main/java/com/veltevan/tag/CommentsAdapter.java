package com.veltevan.tag;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

/**
 * Cells of the seller's comments grid: commenter, comment, rating and the commenter's picture.
 */
public class CommentsAdapter extends BaseAdapter {
	Context context;
	ArrayList<CommentItem> comments;
	String ipAddress;

	public CommentsAdapter(Context context, ArrayList<CommentItem> comments) {
		this.context = context;
		this.comments = comments;
		SharedPreferences prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		ipAddress = prefs.getString("ip_address", "");
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentItem item = comments.get(position);
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.seller_comments_inflate, null);
		}
		((TextView) view.findViewById(R.id.tv_nn_sci)).setText(item.getNickname());
		((TextView) view.findViewById(R.id.tv_comment_sci)).setText(item.getComment());
		((TextView) view.findViewById(R.id.tv_rate_sci)).setText("Rating: " + item.getRating());
		ImageView pic = (ImageView) view.findViewById(R.id.profilepic_sci);
		Ion.with(context).load("http://" + ipAddress + "/uploads/" + item.getPicture())
				.withBitmap().placeholder(R.drawable.change_image42_blue)
				.error(R.drawable.ic_launch).intoImageView(pic);
		return view;
	}
}
