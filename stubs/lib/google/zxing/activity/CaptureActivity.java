/*
 * Plain stand-in for the camera QR scanner google.zxing.activity.CaptureActivity: there is no
 * camera here, so this screen (built in code) says so and takes the code typed into its field.
 * 确定 finishes with RESULT_OK and the text under the extra "qr_scan_result"; back cancels.
 */
package google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    public static final String EXTRA_QR_SCAN_RESULT = "qr_scan_result";
    /** View ids of the code field and the confirm button. */
    private static final int ID_CODE_INPUT = 1;
    private static final int ID_CONFIRM = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("扫一扫");
        title.setTextSize(18);
        root.addView(title);

        TextView note = new TextView(this);
        note.setText("相机扫码在此不可用，请输入二维码内容");
        note.setPadding(0, pad, 0, pad);
        root.addView(note);

        EditText input = new EditText(this);
        input.setId(ID_CODE_INPUT);
        input.setHint("二维码内容");
        input.setSingleLine(true);
        root.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        Button confirm = new Button(this);
        confirm.setId(ID_CONFIRM);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_QR_SCAN_RESULT, input.getText().toString()));
            finish();
        });
        root.addView(confirm);

        setContentView(root);
    }
}
