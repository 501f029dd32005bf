/*
 * Stand-in for DSBridge's WebView: a plain WebView (the app only holds it and runs JavaScript in
 * it).
 */
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DWebView extends WebView {
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
