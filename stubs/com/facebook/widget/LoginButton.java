// Stand-in for the Facebook SDK 3 LoginButton (sign-in service, not rebuilt here): pressing it
// opens the active session.
package com.facebook.widget;

import java.util.List;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Session;

public class LoginButton extends Button {

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Log in with Facebook");
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Session.getActiveSession().open();
            }
        });
    }

    public void setPublishPermissions(List<String> permissions) {
    }

    public void setReadPermissions(List<String> permissions) {
    }
}
