package webclient;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the policy page; the default behaviour is all it needs.
 */
public class PolicyWebChromeClient extends WebChromeClient {
}
