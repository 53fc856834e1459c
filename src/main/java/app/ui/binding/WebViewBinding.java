/*
 * Holds typed references to a web page screen: an included toolbar wrapped in a
 * ToolbarHeaderBinding, a title TextView and a MyWebView. inflate creates the root and always
 * passes it to bind. bind looks up the three required views in order and throws a
 * NullPointerException with the resource name of the first missing one. getRoot returns the root
 * cast to FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nordetor.dmxgnyytbkt.biji.MyWebView;

import BindingUtils.ViewFinder;

public final class WebViewBinding {

    public final FrameLayout rootView;
    public final ToolbarHeaderBinding toolbarBinding;
    public final TextView titleView;
    /**
     * The field is typed as MyWebView. A webView ID that resolves to a different view class fails
     * at the cast in bind.
     */
    public final MyWebView webView;

    public WebViewBinding(@NonNull FrameLayout rootView, @NonNull ToolbarHeaderBinding toolbarBinding, @NonNull TextView titleView,	
							@NonNull MyWebView webView) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
        this.titleView = titleView;
        this.webView = webView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout parameters only. The root is attached only through the
        // addView below, and a null parent there throws.
        View root = inflater.inflate(ResourceIds.LayoutIds.webViewLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View view) {
        // The included toolbar is checked before it is handed to ToolbarHeaderBinding.bind, so that
        // call always receives a non-null view.
        View toolbar = ViewFinder.findChildView(view, ResourceIds.ViewIds.toolbarInclude);
        if (toolbar == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.toolbarInclude));
        }
        ToolbarHeaderBinding toolbarBinding = ToolbarHeaderBinding.bind(toolbar);
        // webTitle is looked up from the root, after the toolbar binding has been built.
        TextView titleView = (TextView) ViewFinder.findChildView(view, ResourceIds.ViewIds.webTitle);
        if (titleView == null) {
            throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.webTitle));
        }
		// The web view lookup is last, so it is reported only when the toolbar and title were both
		// found.
		MyWebView webView = (MyWebView) ViewFinder.findChildView(view, ResourceIds.ViewIds.webView);
		if (webView == null) {
			throw new NullPointerException(
				"Missing required view with ID: " + view.getResources().getResourceName(ResourceIds.ViewIds.webView));
		}

        // The root must be a FrameLayout. Any other type fails this cast after every lookup has
        // passed.
        return new WebViewBinding((FrameLayout) view, toolbarBinding, titleView,webView);
    }
}
