package webclient;

import android.webkit.WebView;

import com.valriren.talnotia.widget.ScrollWebView;

/**
 * The policy page's one WebViewClient: links stay inside (PolicyPageClient), and once the page has
 * loaded it checks whether the end is already in view.
 */
public class PolicyWebViewClient extends PolicyPageClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view instanceof ScrollWebView) {
            ((ScrollWebView) view).checkScrollEnd();
        }
    }
}
