/*
 * Routes taps on account form controls. The top-bar back button closes the form, and either submit
 * button hides the keyboard and then calls onSubmit. The top-bar right button reopens the form's
 * own intent, extras included, as RegisterActivity without animation and closes this screen.
 */
package com.lanrevia.utalksport.activity;

import android.content.Intent;
import android.view.View;

import com.lanrevia.utalksport.R;

class AccountFormClickListener implements View.OnClickListener {
    final AccountFormActivity form;

    AccountFormClickListener(AccountFormActivity form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_bar_left:
                form.finish();
                break;
            case R.id.login_submit:
            case R.id.register_submit:
                form.hideKeyboard();
                form.onSubmit();
                break;
            case R.id.top_bar_right:
                form.startActivity(form.getIntent().setClass(form.getBaseContext(), RegisterActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                form.finish();
                break;
        }
    }
}
