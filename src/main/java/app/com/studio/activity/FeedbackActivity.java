/*
 * Collects feedback text and hands it to the system share chooser as plain text; the app sends
 * nothing itself. The send button trims the input and stops with a toast when it is empty;
 * otherwise it builds an ACTION_SEND intent and lets the user pick the sending app.
 */
package app.com.studio.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.com.studio.R;
import app.com.studio.base.BaseActivity;

/**
 * 意见反馈：输入内容后交给系统的分享选择器发送
 */
public class FeedbackActivity extends BaseActivity {

    private EditText etFeedback;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.setTitle(getString(R.string.settings_feedback));
        etFeedback = findViewById(R.id.etFeedback);
        Button btnSend = findViewById(R.id.btnSend);
        btnSend.setOnClickListener(v -> send());
    }

    // 内容为空时提示，否则打开发送方式选择
    private void send() {
        // Trimming means input made only of spaces or line breaks counts as empty.
        String text = etFeedback.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.feedback_empty_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping in a chooser asks the user each time, rather than using any remembered default
        // app.
        startActivity(Intent.createChooser(intent, getString(R.string.feedback_chooser_title)));
    }
}
