/*
 * Shared base for account forms. It puts the subclass's layout in place, sets up the top bar with
 * a back button and no right button, and offers two ways to read the input fields.
 * collectFormValues only checks for blanks and keeps username and password. validateFormValues
 * stops at the first failing field, shows a message and returns what it has gathered so far. Both
 * mark a failing field by making it the only selected one. A click listener created in the
 * constructor handles back and submit taps, and calls hideKeyboard before onSubmit.
 */
package com.lanrevia.utalksport.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanrevia.utalksport.R;
import com.lanrevia.utalksport.json.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base for the login and register forms. A subclass must set layoutId before onCreate runs and
 * fill inputFields before the first submit; the field order sets the meaning of each index
 * (0 username, 1 password, 2 confirmation, 3 email).
 */
public abstract class AccountFormActivity extends BaseActivity {
    /**
     * Created in the constructor, before any view exists; setupLayout then attaches it to the top
     * bar's left button.
     */
    protected View.OnClickListener clickListener;
    protected ArrayList<EditText> inputFields;
    protected int layoutId;

    public AccountFormActivity() {
        super();
        clickListener = new AccountFormClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView runs before super.onCreate because BaseActivity.onCreate builds the
        // TopBar by looking up views in the content. If the layout were set afterwards, those
        // lookups would return null.
        setContentView(layoutId);
        super.onCreate(savedInstanceState);

        setupLayout();
    }

    private void setupLayout() {
        topBar.leftButton.setOnClickListener(clickListener);
        topBar.rightButton.setVisibility(View.GONE);

        // Only the login and register layouts get a title here; any other layoutId keeps whatever
        // title the layout sets.
        switch (layoutId) {
            case R.layout.activity_individuals_login:
                topBar.titleView.setText(getResources().getString(R.string.user_login));
                break;
            case R.layout.activity_individuals_register:
                topBar.titleView.setText(getResources().getString(R.string.user_register));
                break;
        }
    }

    protected abstract void onSubmit();

    /**
     * Blank fields are marked but skipped, not reported, so the returned map may lack username or
     * password. Indexes above 1 are checked for blanks but never stored. Text is trimmed, so a
     * field holding only spaces counts as blank. With several blanks, the last one stays selected,
     * since each mark clears the one before.
     */
    protected HashMap<String, String> collectFormValues() {
        HashMap<String, String> params = new HashMap<String, String>();

        // validate
        for (int i = 0; i < inputFields.size(); i++) {
            EditText input = inputFields.get(i);
            String inputText = input.getText().toString().trim();

            if ("".equals(inputText)) {
                markInvalidField(i);
                continue;
            }

            switch (i) {
                case 0:
                    params.put("username", inputText);
                    break;
                case 1:
                    params.put("password", inputText);
                    break;
            }
        }

        return params;
    }

    /**
     * Checks fields in order and returns at the first failure, so the caller can get a partial
     * map. For example, a good username with a 4-character password returns only username. A
     * complete map holds username, password and, with four fields, email; the confirmation is
     * compared but never stored.
     */
    protected HashMap<String, String> validateFormValues() {
        HashMap<String, String> params = new HashMap<String, String>();

        // validate
        for (int i = 0; i < inputFields.size(); i++) {
            EditText input = inputFields.get(i);
            String inputText = input.getText().toString().trim();

            if ("".equals(inputText)) {
                markInvalidField(i);

                switch (i) {
                    case 0:
                        ToastUtil.show(getBaseContext(), "用户名不能为空");
                        return params;
                    case 1:
                        ToastUtil.show(getBaseContext(), "密码不能为空");
                        return params;
                    case 2:
                        ToastUtil.show(getBaseContext(), "确认密码不能为空");
                        return params;
                    case 3:
                        ToastUtil.show(getBaseContext(), "邮箱不能为空");
                        return params;
                }
            } else {
                switch (i) {
                    case 0:
                        // With matches, the whole trimmed text must be 2 to 20 non-space
                        // characters, so text with an inner space also fails.
                        if (inputText.matches("\\S{2,20}")) {
                            params.put("username", inputText);
                        } else {
                            ToastUtil.show(getBaseContext(), "用户名长度必须为2-20个字符");
                            markInvalidField(i);
                            return params;
                        }
                        break;
                    case 1:
                        if (inputText.matches("\\S{6,20}")) {
                            params.put("password", inputText);
                        } else {
                            ToastUtil.show(getBaseContext(), "密码长度必须为6-20个字符");
                            markInvalidField(i);
                            return params;
                        }
                        break;
                    case 2:
                        // Compares against the password stored at index 1. On a mismatch the
                        // password is removed, so a returned map never holds a password that
                        // failed confirmation.
                        if (!inputText.equals(params.get("password"))) {
                            ToastUtil.show(getBaseContext(), "两次输入的密码对不上");
                            params.remove("password");
                            markInvalidField(i);
                            return params;
                        }
                        break;
                    case 3:
                        if (inputText.matches("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$")) {
                            params.put("email", inputText);
                        } else {
                            ToastUtil.show(getBaseContext(), "E-Mail格式不正确");
                            markInvalidField(i);
                            return params;
                        }
                        break;
                }
            }
        }

        return params;
    }

    /**
     * Clears the selection on every field first, so at most one field shows as invalid at a time.
     * Throws if position is outside inputFields.
     */
    private void markInvalidField(int position) {
        for (EditText input : inputFields) {
            if (input.isSelected()) {
                input.setSelected(false);
            }
        }

        inputFields.get(position).setSelected(true);
    }

    /**
     * Takes the window token from the decor view, so it does not depend on which field has focus.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hiding runs only while an input method is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
