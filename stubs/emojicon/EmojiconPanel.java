/*
 * Stand-in for the emoji keyboard library the chat screen used (an emoji grid with a backspace
 * key), which can't be had here. It shows a row of emoji and a backspace key; a tap on an emoji
 * sends the local broadcast "smiley" with extra "emoji", the backspace key sends "smiley_back",
 * which Fragment_Chat's receivers turn into an insert at the cursor or a DEL key.
 */
package emojicon;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class EmojiconPanel extends LinearLayout {
	static final String[] EMOJI = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE09",
			"\uD83D\uDE22", "\uD83D\uDC4D", "\u2764", "\uD83D\uDE4F"};
	static final String BACKSPACE = "\u232B";

	public EmojiconPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		for (String emoji : EMOJI) {
			addKey(emoji, new Intent("smiley").putExtra("emoji", emoji));
		}
		addKey(BACKSPACE, new Intent("smiley_back"));
	}

	private void addKey(String label, final Intent broadcast) {
		Button key = new Button(getContext());
		key.setText(label);
		key.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LocalBroadcastManager.getInstance(getContext()).sendBroadcast(broadcast);
			}
		});
		addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}
}
