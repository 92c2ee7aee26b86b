package com.veltevan.tag;

import android.view.View;

/**
 * Pic path click listener starts the pic path task
 * for the given nickname when clicked
 */
@SuppressWarnings("Convert2Diamond")
class PicPathClickListener implements View.OnClickListener {

    final BuysAdapter owner;
    private final String nickname;

    PicPathClickListener(BuysAdapter owner, String nickname) {
        this.owner = owner;
        this.nickname = nickname;
    }

    @Override
    public void onClick(View view) {
        new PicPathTask(owner).execute(new String[]{nickname});
    }
}
