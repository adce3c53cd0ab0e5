// Stands in for AgentWeb's WebViewClient: the android.webkit client that screens extend.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
